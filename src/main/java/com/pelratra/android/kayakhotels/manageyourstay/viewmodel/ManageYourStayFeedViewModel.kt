/*
 * Loads a reservation's feed from the repository, turns each screen's unit ids into adapter items,
 * and publishes only the dashboard screen's items through dashboardItems. getReservationInfo
 * decides whether to fetch or reuse the per-screen lists already held. On success it rebuilds
 * those lists, saves them with the headers into the repository, then republishes. Units backed by
 * a remote source first appear as placeholders, and each is swapped in place when its own request
 * finishes. Every subscription is added to the shared disposable container and observes on the
 * main scheduler before it touches the maps.
 */
package com.pelratra.android.kayakhotels.manageyourstay.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.util.UrlUtils
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.banner.Banner
import com.pelratra.android.banner.IrisAction
import com.pelratra.android.banner.UnitDescriptor
import com.pelratra.android.f1.units.BaseUnitItem
import com.pelratra.android.f1.units.LoadingListUnit
import com.pelratra.android.dynamicunits.network.model.HeaderSection
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.kayakhotels.manageyourstay.ManageYourStayPreferences
import com.pelratra.android.kayakhotels.manageyourstay.UnitViewModelFactory
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRepository
import com.pelratra.android.kayakhotels.manageyourstay.feed.ManageYourStayRequests
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ManageYourStayFeedRequest
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ReservationType
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStayScreen
import com.pelratra.android.kayakhotels.manageyourstay.feed2.ManageYourStaySection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.LocalDateTime

/**
 * View model for the Manage Your Stay feed.
 */
