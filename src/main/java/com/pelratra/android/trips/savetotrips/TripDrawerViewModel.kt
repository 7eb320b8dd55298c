/*
 * Backs a trip drawer that lists items for the current search above saved items of the active
 * trip, and leaves subclasses to build those items for one search vertical. The subclass hook
 * onSearchUpdated gets searchResultBundle and savedResponse whenever either one changes. Trip
 * details and completed price updates fill savedItemsLiveData, which otherSearchLiveData cuts to
 * its first item while the section is collapsed. content joins the two lists, current search
 * first, and puts an EmptyDrawerItem in their place when both are empty. activeTripId is the
 * shared key: checkAndSetTripId sets it, price updates and tracking read it, and reset clears it.
 */
package com.pelratra.android.trips.savetotrips

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.DrawerState
import com.pelratra.android.appbase.tracking.TripDrawerTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.AdapterItem.BindingGenerator
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.databinding.SaveToTripsSavedItemDialogBinding
import com.pelratra.android.frontdoor.SearchVertical
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.TripsJobLiveData
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.network.SaveForLaterRepository
import com.pelratra.android.trips.network.job.TripPriceUpdateState
import com.pelratra.android.trips.network.job.TripState
import com.pelratra.android.trips.cars2.OtherSearchesGroup
import com.pelratra.android.trips.cart.mapping.CartItemMapper
import com.pelratra.android.trips.util.TripDateFormatter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.rx.SchedulerProvider
import java.time.LocalDate

/**
 * Subclasses supply the vertical, the item builders and the search hook; this base class owns the
 * LiveData wiring, the tracking calls and the one-shot events the view observes.
 */
