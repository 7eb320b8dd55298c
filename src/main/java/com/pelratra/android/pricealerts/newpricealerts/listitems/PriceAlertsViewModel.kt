/*
 * Loads price alerts and saved trip events through PriceAlertsLoader, merges them into one sorted
 * list of adapter rows, and publishes the results through the injected PriceAlertsLiveData holder.
 * Each loader call gets priceAlertSavedEventsMapping, so the list is built the same way on every
 * path. The Rx work runs on the io scheduler and its result is delivered on main to
 * handleListUpdated. The init block hands callbacks to the two injected row mappers, so row
 * toggles, taps, swipe-deletes and cancels call back into this class. Failures become a
 * PriceAlertsError and are shown either as a global dialog or as an error row whose retry reloads
 * the list.
 */
package com.pelratra.android.pricealerts.newpricealerts.listitems

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.tracking.PriceAlertToggleTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import com.pelratra.android.pricealerts.MutableTripsJobLiveData
import com.pelratra.android.pricealerts.SavedEventWrapper
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsLowestFaresPriceAlertDetails
import com.pelratra.android.pricealerts.model.FlightsTopCitiesPriceAlertDetails
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.newpricealerts.actions.DisclaimerAction
import com.pelratra.android.pricealerts.newpricealerts.actions.WatchlistAddAlertAction
import com.pelratra.android.pricealerts.newpricealerts.loader.PriceAlertsLoader
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.pricealerts.service.PriceAlertsError
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import com.pelratra.android.tracking.TripEventCategory
import com.pelratra.android.trips.models.base.SortableTrip
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.network.SaveForLaterRepository
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class PriceAlertsViewModel(
    app: Application,
    private val priceAlertListRepository: PriceAlertsLoader,
    private val vestigoActivityInfo: VestigoActivityInfo
) : ObservableAppViewModel(app) {

    companion object {
        /**
         * Lists at or above this size get an extra view-more/less row. When collapsed, only this
         * many leading rows are shown.
         */
        const val COLLAPSED_LIST_MAX_COUNT = 4
    }

    // Lazy injected values
    private val schedulersProvider: SchedulerProvider by inject()

    private val priceAlertUtils: PriceAlertsAppUtils by inject()

    /**
     * Job-state stream that drives refreshLayoutRefreshingStatus below.
     */
    private val priceUpdateLiveData: MutableTripsJobLiveData by inject()

    private val priceAlertTracker: PriceAlertTracker by inject()

    private val priceAlertViewModelFactory: PriceAlertViewModelMapper by inject()

    private val savedEventViewModelFactory: SavedEventViewModelMapper by inject()

    private val vestigoPriceAlertTracker: PriceAlertToggleTracker by inject()

    /**
     * Shared holder that the screen observes. Every dialog, action, error row and list update in
     * this class is posted here.
     */
    val liveData: PriceAlertsLiveData by inject()

    // functions and commands
    private val priceAlertSwitchAction: ((alert: PriceAlert, checkedState: Boolean) -> Unit) = { alert, checkedState ->
        if (checkedState != alert.isActive) {
            // The repository edit only happens when the reported switch state differs from the
            // alert's current isActive. A report matching the existing state causes no network
            // call.
            updatePriceAlertStatus(alert, checkedState)
        }
    }

    private val priceAlertForegroundClickAction: (alert: PriceAlertItem<*>) -> Unit = {
        if (it.isExpired()) {
            // Expired alerts post the alert itself to the expired dialog stream instead of opening
            // it.
            liveData.showExpiredDialog.postValue(it.alert)
        } else {
            liveData.showAlertAction.postValue(it.getOpenAction())
        }
    }

    private val savedEventForegroundClickAction: (alert: SavedEventViewModel<*>) -> Unit = {
        liveData.showAlertAction.postValue(it.getOpenAction())
    }

    /**
     * The trailing "create alert" row forwards whatever action it produces straight to
     * showAlertAction.
     */
    private val createPriceAlertViewModel = CreatePriceAlertItem {
        liveData.showAlertAction.postValue(it)
    }

    /**
     * Shown alone when there is nothing to list, also forwarding its action to showAlertAction.
     */
    private val emptyPriceAlertViewModel = EmptyPriceAlertListItem {
        liveData.showAlertAction.postValue(it)
    }

    /**
     * Example: alerts A, B, C and saved events E1 (getAlertFor returns B) and E2 (no match).
     * merged is [B] and the remaining alerts are [A, C]. Rows are built for E1 and E2 with [B],
     * and for A and C if their type is supported. All rows are sorted newest first, and the create
     * row goes last. When both inputs are empty, the result is only the empty row, with no create
     * row.
     */
    private val priceAlertSavedEventsMapping = { alerts: List<PriceAlert>, savedEvents: List<SavedEventWrapper<EventDetails>> ->
        if (alerts.isEmpty() && savedEvents.isEmpty()) {
            listOf(emptyPriceAlertViewModel)
        } else {
            val remainingAlertsWithoutSavedTrip = ArrayList<PriceAlert>()
            remainingAlertsWithoutSavedTrip.addAll(alerts)
            val mergedSavedTripsAndAlerts = savedEvents.mapNotNull { wrapper ->
                priceAlertUtils.getAlertFor(wrapper.event, alerts)?.also {
                    // Alerts that belong to a saved event are taken out here, so they appear
                    // inside that event's row and not a second time as standalone rows.
                    remainingAlertsWithoutSavedTrip.remove(it)
                }
            }
            val remainingPriceAlerts = mapPriceAlertsToViewModels(remainingAlertsWithoutSavedTrip)
            val eventsWithAlerts = mapEventWrappersToViewModels(savedEvents, mergedSavedTripsAndAlerts)
            (eventsWithAlerts + remainingPriceAlerts).sortedByDescending { (it as SortableTrip).sortableCreationInstant } + createPriceAlertViewModel
        }
    }

    // Observable properties
    val refreshLayoutRefreshingStatus = MediatorLiveData<Boolean>().apply {
        // The refreshing flag follows the isUpdating state of every job-state emission.
        addSource(priceUpdateLiveData) { jobState ->
            postValue(jobState.isUpdating)
        }
    }

    val priceAlerts: MediatorLiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        // Starts as an empty list, so observers get a non-null value before the first load.
        value = emptyList()
        // Mirrors liveData.listItems, trimmed by limitListIfNeeded.
        addSource(liveData.listItems) {
            postValue(limitListIfNeeded(it))
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order. This block must stay
     * below the action lambdas it passes on; placed above them, it would hand null callbacks to
     * the mappers.
     */
    init {
        savedEventViewModelFactory.apply {
            viewTripAction = { newAction -> liveData.showAlertAction.postValue(newAction) }
            toggleAlertAction = priceAlertSwitchAction
            foregroundClickAction = savedEventForegroundClickAction
            deleteButtonClicked = { eventId -> onDeleteSavedEvent(eventId) }
            cancelButtonClicked =  { event -> onCancelDeleteSavedEvent(event) }
        }

        priceAlertViewModelFactory.apply {
            switchAction = priceAlertSwitchAction
            foregroundClick = priceAlertForegroundClickAction
            deleteButtonClicked = { alert -> onDeletePriceAlert(alert) }
            cancelButtonClicked = { alertItem -> onCancelDeletePriceAlert(alertItem) }
        }
    }

    /**
     * The common success step: hide the loading view, then publish the rows.
     */
    private fun handleListUpdated(items: List<AdapterItem>) {
        liveData.loadingViewVisibility.postValue(View.GONE)
        liveData.priceAlerts.postValue(items)
    }

    /**
     * Only these four detail types get a row. Alerts with any other details are silently dropped
     * by mapPriceAlertsToViewModels.
     */
    private fun isPriceAlertSupported(priceAlert: PriceAlert): Boolean {
        val alertDetails = priceAlert.details
        return alertDetails is FlightsExactDatesPriceAlertDetails ||
            alertDetails is FlightsLowestFaresPriceAlertDetails ||
            alertDetails is FlightsTopCitiesPriceAlertDetails ||
            alertDetails is HotelsExactDatesPriceAlertDetails
    }

    /**
     * Example with 6 rows: if showAllAlerts is false, the result is rows 0 to 3 plus a view-more
     * row (showAll=false); if true, all 6 rows plus a view-less row. With exactly 4 rows, the
     * toggle row is still added; with 3, the list is returned unchanged. The toggle callback posts
     * the negation of the flag it receives. The !! requires showAllAlerts to already hold a value.
     */
    private fun limitListIfNeeded(list: List<AdapterItem>): List<AdapterItem> {
        return if (list.size >= COLLAPSED_LIST_MAX_COUNT) {
            if (liveData.showAllAlerts.value!!) {
                list + listOf(ViewMoreLessItem(app, showAll = true) {
                    liveData.showAllAlerts.postValue(!it)
                })
            } else {
                // toList copies the sublist, so the result is not a view over the incoming list.
                list.subList(0, COLLAPSED_LIST_MAX_COUNT).toList() + listOf(ViewMoreLessItem(app, showAll = false) {
                    liveData.showAllAlerts.postValue(!it)
                })
            }
        } else {
            list
        }
    }

    /**
     * Repeats the merge of priceAlertSavedEventsMapping without its empty-list branch and
     * publishes the rows directly. With both lists empty, only the create row is shown.
     */
    fun displayScreenshotTestPriceAlerts(priceAlerts: ArrayList<PriceAlert>, savedWrappers: ArrayList<SavedEventWrapper<EventDetails>>) {
        val remainingAlertsWithoutSavedTrip = ArrayList<PriceAlert>()
        remainingAlertsWithoutSavedTrip.addAll(priceAlerts)
        val mergedSavedTripsAndAlerts = savedWrappers.mapNotNull { wrapper ->
            priceAlertUtils.getAlertFor(wrapper.event, priceAlerts)?.also {
                remainingAlertsWithoutSavedTrip.remove(it)
            }
        }
        val remainingPriceAlerts = mapPriceAlertsToViewModels(remainingAlertsWithoutSavedTrip)
        val eventsWithAlerts = mapEventWrappersToViewModels(savedWrappers.toList(), mergedSavedTripsAndAlerts)
        handleListUpdated((eventsWithAlerts + remainingPriceAlerts).sortedByDescending { (it as SortableTrip).sortableCreationInstant } + createPriceAlertViewModel)
    }

    private fun mapEventWrappersToViewModels(
        eventWrappers: List<SavedEventWrapper<EventDetails>>,
        priceAlerts: List<PriceAlert>
    ): List<AdapterItem> {
        // Expired saved events are dropped. Every kept event gets the whole list of matched
        // alerts, and the mapper picks the one that goes with it.
        return eventWrappers.filter { !it.isExpired }
            .map { eventWrapper -> savedEventViewModelFactory.mapSavedEventToViewModel(eventWrapper, priceAlerts) }
    }

    private fun mapPriceAlertsToViewModels(priceAlerts: List<PriceAlert>): List<AdapterItem> {
        return priceAlerts.filter { isPriceAlertSupported(it) }
            .map { priceAlertViewModelFactory.createViewModel(it) }
    }

    /**
     * Shows the loading view, then lets the loader build rows with the shared mapping. Errors hide
     * the loading view, are logged, and are reported as FETCH.
     */
    fun loadPriceAlerts() {
        liveData.loadingViewVisibility.postValue(View.VISIBLE)
        priceAlertListRepository.loadPriceAlertsAndSavedEvents(priceAlertSavedEventsMapping)
            .doOnSuccess {
                // doOnSuccess sits before observeOn, so polling starts on the io thread before the
                // rows are delivered on main.
                startPricePolling()
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ list ->
                handleListUpdated(list)
            }, { throwable ->
                liveData.loadingViewVisibility.postValue(View.GONE)
                KayakLogger.crashlytics(throwable)
                postPriceAlertErrorTypeFromThrowable(throwable, PriceAlertsError.FETCH)
            })
    }

    private fun onCancelDeletePriceAlert(priceAlertViewModel: PriceAlertItem<*>) {
        priceAlertViewModel.isSwiped = false
        // Clears the swiped flag and asks the view to slide the row's foreground back into place.
        // Unlike the saved-event cancel below, this is not tracked.
        liveData.slideForegroundInEvent.postValue(priceAlertViewModel)
    }

    private fun onCancelDeleteSavedEvent(event: SavedEventViewModel<*>) {
        priceAlertTracker.trackUserCanceledPriceAlertRemoval()
        event.isSwiped = false
        liveData.slideForegroundInEvent.postValue(event)
    }

    private fun onDeletePriceAlert(alert: PriceAlert) {
        // On success the loader returns the rebuilt rows. On failure the error is reported and the
        // full list is reloaded from the loader.
        priceAlertListRepository.deletePriceAlert(alert, priceAlertSavedEventsMapping)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ list ->
                priceAlertTracker.trackAlertDeleted()
                handleListUpdated(list)
            }, { throwable ->
                KayakLogger.crashlytics(throwable)
                postPriceAlertErrorTypeFromThrowable(throwable, PriceAlertsError.DELETE)
                loadPriceAlerts()
            })
    }

    private fun onDeleteSavedEvent(eventId: Int) {
        TripEventCategory.SAVE_FOR_LATER.trackEvent("delete-item")
        // The repository is fetched from Koin at call time, not held as a field.
        val saveForLaterRepository = KoinJavaComponent.get<SaveForLaterRepository>(SaveForLaterRepository::class.java)
        saveForLaterRepository.deleteEvent(eventId.toString())
            .doOnSubscribe {
                // Remove the deleted event from the visible list right away, before the list is reloaded.
                val newList =
                    liveData.priceAlerts.value!!.filter { !(it is SavedEventViewModel<*> && it.getId() == eventId) }
                liveData.priceAlerts.postValue(newList)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({
                // A successful delete reloads alerts and events, so rows tied to the deleted event
                // are rebuilt.
                loadPriceAlerts()
            }, { throwable ->
                KayakLogger.crashlytics(throwable)
                postPriceAlertErrorTypeFromThrowable(throwable, PriceAlertsError.DELETE)
            })
    }

    /**
     * Called inside the edit's map step, so it runs on the io thread. It returns a patched copy of
     * the visible list and does not reload.
     */
    private fun onPriceAlertUpdated(priceAlert: PriceAlert): List<AdapterItem> {
        if (priceAlert.isPaused) {
            // A paused result is tracked as removal via edit; anything else is tracked as an edit.
            priceAlertTracker.trackRemovePriceAlertViaEdit()
        } else {
            priceAlertTracker.trackEditAlert()
        }
        // Find the old alert in the current visible list and replace it with the
        // updated alert
        val mutableList = liveData.priceAlerts.value!!.toMutableList()
        // Matches both standalone alert rows and saved-event rows that carry this alert id. Only
        // the first match is replaced.
        val oldAlertIndex = mutableList.indexOfFirst {
            when (it) {
                is PriceAlertItem<*> -> it.alertId == priceAlert.id
                is SavedEventViewModel<*> -> priceAlert.id == it.getAlertId()
                else -> false
            }
        }

        // If the alert is not in the visible list, the copy is returned unchanged.
        if (oldAlertIndex >= 0) {
            var element = mutableList[oldAlertIndex]
            when (element) {
                is PriceAlertItem<*> -> element = element.updateAlert(priceAlert)
                is SavedEventViewModel<*> -> element = element.updateAlert(priceAlert)
            }
            mutableList[oldAlertIndex] = element
        }
        return mutableList
    }

    private fun postPriceAlertErrorTypeFromThrowable(throwable: Throwable, errorType: PriceAlertsError) {
        // The device's offline state is passed in with the throwable, so the offline check becomes
        // part of classifying the error.
        val error = PriceAlertsError.fromThrowable(
            NetworkUtils.deviceIsOffline(app),
            throwable,
            errorType
        )

        // Offline and invalid login errors are shown as global dialogs instead of an error item.
        when (error) {
            PriceAlertsError.OFFLINE -> showNoInternetDialogCommand.call()
            PriceAlertsError.INVALID_LOGIN -> showUnexpectedErrorDialogCommand.call()
            else -> {
                // The error row's retry goes through onRefreshClicked, which is tracked and then
                // reloads.
                liveData.showErrorItem.postValue(
                    ErrorPriceAlertListItem(
                        app,
                        error
                    ) { onRefreshClicked() })
            }
        }
    }

    private fun startPricePolling() {
        priceAlertListRepository.startPricePolling()
    }

    /**
     * Toggling an alert edits it remotely, patches the visible list with the returned alert,
     * publishes it and resumes polling.
     */
    private fun updatePriceAlertStatus(priceAlert: PriceAlert, checkedState: Boolean) {
        priceAlertListRepository.editPriceAlert(priceAlert, checkedState)
            .map { updatedPriceAlert ->
                priceAlertTracker.trackPriceAlertResultToggled(!checkedState)
                vestigoPriceAlertTracker.trackPriceAlertToggled(vestigoActivityInfo, checkedState)
                onPriceAlertUpdated(updatedPriceAlert)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ list ->
                handleListUpdated(list)
                startPricePolling()
            }, { throwable ->
                liveData.loadingViewVisibility.postValue(View.GONE)
                KayakLogger.crashlytics(throwable)

                // The error type follows the requested state: a failed switch-on reports UNPAUSE,
                // a failed switch-off reports PAUSE.
                postPriceAlertErrorTypeFromThrowable(throwable, if (checkedState) PriceAlertsError.UNPAUSE else PriceAlertsError.PAUSE)
            })
    }

    fun onFareDisclosureClicked() {
        priceAlertTracker.trackShowFareDisclosure()
        // Asks the screen to show the fare disclaimer.
        liveData.showAlertAction.postValue(DisclaimerAction())
    }

    fun onRefreshClicked() {
        priceAlertTracker.trackMenuItemRefreshClicked()
        // The menu refresh and pull-to-refresh both run the same full reload and differ only in
        // the tracking event.
        loadPriceAlerts()
    }

    fun onRefreshPulled() {
        priceAlertTracker.trackPullToRefresh()
        loadPriceAlerts()
    }

    fun onCreateAlertClicked() {
        priceAlertTracker.trackMenuItemCreateAlertClicked()
        // Asks the screen to start adding a new alert.
        liveData.showAlertAction.postValue(WatchlistAddAlertAction())
    }

    fun renewAlert(alert: PriceAlert) {
        // Renews through the loader with the shared mapping, publishes the rebuilt list and
        // resumes polling. Failures are reported as RENEW, with no reload.
        priceAlertListRepository.renewPriceAlert(alert, priceAlertSavedEventsMapping)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe({ list ->
                handleListUpdated(list)
                startPricePolling()
            }, { throwable ->
                KayakLogger.crashlytics(throwable)
                postPriceAlertErrorTypeFromThrowable(throwable, PriceAlertsError.RENEW)
            })
    }
}