class ManageYourStayFeedViewModel(
    app: Application,
    private val appConfig: ExtendedAppConfig,
    private val repository: ManageYourStayRepository,
    private val manageYourStayFeedRequestBuilder: ManageYourStayRequests,
    private val manageYourStayStorage: ManageYourStayPreferences,
    private val schedulers: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val tracker: FrontDoorTracker,
) : BaseViewModel(app) {

    /**
     * Set true only when a fetch starts while every held screen list is empty. Both success and
     * failure set it back to false.
     */
    val loadingVisible = MutableLiveData(false)
    /**
     * Lists are keyed by screen id. Source callbacks keep a reference to a list and edit it later,
     * so it must not be copied when stored.
     */
    private val viewModelsByScreen = HashMap<String, MutableList<AdapterItem>>()
    private val headerDetailsByScreen = HashMap<String, HeaderSection?>()
    private var lastFeedRequest: ManageYourStayFeedRequest? = null
    val dashboardItems: LiveData<List<AdapterItem>> = MutableLiveData(emptyList())
    /**
     * Starting at MIN makes the staleness check pass on the first non-forced call. It is updated
     * only after a successful fetch.
     */
    private var lastFeedRequestTime = LocalDateTime.MIN

    /**
     * force defaults to true, so only callers passing false can reuse held data. Example with
     * force false, the same request and no pending refresh flag: 90 seconds after a successful
     * load, it only republishes; after 3 minutes, now minus 2 minutes is after the last time, so
     * it fetches again.
     */
    fun getReservationInfo(confirmationCode: String, reservationType: String?, force: Boolean = true) {
        val feedRequest = manageYourStayFeedRequestBuilder.buildFeedRequest(
            appConfig,
            confirmationCode,
            getBookingReferenceType(reservationType)
        )
        // Reuse the cached feed unless a refresh is forced, the request changed or the last result is stale
        if (force || manageYourStayStorage.shouldForceRefresh || feedRequest != lastFeedRequest || LocalDateTime.now()
            .minusMinutes(UPDATE_INTERVAL_MINUTES)
            .isAfter(lastFeedRequestTime)
        ) {
            lastFeedRequest = feedRequest
            // With items already held, the current list stays visible during a refresh instead of
            // showing the spinner.
            if (isFeedEmpty()) {
                loadingVisible.value = true
            }
            disposables.add(
                repository.getReservationInfo(feedRequest)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                        {
                            // The refresh flag and timestamp change only here, so after a failed
                            // fetch the next non-forced call tries again.
                            manageYourStayStorage.shouldForceRefresh = false
                            lastFeedRequestTime = LocalDateTime.now()
                            // When screens is null, no list is rebuilt, but the held data is still
                            // saved and republished.
                            it.screens?.let { screens ->
                                screens.forEach { entry ->
                                    val units = it.units
                                    fillUnitsForScreen(entry.key, entry.value.unitIds, units)
                                    fillHeadersForScreen(entry.key, entry.value.unitIds, screens)
                                }
                            }
                            loadingVisible.value = false
                            repository.saveScreensData(viewModelsByScreen, headerDetailsByScreen)
                            updateUnits()
                        },
                        { error ->
                            KayakLogger.crashlytics(error)
                            loadingVisible.value = false
                            updateUnits()
                        }
                    )
            )
        } else {
            updateUnits()
        }
    }

    private fun fillHeadersForScreen(screenId: String, unitIds: List<String>?, screens: Map<String, HeaderSection>) {
        if (unitIds != null && screens.isNotEmpty()) {
            // A header is stored only for screens that list unit ids.
            headerDetailsByScreen[screenId] = screens[screenId]
        }
    }

    private fun fillUnitsForScreen(screenId: String, unitIds: List<String>?, units: Map<String, UnitDescriptor>?) {
        // The old list is cleared before it is replaced. A source callback still holding it then
        // finds no placeholder and does nothing. When unitIds or units is null, the screen is left
        // with that empty list.
        viewModelsByScreen[screenId]?.clear()

        if (unitIds != null && units != null) {
            val screenUnits = mutableListOf<AdapterItem>()
            // Null results are dropped, such as unknown client ids, source units without a
            // buildable URL, and units the factory rejects.
            unitIds.mapNotNullTo(screenUnits) { unitId ->
                val unit = units[unitId]

                // A source takes precedence over an inline unit. Ids with neither are looked up as
                // client-defined sections.
                when {
                    unit?.source != null ->
                        fetchDataFromSource(unitId, unit.source!!, screenUnits, screenId)
                    unit?.unit != null ->
                        createUnitViewModel(unit.unit!!, screenId)
                    else ->
                        getClientUnitById(unitId)
                }
            }
            viewModelsByScreen[screenId] = screenUnits
        }
    }

    private fun getClientUnitById(id: String): AdapterItem? {
        // The id is matched against enum constant names. Only the reservation details section
        // yields an item.
        val section = ManageYourStaySection.values().find { it.name == id }
        return when (section) {
            ManageYourStaySection.MYSD_RESERVATION_DETAILS -> {
                return LoadingListUnit(id)
            }

            else -> {
                KayakLogger.crashlytics(IllegalArgumentException("Unsupported client unit id: $id"))
                null
            }
        }
    }

    private fun fetchDataFromSource(
        id: String,
        source: IrisAction,
        data: MutableList<AdapterItem>,
        screenId: String,
    ): AdapterItem? {
        // When no absolute URL can be built, no request is sent and the unit is left out.
        val url = UrlUtils.buildAbsoluteUrl(source.url.url) ?: return null
        val jsonObject = manageYourStayFeedRequestBuilder.buildUnitRequest(appConfig, source.payload)
        disposables.add(
            repository.getUnitFromSource(url, jsonObject)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { activeBookingUnit ->
                        data.run {
                            // The placeholder is found by id. If it is gone, the result is
                            // ignored. Otherwise the new item takes the same position, or the
                            // placeholder is simply removed when the response has no unit or the
                            // factory returns null.
                            val loadingVmIndex = indexOfLoadingViewModel(this, id)
                            if (loadingVmIndex >= 0) {
                                removeAt(loadingVmIndex)
                                activeBookingUnit.unit?.run {
                                    createUnitViewModel(this, screenId)?.let { add(loadingVmIndex, it) }
                                }
                                updateUnits()
                            }
                        }
                    },
                    { error ->
                        KayakLogger.crashlytics(error)
                        data.run {
                            val loadingVmIndex = indexOfLoadingViewModel(this, id)
                            if (loadingVmIndex >= 0) {
                                removeAt(loadingVmIndex)
                                updateUnits()
                            }
                        }
                    }
                )
        )
        // This returned item is what the screen list holds at first. The callbacks can find it
        // only if it is a BaseUnitItem with the same id.
        return UnitViewModelFactory.createLoadingViewModel(id, source)
    }

    private fun indexOfLoadingViewModel(data: List<AdapterItem>, id: String?): Int {
        return data.indexOfFirst {
            // Only the first match is returned, so duplicate ids are replaced one per callback, in
            // list order.
            it is BaseUnitItem && it.id == id
        }
    }

    private fun createUnitViewModel(
        unit: Banner,
        screenId: String,
    ): AdapterItem? {
        // Each action from the unit is tracked together with the screen it belongs to.
        return UnitViewModelFactory.createUnitViewModel(context, unit) { vestigoInstruction ->
            tracker.trackDynamicFeedAction(screenId, vestigoInstruction)
        }
    }

    /**
     * A null type, or a string that matches no constant name exactly, falls back to
     * CONFIRMATION_CODE.
     */
    private fun getBookingReferenceType(reviewIdType: String?) = try {
        reviewIdType?.let { ReservationType.valueOf(it) } ?: ReservationType.CONFIRMATION_CODE
    } catch (e: IllegalArgumentException) {
        ReservationType.CONFIRMATION_CODE
    }

    /**
     * Also true when no screen has been loaded yet.
     */
    private fun isFeedEmpty() = viewModelsByScreen.all { it.value.isEmpty() }

    override fun onCleared() {
        repository.clearScreensData()
    }

    /**
     * A copy is published so that later in-place swaps do not change a list observers already
     * hold. A missing dashboard screen publishes an empty list.
     */
    private fun updateUnits() {
        (dashboardItems as MutableLiveData<List<AdapterItem>>).value =
            viewModelsByScreen[ManageYourStayScreen.DASHBOARD.screenId].orEmpty().toList()
    }

    companion object {
        /**
         * Age in minutes after which held data counts as stale for non-forced calls.
         */
        private const val UPDATE_INTERVAL_MINUTES = 2L
    }
}
