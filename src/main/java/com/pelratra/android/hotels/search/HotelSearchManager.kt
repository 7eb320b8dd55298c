/*
 * Keeps three LiveData holders of hotel search state (the main user search, cross-sell results and
 * results by property type) up to date by running searches through the stays search coordinator
 * and writing each emission back on the main scheduler. User actions such as filtering, sorting,
 * "your filters" toggles and watch requests read the current main value lazily, transform it off
 * the main thread and post the result back. One Disposable field per kind of work lets a newer
 * request cancel the older one, and a start, refresh or repoll of the main search cancels every
 * pending main-search job first. A timer moves finished or in-flight searches into a
 * client-expired state, and observers of user, server-preference and price-alert changes trigger a
 * repoll, a refresh or a watch-state update.
 */
package com.pelratra.android.hotels.search

import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.hotels.config.CrossSellLiveData
import com.pelratra.android.hotels.config.MutableHotelSearchLiveData
import com.pelratra.android.hotels.config.PropertyTypeLiveData
import com.pelratra.android.search.filters.ui.SearchExecutionListener
import com.pelratra.android.hotels.search.iris.stays.RefreshMode
import com.pelratra.android.hotels.search.iris.stays.SearchDataMapper
import com.pelratra.android.hotels.search.iris.stays.StaysSearchCoordinator
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.pricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.preferences.serverpreferences.ServerPreferencesPreference
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSearchDataImpl
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelSearchState.INSTASEARCH_CLIENT_EXPIRED
import com.pelratra.android.search.hotels.model.HotelSearchState.INSTASEARCH_FINISHED
import com.pelratra.android.search.hotels.model.HotelSearchState.INSTASEARCH_REQUESTED
import com.pelratra.android.search.hotels.model.HotelSearchState.REPOLL_REQUESTED
import com.pelratra.android.search.hotels.model.HotelSearchState.SEARCH_CLIENT_EXPIRED
import com.pelratra.android.search.hotels.model.HotelSearchState.SEARCH_FINISHED
import com.pelratra.android.search.hotels.model.HotelSearchState.SEARCH_FIRST_PHASE_FINISHED
import com.pelratra.android.search.hotels.model.HotelSearchState.SEARCH_REQUESTED
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchResults
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Implements HotelSearchController; the three LiveData objects passed in are the only place search
 * state is kept, so any method that reads state reads their current values.
 */