abstract class TripDrawerViewModel(
    application: Application,
    private val saveForLaterController: SaveForLaterRepository,
    protected val disposables: CompositeDisposable,
    protected val tripsController: TripsAdapterItemsProvider,
    protected val watchlistPriceUpdateLiveData: TripsJobLiveData,
    protected val schedulersProvider: SchedulerProvider,
    protected val currencyRepository: CurrencyRepository,
    protected val vestigoTracker: TripDrawerTracker,
    protected val appConfig: ExtendedAppConfig,
    protected val userRepository: ProfileRepository,
    protected val itemsMapper: CartItemMapper,
) : BaseViewModel(application) {

    /**
     * Filled by the onFlightItemClicked and onHotelItemClicked overloads, each stamping the
     * activeTripId that holds at click time.
     */
    val saveToTripsItemClickedEvent: OneShotLiveData<CartAction> = OneShotLiveData()

    /**
     * An empty string means no active trip; tripDrawerState and the placeholder's
     * isActiveTripUnavailable both test for it.
     */
    protected var activeTripId: String = ""
    protected var currencyCode: String
    protected var searchId: String
    /**
     * Passed to every tracker call; it stays "unknown" until the host assigns it.
     */
    var pageType: String = "unknown"

    protected var currentStartDate: LocalDate

    protected var currentEndDate: LocalDate? = null

    /**
     * Holds only the current trip-details subscription, so switching trips stops the previous
     * trip's stream from writing into savedItemsLiveData.
     */
    private var disposable: Disposable? = null

    protected var isRoundTrip = false
    /**
     * Read only by onSavedEventsButtonClicked for tracking.
     */
    var savedEventsCount: Int = 0

    /**
     * Handed to item builders as a callback. The removal is tracked first, then one delete route
     * is chosen. With tripId "t1" and savedEventId "e1", Triple("t1", "e1", hashId) goes to the
     * search-and-result action.
     */
    protected val deleteSavedEvent: (tripId: String?, childFlightTripEventId: String?, mainFlightTripEventId: String?, googleFlightLegId: Int?, hashId: Int?) -> Unit = { tripId, savedEventId, parentSavedEventId, googleFlightLegId, hashId ->
        vestigoTracker.trackRemoveItemFromDrawer(currentVertical.trackingName, pageType, parentSavedEventId)

        if (tripId.isNullOrEmpty() || savedEventId.isNullOrEmpty()) {
            // Fallback route when either first id is missing: it needs both the parent id and a
            // leg id, and if either is absent nothing is emitted, though the removal was already
            // tracked.
            if (!parentSavedEventId.isNullOrEmpty() && googleFlightLegId != null) {
                deleteSavedEventWithTripAndEventIdAction.value = Triple(parentSavedEventId, googleFlightLegId, hashId)
            }
        } else {
            deleteSavedEventWithSearchAndResultIdAction.value = Triple(tripId, savedEventId, hashId)
        }
    }

    /**
     * Wraps the protected method as a value so item builders can call it.
     */
    protected val removeExpiredItems: (List<Int>) -> Unit = { removeExpiredItems(it) }

    /**
     * false means collapsed; createOtherSearchSection's header click posts new values here.
     */
    protected open val isOtherSearchesExpanded = MutableLiveData(false)
    val tripName = MutableLiveData<String>()
    val tripDates = MutableLiveData<String>()
    /**
     * Any non-empty name shows the button, so reset, which posts "", hides it.
     */
    val manageTripButtonVisible: LiveData<Boolean> = tripName.map { it.isNullOrEmpty().not() }

    val closeAction = OneShotLiveData<Unit>()
    val manageTripAction = OneShotLiveData<TripDetails>()
    val learnMoreAboutTripsAction = OneShotLiveData<Unit>()
    val showSavedItemsBottomSheetDialog = OneShotLiveData<Unit>()
    val deleteSavedEventWithSearchAndResultIdAction = OneShotLiveData<Triple<String, String, Int?>>()
    val deleteSavedEventWithTripAndEventIdAction = OneShotLiveData<Triple<String, Int?, Int?>>()
    val expiredGroupRemoved = OneShotLiveData<Unit>()

    val searchResultBundle = MutableLiveData<SearchResultBundle?>()
    val savedResponse = MutableLiveData<GetSavedResponse?>()
    /**
     * Items of the active trip, written by checkAndSetTripId, by completed price updates and by
     * reset.
     */
    protected val savedItemsLiveData = MediatorLiveData<List<AdapterItem>>()
    protected val currentSearchLiveData: MediatorLiveData<List<AdapterItem>>
    private val otherSearchLiveData: MediatorLiveData<List<AdapterItem>>
    val content: MediatorLiveData<List<AdapterItem>>
    val isHeaderDividerVisible: LiveData<Boolean>

    protected abstract val currentVertical: SearchVertical

    /**
     * Called on the io scheduler inside checkAndSetTripId's stream, so it runs off the main
     * thread.
     */
    protected abstract fun loadTripSavedItems(tripDetails: TripDetails): List<AdapterItem>

    /**
     * Subscribed on io and observed on main, and its result replaces savedItemsLiveData.
     */
    protected abstract fun onWatchlistPriceUpdateStateReceived(state: TripPriceUpdateState?): Single<List<AdapterItem>>
    protected abstract fun onSearchUpdated(searchBundle: SearchResultBundle?, savedResponse: GetSavedResponse?)
    /**
     * Called after expired items are deleted; subclasses override it to refetch.
     */
    open fun reloadDrawer() { // Do nothing
    }

    // The drawer counts as empty only while its last item is the empty-drawer placeholder
    private val tripDrawerState: DrawerState
        get() = when {
            // Empty or null content also counts as an active trip. With content =
            // [EmptyDrawerItem], an activeTripId of "abc" gives EMPTY_TRIP and "" gives
            // EMPTY_DRAWER.
            content.value.isNullOrEmpty() || content.value!!.last() !is EmptyDrawerItem -> DrawerState.ACTIVE_TRIP
            activeTripId.isNotEmpty() -> DrawerState.EMPTY_TRIP
            else -> DrawerState.EMPTY_DRAWER
        }

    /**
     * The mediators are built before content adds them as sources, and createEmptyDrawerModel runs
     * last because it reads content's wiring and activeTripId.
     */
    init {
        currentSearchLiveData = MediatorLiveData<List<AdapterItem>>()
        // Each source sends its own new value together with the other source's latest value.
        currentSearchLiveData.addSource(searchResultBundle) { searchResultBundle: SearchResultBundle? -> onSearchUpdated(searchResultBundle, savedResponse.value) }
        currentSearchLiveData.addSource(savedResponse) { savedResponse: GetSavedResponse? -> onSearchUpdated(searchResultBundle.value, savedResponse) }

        otherSearchLiveData = MediatorLiveData<List<AdapterItem>>()

        otherSearchLiveData.addSource(watchlistPriceUpdateLiveData) { it: TripPriceUpdateState ->
            if (it.getTripState(activeTripId)?.isComplete == true) {
                disposables.add(onWatchlistPriceUpdateStateReceived(it)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                        { savedItemsLiveData.value = it },
                        { throwable -> KayakLogger.crashlytics(throwable) },
                    ))
            }
        }
        // While collapsed, only the first item is shown. An empty list is posted as it is, so the
        // previous value is cleared.
        otherSearchLiveData.addSource(savedItemsLiveData) {
            // Both branches use postValue, so downstream content updates arrive on a later
            // main-thread pass.
            if (isOtherSearchesExpanded.value == true) {
                otherSearchLiveData.postValue(it)
            } else {
                otherSearchLiveData.postValue(it.subList(0, minOf(1, it.size)))
            }
        }
        // Tracks every toggle, then republishes the saved items cut to the new mode.
        otherSearchLiveData.addSource(isOtherSearchesExpanded) {
            if (it) {
                vestigoTracker.trackOtherSearchSectionExpanded(currentVertical.trackingName, pageType, activeTripId)

                // Expanded shows every saved item.
                otherSearchLiveData.postValue(
                    savedItemsLiveData.value ?: emptyList(),
                )
            } else {
                vestigoTracker.trackOtherSearchSectionCollapsed(currentVertical.trackingName, pageType, activeTripId)

                // Collapsed shows the first item only; with no saved items the empty list clears
                // the section.
                val saved = savedItemsLiveData.value ?: emptyList()
                otherSearchLiveData.postValue(saved.subList(0, minOf(1, saved.size)))
            }
        }

        content = MediatorLiveData<List<AdapterItem>>()

        // Current-search items always come before the other-searches section.
        content.addSource(currentSearchLiveData) { searchResults ->
            val otherResults = otherSearchLiveData.value ?: emptyList()
            updateContent(contentList = searchResults + otherResults)
        }

        // Either source triggers a rebuild that pairs its list with the other's last value.
        content.addSource(otherSearchLiveData) { otherResults ->
            val searchResults = currentSearchLiveData.value ?: emptyList()
            updateContent(contentList = (searchResults + otherResults))
        }

        // Recomputed on each content change, so the divider hides while the placeholder is the
        // last item.
        isHeaderDividerVisible = content.map { tripDrawerState == DrawerState.ACTIVE_TRIP }

        activeTripId = ""
        currentStartDate = LocalDate.now()
        currencyCode = ""
        searchId = ""
        // Gives content the placeholder before any data arrives.
        createEmptyDrawerModel()
    }

    /**
     * Replaces the whole content list with one placeholder whose title names the trip when
     * tripName holds a value.
     */
    private fun createEmptyDrawerModel() {
        val title = when {
            tripName.value.isNullOrEmpty().not() -> context.getString(R.string.SAVE_TO_TRIPS_ACTIVE_TRIP, tripName.value)
            else -> context.getString(R.string.SAVE_TO_TRIPS_NO_ACTIVE_TRIP)
        }

        content.value = listOf(
            EmptyDrawerItem(
                title = title,
                isActiveTripUnavailable = activeTripId.isEmpty(),
            ) {
                // The drawer state is computed at click time; close fires before the learn-more
                // event.
                vestigoTracker.trackLearnMoreClicked(currentVertical.trackingName, pageType, tripDrawerState)

                closeAction.call()
                learnMoreAboutTripsAction.call()
            },
        )
    }

    open fun onLoadTripSavedItems() {
        vestigoTracker.trackTripDrawerShown(
            vertical = currentVertical.trackingName,
            pageType = pageType,
            drawerState = tripDrawerState,
            tripId = activeTripId,
        )
    }

    /**
     * Returns one spacing decoration: large top, base bottom and extra-large right padding per
     * item.
     */
    fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        val largeSpacing = context.resources.getDimensionPixelSize(R.dimen.gap_large)
        val smallSpacing = context.resources.getDimensionPixelSize(R.dimen.gap_base)
        val itemPadding = context.resources.getDimensionPixelSize(R.dimen.gap_xxxx_large)

        return listOf(
            SpacingItemDecoration(paddingBottom = smallSpacing, paddingTop = largeSpacing, paddingRight = itemPadding),
        )
    }

    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return SaveToTripsSavedItemDialogBinding.inflate(inflater, container, false)
    }

    /**
     * A non-empty id switches the active trip and starts streaming its details; null or empty
     * calls reset instead.
     */
    fun checkAndSetTripId(tripId: String?) {
        if (tripId.isNullOrEmpty().not()) {
            activeTripId = tripId!!
            // Stops the earlier trip's stream before a new one is subscribed.
            disposable?.dispose()

            disposable = tripsController.tripsDetailsController
                .getTripDetailsFlowable(tripId)
                .doOnNext { getTripDetailsResponse ->
                    getTripDetailsResponse.trip?.let {
                        // The name and dates are posted as a side effect of each emission, before
                        // the items are built.
                        tripName.postValue(it.tripName)
                        tripDates.postValue(TripDateFormatter.tripDates(it.startTimestamp, it.endTimestamp))
                    }
                }
                .map { response -> loadTripSavedItems(response.trip ?: return@map emptyList()) }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { items -> savedItemsLiveData.postValue(items) },
                    { error -> KayakLogger.crashlytics(error) },
                )
        } else {
            reset()
        }
    }

    /**
     * Valid when the state is complete, or cached and not old, and when it also has an entry for
     * tripEventId. A cached, not old state holding key 5 passes for 5; a complete state without
     * that key fails; a null state fails.
     */
    protected fun isPollResponseValid(tripState: TripState?, tripEventId: Int): Boolean {
        return (tripState?.isComplete == true || (tripState?.isCachedData == true && tripState.isOld.not())) && tripState.pollResponseByTripEventId.containsKey(tripEventId)
    }

    override fun onCleared() {
        super.onCleared()
        // The shared container and the trip-details subscription are both disposed.
        disposables.dispose()
        disposable?.dispose()
    }

    fun onCloseClicked() {
        vestigoTracker.trackTripDrawerClosedByUser(currentVertical.trackingName, pageType)
        closeAction.call()
    }

    protected fun onFlightItemClicked(request: StreamingFlightSearchRequest, bagsFeeEnabled: Boolean, result: MergedFlightSearchResult) {
        saveToTripsItemClickedEvent.value = CartAction.FlightClickedData(
            request = request,
            bagsFeeEnabled = bagsFeeEnabled,
            result = result,
            resultId = result.resultId,
            tripId = activeTripId,
        )
    }

    /**
     * This variant carries only the result id, with no result object or bags-fee flag.
     */
    protected fun onFlightItemClicked(request: StreamingFlightSearchRequest, resultId: String) {
        saveToTripsItemClickedEvent.value = CartAction.FlightClickedData(
            request = request,
            resultId = resultId,
            tripId = activeTripId,
        )
    }

    protected fun onHotelItemClicked(result: HotelResult, request: StaysSearchRequest) {
        saveToTripsItemClickedEvent.value = CartAction.HotelClickedData(
            result = result,
            request = request,
            tripId = activeTripId,
        )
    }

    /**
     * Builds the header of the other-searches section with a count-bearing title; its header click
     * feeds isOtherSearchesExpanded.
     */
    protected fun createOtherSearchSection(itemsCount: Int): OtherSearchesGroup {
        val message: String = when (currentVertical) {
            SearchVertical.FLIGHTS -> context.getString(R.string.SAVE_TO_TRIPS_OTHER_FLIGHT_SEARCHES, itemsCount)
            SearchVertical.HOTELS -> {
                // The feature flag chooses between the two hotel wordings.
                if (appConfig.Feature_Stay_Renaming()) {
                    context.getString(R.string.SAVE_TO_TRIPS_OTHER_STAYS_SEARCHES, itemsCount)
                } else {
                    context.getString(R.string.SAVE_TO_TRIPS_OTHER_HOTEL_SEARCHES, itemsCount)
                }
            }
            SearchVertical.CARS -> context.getString(R.string.SAVE_TO_TRIPS_OTHER_CAR_SEARCHES, itemsCount)
            SearchVertical.PACKAGES, SearchVertical.GROUND_TRANSPORTATION -> TODO()
        }
        val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.gap_base)

        return OtherSearchesGroup(
            title = message,
            onHeaderClicked = { isOtherSearchesExpanded.postValue(it) },
            itemSeparator = SpacingItemDecoration(paddingBottom = bottomMargin),
        )
    }

    /**
     * Fetches details for the current activeTripId and emits its trip, which may be null, to the
     * manage-trip event.
     */
    fun onManageTripClicked() {
        vestigoTracker.trackManageTripClicked(currentVertical.trackingName, pageType, activeTripId)
        disposables.add(
            tripsController.tripsDetailsController.getTripDetails(activeTripId)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        manageTripAction.value = it.trip
                    },
                    { error -> KayakLogger.crashlytics(error) },
                ),
        )
    }

    fun onSavedEventsButtonClicked() {
        vestigoTracker.trackSavedButtonClicked(currentVertical.trackingName, pageType, savedEventsCount)
        showSavedItemsBottomSheetDialog.call()
    }

    /**
     * Deletes the given saved item ids from the active trip, passing a copied ArrayList. Success
     * reloads the drawer and then signals removal; failure logs the error and shows the error
     * dialog.
     */
    protected fun removeExpiredItems(results: List<Int>) {
        vestigoTracker.trackRemoveExpiredItemFromDrawer(currentVertical.trackingName, pageType, activeTripId)
        saveForLaterController.deleteSavedItems(
            activeTripId,
            ArrayList(results),
        )
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    reloadDrawer()
                    expiredGroupRemoved.call()
                },
                { error ->
                    KayakLogger.crashlytics(error)
                    showUnexpectedErrorDialogCommand.call()
                },
            )
    }

    /**
     * Clears the trip state. Emptying the saved and current-search lists lets the mediators empty
     * content, and updateContent then rebuilds the placeholder. tripName is cleared first, so that
     * title uses the no-active-trip text.
     */
    fun reset() {
        activeTripId = ""
        currentStartDate = LocalDate.now()
        currentEndDate = null
        currencyCode = ""
        searchId = ""
        tripName.value = ""
        tripDates.value = ""
        savedItemsLiveData.value = emptyList()
        currentSearchLiveData.value = emptyList()
    }

    /**
     * An empty list never reaches content; the placeholder is shown instead.
     */
    private fun updateContent(contentList: List<AdapterItem>) {
        if (contentList.isEmpty()) {
            createEmptyDrawerModel()
        } else {
            content.value = contentList
        }
    }

    /**
     * Placeholder row for an empty drawer; its learn-more click runs the lambda given by
     * createEmptyDrawerModel.
     */
    class EmptyDrawerItem(val title: String, val isActiveTripUnavailable: Boolean, private val learnMoreClicked: () -> Unit) : AdapterItem {

        fun onLearnMoreClicked() = learnMoreClicked.invoke()

        override fun getBindingGenerator(): BindingGenerator = BindingGenerator(R.layout.save_to_trips_empty_saved_item_dialog, 38)
    }
}