class HotelSearchManager(
    private val executiveService: StaysSearchCoordinator,
    private val hotelSearchLiveData: MutableHotelSearchLiveData,
    private val hotelSearchCrossSellLiveData: CrossSellLiveData,
    private val hotelSearchByPropertyTypeLiveData: PropertyTypeLiveData,
    private val schedulersProvider: SchedulerProvider,
    private val dataMapping: SearchDataMapper,
    private val priceAlertsRepository: PriceAlertsRepository,
    priceAlertsLiveData: PriceAlertsLiveData,
    userLiveData: PreferencesLiveEvent,
    serverPreferencesLiveData: ServerPreferencesPreference,
    private val storeToReapplyFiltersSearchExecutedRepository: SearchExecutionListener,
) : HotelSearchController {

    /**
     * Pending expiration timer for the main search; replaced each time setupExpiration runs.
     */
    private var expirationDisposable: Disposable? = null
    /**
     * Shared by setFilter and both "your filters" paths, so a new filter change cancels any filter
     * transformation still in progress.
     */
    private var filterDisposable: Disposable? = null
    private var priceAlertsDisposable: Disposable? = null
    /**
     * Main search stream; idleIfNotPerformingInstasearch treats a null or disposed value here as
     * "no search running".
     */
    private var searchDisposable: Disposable? = null
    private var sortDisposable: Disposable? = null
    /**
     * Cross-sell and property-type searches each own one field, and stopping the main search
     * leaves both untouched.
     */
    private var crossSellSearchDisposable: Disposable? = null
    private var searchByPropertyTypeDisposable: Disposable? = null

    init {
        // Starts the main holder with an empty result so readers of its value see a non-null
        // state.
        hotelSearchLiveData.postValue(HotelSearchDataImpl.Builder.newInstance().build())

        // LiveData.observeForever must be called on the main thread, so the registrations run
        // inside a Completable subscribed on the main scheduler.
        Completable.fromAction {
            // The observers are never removed, so they live as long as the LiveData objects.
            userLiveData.observeForever { userUpdated() }
            serverPreferencesLiveData.observeForever { serverPreferencesUpdated() }
            priceAlertsLiveData.observeForever { handlePriceAlertsUpdate(it) }
        }.subscribeOn(schedulersProvider.main())
            .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Reads the value lazily at subscription; RxJava completes the Maybe empty when the supplier
     * returns null, so a value that is not HotelSearchResults makes every pipeline built on this
     * do nothing.
     */
    private val latestIrisSearchData: Maybe<HotelSearchResults>
        get() = Maybe.fromSupplier { hotelSearchLiveData.value as? HotelSearchResults }

    /**
     * Returns true only when the location inside the filter data differs, so changes to any other
     * filter field are applied locally without a new search.
     */
    private fun isRepollRequired(
        currentFilterData: IrisHotelSearchFilterData?,
        newFilterData: IrisHotelSearchFilterData?
    ): Boolean {
        // Example: location A before and B after gives true; both null, or both A, gives false.
        return currentFilterData?.location != newFilterData?.location
    }

    /**
     * Same handling as handleUnexpectedFatal but writes the error result into the cross-sell
     * holder only, leaving the main search state as it was.
     */
    private fun handleCrossSellUnexpectedFatal(t: Throwable) {
        // The offline flag is computed once and used both to build the error info and to mark the
        // resulting state.
        val offline = dataMapping.isOfflineThrowable(t)

        KayakLogger.crashlytics(t)
        val errorInfo = dataMapping.mapThrowable(offline, t)
        // The error result replaces the whole cross-sell state, discarding any earlier results.
        hotelSearchCrossSellLiveData.value = HotelSearchResults.Builder(errorInfo, offline).build()
    }

    /**
     * Called on the main thread by the price-alerts observer each time the alert list changes.
     */
    private fun handlePriceAlertsUpdate(priceAlertList: List<PriceAlert>) {
        // Cancels any earlier alert update so only the newest alert list is applied.
        priceAlertsDisposable?.dispose()
        // Deferred until subscription on the computation scheduler, and empty unless the current
        // value is HotelSearchResults with a non-null request, which also makes the later
        // request!! non-null.
        val searchData = Maybe.fromSupplier {
            (hotelSearchLiveData.value as? HotelSearchResults)
                ?.takeIf { it.request != null }
                ?.let {
                    // Packs the set of hotel ids in all results, the request and the location type
                    // for the coordinator.
                    Triple(it.allResults.map { result -> result.hotelId }.toSet(), it.request!!, it.locationType)
                }
        }
        priceAlertsDisposable = executiveService.handlePriceAlertsUpdate(searchData, priceAlertList)
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { result ->
                    val currentState = hotelSearchLiveData.value
                    // Only apply the watch states if they belong to the search currently shown
                    if (currentState?.request == result.currentRequest) {
                        // Applies the search-level watch state and marks the matching hotel ids
                        // through the data mapper.
                        hotelSearchLiveData.value = dataMapping.setWatchStates(
                            currentState,
                            result.searchWatchState,
                            result.matchingHotelIds
                        )
                    }
                },
                Rx3Utils.rx3LogExceptions(),
                { handlePriceAlertsUpdateComplete() }
            )
    }

    /**
     * Runs from the completion callback, setting the watch state to UNDETERMINED with no matching
     * hotels; it does nothing while the main value is null.
     */
    private fun handlePriceAlertsUpdateComplete() {
        hotelSearchLiveData.value?.let { currentState ->
            val updatedState = dataMapping.setWatchStates(currentState, WatchState.UNDETERMINED, emptySet())
            hotelSearchLiveData.value = updatedState
        }
    }

    /**
     * Property-type counterpart of the fatal handler; only hotelSearchByPropertyTypeLiveData is
     * overwritten.
     */
    private fun handleSearchByPropertyTypelUnexpectedFatal(t: Throwable) {
        val offline = dataMapping.isOfflineThrowable(t)

        KayakLogger.crashlytics(t)
        val errorInfo = dataMapping.mapThrowable(offline, t)
        hotelSearchByPropertyTypeLiveData.value = HotelSearchResults.Builder(errorInfo, offline).build()
    }

    /**
     * Final error path for every main-search pipeline: any throwable turns the main state into an
     * error result flagged offline or not.
     */
    private fun handleUnexpectedFatal(t: Throwable) {
        val offline = dataMapping.isOfflineThrowable(t)

        KayakLogger.crashlytics(t)
        val errorInfo = dataMapping.mapThrowable(offline, t)
        hotelSearchLiveData.value = HotelSearchResults.Builder(errorInfo, offline).build()
    }

    /**
     * Shared path for toggling and resetting "your filters"; the incoming Maybe supplies the
     * current results and the entries to apply.
     */
    private fun processYourFiltersChange(
        dataTransformation: Maybe<Pair<HotelSearchResults, List<StreamingPollYourFiltersEntry>>>,
        isResetting: Boolean
    ) {
        // Cancels a previous filter transformation so an older result cannot land after a newer
        // one.
        filterDisposable?.dispose()
        filterDisposable = dataTransformation
            .map { (currentResults, entryList) ->
                val newResults = dataMapping.applyYourFilters(currentResults, entryList, isResetting) as HotelSearchResults
                // Keeps the old results next to the new ones so their filter data can be compared
                // in the next step.
                currentResults to newResults
            }
            .map { (currentResults, newResults) ->
                val repollRequired = isRepollRequired(
                    currentResults.irisFilterData,
                    newResults.irisFilterData
                )
                // The repoll decision travels with the data so it survives the coordinator step
                // that follows.
                newResults to repollRequired
            }
            .flatMap { (newResults, repollRequired) ->
                executiveService.setNoOrLowResultsSimilarResultsIfNeeded(newResults)
                    .map { it to repollRequired }
            }
            .cache()
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { (data, repollRequired) ->
                    hotelSearchLiveData.value = data
                    // When the location changed, repoll runs after the local state has been
                    // published; repoll then cancels this filter subscription and starts a new
                    // main search.
                    if (repollRequired) {
                        repoll()
                    }
                },

                { this.handleUnexpectedFatal(it) }
            )
    }

    /**
     * Passes every active "your filter" with resetting set to true.
     */
    override fun resetYourFilters() {
        processYourFiltersChange(
            latestIrisSearchData
                .map {
                    // Pairs the current results with their own active entries; with no active
                    // entries the list is empty.
                    it to it.activeYourFilters
                },
            true
        )
    }

    /**
     * A null filter state is passed straight to changeFilter; clearFilters sends null when there
     * is no active filter.
     */
    override fun setFilter(newFilterState: HotelFilterData?) {
        // Marks the change as user-made before the mapper sees it.
        newFilterState?.lastChangeSource = FilterSource.USER

        filterDisposable?.dispose()
        // Does nothing if the current main value is not HotelSearchResults, because
        // latestIrisSearchData is then empty.
        filterDisposable = latestIrisSearchData
            .map { currentResults ->
                val newResults = dataMapping.changeFilter(currentResults, newFilterState) as HotelSearchResults
                currentResults to newResults
            }
            .map { (currentResults, newResults) ->
                val repollRequired = isRepollRequired(
                    currentResults.irisFilterData,
                    newResults.irisFilterData
                )
                newResults to repollRequired
            }
            .flatMap { (newResults, repollRequired) ->
                executiveService.setNoOrLowResultsSimilarResultsIfNeeded(newResults)
                    .map { it to repollRequired }
            }
            .cache()
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { (data, repollRequired) ->
                    hotelSearchLiveData.value = data
                    // Same rule as the "your filters" path: only a location change starts a
                    // repoll.
                    if (repollRequired) {
                        repoll()
                    }
                },

                { this.handleUnexpectedFatal(it) }
            )
    }

    /**
     * Sort changes are applied to the current state on the computation scheduler and replace the
     * main value on the main scheduler.
     */
    override fun setSort(sort: HotelSortType) {
        // A newer sort cancels an older one still in progress.
        sortDisposable?.dispose()
        // A null main value makes this Maybe complete empty, so the map and its !! are not
        // reached.
        sortDisposable = Maybe.fromSupplier { hotelSearchLiveData.value }
            .map { dataMapping.changeSorting(it!!, sort) }
            .flatMap { executiveService.setNoOrLowResultsSimilarResultsIfNeeded(it) }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { this.hotelSearchLiveData.value = it },
                { this.handleUnexpectedFatal(it) }
            )
    }

    /**
     * Runs on the main thread from the server-preferences observer.
     */
    private fun serverPreferencesUpdated() {
        val currentValue = hotelSearchLiveData.value
        // Refreshes only when a search request exists and the status predicate asks for a refresh;
        // otherwise the change is ignored.
        if (currentValue?.request != null && currentValue.status?.isStateThatRequiresRefreshOnServerPreferencesUpdate() == true) {
            refreshSearch()
        }
    }

    /**
     * Runs on the main thread from the user observer.
     */
    private fun userUpdated() {
        val currentValue = hotelSearchLiveData.value
        // A user change causes a repoll, not a refresh, and only for a search with a request whose
        // status asks for it.
        if (currentValue?.request != null && currentValue.status?.isStateThatRequiresRepollOnUserUpdate() == true) {
            repoll()
        }
    }

    /**
     * Schedules the expiration check; the first timer after a search emission waits 20 minutes, a
     * postponed one 5 minutes.
     */
    private fun setupExpiration(postponeExpiration: Boolean = false) {
        // Disposing the old timer first means the countdown restarts from the latest call, so a
        // search that keeps emitting keeps pushing expiration back.
        expirationDisposable?.dispose()
        val delay = if (postponeExpiration) SUBSEQUENT_EXPIRATION_MINUTES else INITIAL_EXPIRATION_MINUTES
        // Example: a SEARCH_FINISHED state with no newer emission becomes SEARCH_CLIENT_EXPIRED 20
        // minutes after the last one.
        expirationDisposable = Completable.complete()
            .delay(delay, TimeUnit.MINUTES)
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe {
                // A null state at expiry is left as is.
                hotelSearchLiveData.value?.let { currentState ->
                    val postSmartyStatus = when (currentState.status) {
                        // Regular search states, whether finished or still in progress, all expire
                        // to SEARCH_CLIENT_EXPIRED.
                        SEARCH_REQUESTED,
                        SEARCH_FINISHED,
                        SEARCH_FIRST_PHASE_FINISHED,
                        REPOLL_REQUESTED -> SEARCH_CLIENT_EXPIRED
                        // Instasearch states expire to their own expired state.
                        INSTASEARCH_FINISHED,
                        INSTASEARCH_REQUESTED -> INSTASEARCH_CLIENT_EXPIRED
                        // Already expired states map to themselves, so the state is rebuilt with
                        // the same status.
                        SEARCH_CLIENT_EXPIRED,
                        INSTASEARCH_CLIENT_EXPIRED -> currentState.status
                        else -> null
                    }

                    // A null status here means the current status is one not listed above, and
                    // nothing is written.
                    postSmartyStatus?.let {
                        // Copies the current state with the new status and clears the
                        // refresh-update flag.
                        hotelSearchLiveData.value =
                            HotelSearchResults.Builder(currentState)
                                .withStatus(it)
                                .withIsRefreshUpdate(false)
                                .build()
                    }
                }
            }
    }

    /**
     * Empty by design, so callers of instasearch get no state change.
     */
    override fun startInstasearch(request: StaysSearchRequest, instasearchTrigger: String) {
        // Instasearch is not performed by this implementation
    }

    /**
     * Ordinary search without transferring filters from the previous search.
     */
    override fun startSearch(request: StaysSearchRequest, preFiltering: StaysFilterSelections?) {
        startSearch(request.toIris(), false, preFiltering)
    }

    /**
     * Same as startSearch but asks the coordinator to carry the current filters into the new
     * search.
     */
    override fun startSearchTransferringFilters(request: StaysSearchRequest, preFiltering: StaysFilterSelections?) {
        startSearch(request.toIris(), true, preFiltering)
    }

    /**
     * Reuses the request if it already is an adapter; otherwise wraps it.
     */
    private fun StaysSearchRequest.toIris(): IrisHotelRequestAdapter =
        this as? IrisHotelRequestAdapter ?: IrisHotelRequestAdapter(this)

    /**
     * Routes a search by request target and skips it when the matching holder already has an equal
     * request in a reusable state.
     */
    private fun startSearch(
        request: IrisHotelRequestAdapter,
        isFiltersTransferNeeded: Boolean,
        preFiltering: StaysFilterSelections?,
    ) {
        // Picks the holder that belongs to the request's target.
        val currentValue: HotelSearchData? = when (request.target) {
            HotelListingSource.USER -> hotelSearchLiveData.value
            HotelListingSource.CROSS_SELL -> hotelSearchCrossSellLiveData.value
            HotelListingSource.CAROUSEL_BY_PROPERTY_TYPE -> hotelSearchByPropertyTypeLiveData.value
        }

        // Reuse needs all three: a current value, an equal request and a status that allows reuse.
        if (currentValue != null && currentValue.request == request && currentValue.status?.isStateThatAllowsResponseReuse() == true) {
            // On reuse, reposts the current values so observers get a fresh emission without a new
            // network search.
            nop()
        } else {
            // Each target starts its own search and cancels only its own earlier work.
            when (request.target) {
                HotelListingSource.USER -> startUserSearch(request, isFiltersTransferNeeded, preFiltering)
                HotelListingSource.CROSS_SELL -> startCrossSellSearch(request)
                HotelListingSource.CAROUSEL_BY_PROPERTY_TYPE -> startSearchByPropertyType(request)
            }
        }
    }

    /**
     * Cross-sell searches never receive previous state or filter transfer, so each starts from
     * scratch.
     */
    private fun startCrossSellSearch(request: IrisHotelRequestAdapter) {
        // Cancels a previous cross-sell search so only one result stream writes to that holder.
        stopCrossSellActivities()

        // Network work runs on the io scheduler and every emitted state is written on the main
        // scheduler.
        crossSellSearchDisposable =
            executiveService
                .runSearch(
                    request = request,
                    isFiltersTransferNeeded = false,
                    currentSearchData = null,
                    liveData = hotelSearchCrossSellLiveData
                )
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { hotelSearchCrossSellLiveData.value = it },
                    { this.handleCrossSellUnexpectedFatal(it) }
                )
    }

    /**
     * Works like the cross-sell search but with its own disposable, holder and error handler.
     */
    private fun startSearchByPropertyType(request: IrisHotelRequestAdapter) {
        stopSearchByPropertyTypesActivities()

        searchByPropertyTypeDisposable =
            executiveService
                .runSearch(
                    request = request,
                    isFiltersTransferNeeded = false,
                    currentSearchData = null,
                    liveData = hotelSearchByPropertyTypeLiveData
                )
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { hotelSearchByPropertyTypeLiveData.value = it },
                    { this.handleSearchByPropertyTypelUnexpectedFatal(it) }
                )
    }

    /**
     * Main user search; the order is notify the listener, cancel old work, fetch alerts, then run
     * the search.
     */
    private fun startUserSearch(
        request: IrisHotelRequestAdapter,
        isFiltersTransferNeeded: Boolean,
        preFiltering: StaysFilterSelections?,
    ) {
        // Records the location with the search-executed listener before any earlier work is
        // cancelled.
        storeToReapplyFiltersSearchExecutedRepository.staysSearchExecuted(request.location)

        // Cancels the previous search, expiration timer, filter, sort and price-alert jobs so none
        // of them can overwrite the new search's state.
        stopRegularSearchActivities()

        // Fetches price alerts again; new alerts reach handlePriceAlertsUpdate through the alerts
        // LiveData observer.
        priceAlertsRepository.fetchPriceAlerts()

        // Passes the current main value so the coordinator can reuse it, for example when filters
        // are transferred.
        searchDisposable =
            executiveService
                .runSearch(
                    request = request,
                    preFiltering = preFiltering,
                    isFiltersTransferNeeded = isFiltersTransferNeeded,
                    currentSearchData = hotelSearchLiveData.value,
                    liveData = hotelSearchLiveData
                )
                .flatMap { executiveService.setNoOrLowResultsSimilarResultsIfNeeded(it).toObservable() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    // Each emission restarts the 20-minute expiration timer before the new state
                    // is published.
                    setupExpiration()
                    hotelSearchLiveData.value = it
                }, { this.handleUnexpectedFatal(it) })
    }

    /**
     * Posts the current values back into all three holders; postValue delivers them on the main
     * thread later.
     */
    override fun nop() {
        hotelSearchLiveData.postValue(hotelSearchLiveData.value)
        hotelSearchCrossSellLiveData.postValue(hotelSearchCrossSellLiveData.value)
        hotelSearchByPropertyTypeLiveData.postValue(hotelSearchByPropertyTypeLiveData.value)
    }

    /**
     * Only an expired state is revived; any other status is left alone.
     */
    override fun postponeExpiration() {
        hotelSearchLiveData.value?.let { currentData ->
            if (currentData.status == SEARCH_CLIENT_EXPIRED || currentData.status == INSTASEARCH_CLIENT_EXPIRED) {
                // Example: SEARCH_CLIENT_EXPIRED goes back to SEARCH_FINISHED and
                // INSTASEARCH_CLIENT_EXPIRED to INSTASEARCH_FINISHED.
                val postSmartyStatus: HotelSearchState =
                    if (currentData.status == SEARCH_CLIENT_EXPIRED) SEARCH_FINISHED else INSTASEARCH_FINISHED
                hotelSearchLiveData.postValue(
                    HotelSearchResults.Builder(currentData)
                        .withStatus(postSmartyStatus)
                        .build()
                )
                // Re-arms the timer with the shorter 5-minute delay.
                setupExpiration(true)
            }
        }
    }

    /**
     * Resets the main state to an empty result when no main search subscription is held or it is
     * already disposed.
     */
    override fun idleIfNotPerformingInstasearch() {
        // The comparison is true for a null field as well as for a disposed one.
        if (searchDisposable?.isDisposed != false) {
            val builder = HotelSearchResults.Builder()

            // Only filters with at least one active entry are carried over.
            val previousFilterData = hotelSearchLiveData.value?.activeFilter
            (if (previousFilterData != null && previousFilterData.activeFiltersCount > 0) {
                // Example: two active filters keeps the filter data; zero active filters gives a
                // blank result with no transferred filters.
                previousFilterData
            } else {
                null
            })?.let {
                // A deep copy is transferred so the new empty state does not share the filter
                // object with the old one.
                builder.withTransferredFilters(it.deepCopy())
            }
            // Posted asynchronously, so the reset reaches observers on the main thread later.
            hotelSearchLiveData.postValue(builder.build())
        }
    }

    /**
     * Nulling the field after disposing lets later null checks read it as "not running".
     */
    private fun stopCrossSellActivities() {
        crossSellSearchDisposable?.dispose()
        crossSellSearchDisposable = null
    }

    /**
     * Cancels every job that writes to the main holder.
     */
    private fun stopRegularSearchActivities() {
        searchDisposable?.dispose()
        searchDisposable = null
        expirationDisposable?.dispose()
        expirationDisposable = null
        filterDisposable?.dispose()
        filterDisposable = null
        sortDisposable?.dispose()
        sortDisposable = null
        priceAlertsDisposable?.dispose()
        // Price-alert updates are included because they write watch states into the main state.
        priceAlertsDisposable = null
    }

    private fun stopSearchByPropertyTypesActivities() {
        searchByPropertyTypeDisposable?.dispose()
        searchByPropertyTypeDisposable = null
    }

    /**
     * Cancels work for all three targets.
     */
    override fun stopActivities() {
        stopRegularSearchActivities()
        stopCrossSellActivities()
        stopSearchByPropertyTypesActivities()
    }

    /**
     * Reruns the current main search in REGULAR_REFRESH mode, starting from the current state,
     * with the same cancellation, alert fetch and expiration handling as a new user search.
     */
    override fun refreshSearch() {
        stopRegularSearchActivities()

        priceAlertsRepository.fetchPriceAlerts()

        searchDisposable =
            executiveService
                .runSearch(
                    refreshMode = RefreshMode.REGULAR_REFRESH,
                    currentSearchData = hotelSearchLiveData.value,
                    liveData = hotelSearchLiveData
                )
                .flatMap { executiveService.setNoOrLowResultsSimilarResultsIfNeeded(it).toObservable() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    setupExpiration()
                    hotelSearchLiveData.value = it
                }, { this.handleUnexpectedFatal(it) })
    }

    /**
     * Same as refreshSearch but in REPOLL mode; filter location changes and user updates lead
     * here.
     */
    override fun repoll() {
        stopRegularSearchActivities()

        priceAlertsRepository.fetchPriceAlerts()

        searchDisposable =
            executiveService
                .runSearch(
                    refreshMode = RefreshMode.REPOLL,
                    currentSearchData = hotelSearchLiveData.value,
                    liveData = hotelSearchLiveData
                )
                .flatMap { executiveService.setNoOrLowResultsSimilarResultsIfNeeded(it).toObservable() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({
                    setupExpiration()
                    hotelSearchLiveData.value = it
                }, { this.handleUnexpectedFatal(it) })
    }

    /**
     * The supplier reads the main value when the Single is subscribed, not when this method is
     * called.
     */
    override fun watchSearch(): Single<HotelSearchWatchResult> {
        return executiveService.watchSearch(
            Maybe.fromSupplier { hotelSearchLiveData.value }
        )
    }

    /**
     * Hands the coordinator the current main state to stop watching, read lazily in the same way.
     */
    override fun stopWatchingSearch(): Single<HotelSearchWatchResult> {
        return executiveService.stopWatchingSearch(
            Maybe.fromSupplier { hotelSearchLiveData.value }
        )
    }

    /**
     * Watches one hotel within the context of the current main search.
     */
    override fun watchHotel(hotelId: String): Single<HotelSearchWatchResult> {
        return executiveService.watchHotel(
            Maybe.fromSupplier { hotelSearchLiveData.value },
            hotelId
        )
    }

    /**
     * Variant that also passes a trip id, which may be null, and a trip name to the coordinator.
     */
    override fun watchHotel(
        hotelId: String,
        tripId: String?,
        tripName: String,
    ): Single<HotelSearchWatchResult> {
        return executiveService.watchHotel(
            Maybe.fromSupplier { hotelSearchLiveData.value },
            hotelId,
            tripId,
            tripName
        )
    }

    /**
     * Reads the main value lazily and hands it to the coordinator with the hotel id.
     */
    override fun stopWatchingHotel(hotelId: String): Single<HotelSearchWatchResult> {
        return executiveService.stopWatchingHotel(
            Maybe.fromSupplier { hotelSearchLiveData.value!! },
            hotelId
        )
    }

    /**
     * Uses only the trip id and event id and does not read search state.
     */
    override fun stopWatchingHotel(
        tripId: String,
        tripEventId: Int,
    ): Single<HotelSearchWatchResult> {
        return executiveService.stopWatchingHotel(tripId, tripEventId)
    }

    /**
     * Uses a search id given by the caller instead of the current state.
     */
    override fun stopWatchingHotel(searchId: String, hotelId: String): Single<HotelSearchWatchResult> {
        return executiveService.stopWatchingHotel(searchId, hotelId)
    }

    /**
     * Clears by going through setFilter, so the same repoll and result-adjustment rules apply.
     */
    override fun clearFilters() {
        // Copies before reset so the filter object still inside the current state is not changed.
        val filterData = hotelSearchLiveData.value?.activeFilter?.deepCopy()
        // With no active filter the copy is null and setFilter receives null.
        filterData?.reset()
        setFilter(filterData)
    }

    /**
     * Updates one hotel's approval details inside the main state.
     */
    override fun updateApprovalState(
        hotelId: String,
        approvalDetails: TripApprovalDetails?,
    ) {
        // Does nothing when there is no main state.
        hotelSearchLiveData.value?.let {
            // Posted rather than set, so the update is applied asynchronously on the main thread.
            hotelSearchLiveData.postValue(dataMapping.updateApprovalState(it, hotelId, approvalDetails))
        }
    }

    /**
     * Flips the selection of every active "your filter" whose label matches.
     */
    override fun toggleYourFilter(label: String) {
        processYourFiltersChange(
            latestIrisSearchData.map { currentState ->
                val matchingFilters = currentState.activeYourFilters
                    .filter { it.label == label }

                // Several filters can share a label and all are flipped; an unknown label gives an
                // empty list.
                val newState = matchingFilters.map { filter ->
                    StreamingPollYourFiltersEntry(filter, !filter.isSelected)
                }

                // Pairs the current results with the toggle entries for processYourFiltersChange.
                currentState to newState
            },
            false
        )
    }

    companion object {

        /**
         * Delay after a search emission before its state is marked client-expired.
         */
        private const val INITIAL_EXPIRATION_MINUTES = 20L
        /**
         * Shorter delay used after postponeExpiration revives an expired state.
         */
        private const val SUBSEQUENT_EXPIRATION_MINUTES = 5L
    }
}
