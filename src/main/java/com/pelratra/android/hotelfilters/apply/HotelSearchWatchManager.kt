/*
 * Runs hotel stay searches and the price-alert watch actions built on them. runSearch emits an
 * initial state and then polls the poll API once a second. Each response's searchId, revision and
 * location are copied into the next request, and results build up until a status ends polling.
 * Each response becomes a new HotelSearchData. The watch methods first pass the current search
 * through getCurrentSearchForPriceAlertProcessing, then create, find or remove alerts and saved
 * stays, and send failures through handleWatchError. The matching helpers decide whether an alert
 * covers the current dates, guests, rooms and location.
 */
package com.pelratra.android.hotelfilters.apply

import android.app.Application

import androidx.lifecycle.LiveData

import com.google.gson.Gson
import com.pelratra.android.FlavorChecker
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.account.UserInfo
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.error.ApiErrorResponse
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.session.SessionException
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.service.SearchIdListener
import com.pelratra.android.ads.SavedForLaterService
import com.pelratra.android.hotels.search.iris.stays.HotelFilterSorter
import com.pelratra.android.hotels.search.iris.stays.PriceAlertsProcessingResult
import com.pelratra.android.hotels.search.iris.stays.RefreshMode
import com.pelratra.android.hotels.search.iris.stays.SearchDataMapper
import com.pelratra.android.hotels.search.iris.stays.StaysPollApi
import com.pelratra.android.hotels.search.iris.stays.StaysSearchCoordinator
import com.pelratra.android.hotels.search.iris.stays.StoredFilterApplier
import com.pelratra.android.hotels.search.HotelSearchWatchResult
import com.pelratra.android.pricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.search.hotels.model.HotelListingSource
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.PropertyVisibility
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchResults
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelPriceType
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.iris.v1.hotels.model.response.DistanceUnit
import com.pelratra.android.search.iris.v1.hotels.model.response.HotelResultDetail
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchPollingStatus
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import com.pelratra.android.streamingsearch.service.FatalErrorType

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import org.koin.java.KoinJavaComponent

import retrofit2.HttpException

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Apart from its injected collaborators the class holds no state. Each runSearch call keeps its
 * own request holder, maps and lists, so two searches never share them.
 */
class HotelSearchWatchManager(
        private val dataMapping: SearchDataMapper,
        private val filterAndSortingEvaluator: HotelFilterSorter,
        private val applicationSettings: AppConfig,
        private val application: Application,
        private val userLiveData: PreferencesLiveEvent,
        private val priceAlertsRepository: PriceAlertsRepository,
        private val priceAlertsLiveData: PriceAlertsLiveData,
        private val saveForLaterSearchRepository: SavedForLaterService,
        private val buildConfigHelper: FlavorChecker,
        private val vestigoSearchIdHolder: SearchIdListener,
        private val storeToReapplyController: StoredFilterApplier) : StaysSearchCoordinator {

    /**
     * A failed similar-results lookup never breaks the search stream: the error is logged and the
     * unchanged search data is emitted. Ineligible data gets an empty list from
     * loadNoOrLowResultsSimilarResults, and that empty list is still passed to
     * setNoOrLowSimilarResults.
     */
    override fun setNoOrLowResultsSimilarResultsIfNeeded(
            currentSearchData: HotelSearchData): Maybe<HotelSearchData> {
        return Maybe.just(currentSearchData)
                .flatMap { searchData ->
                    loadNoOrLowResultsSimilarResults(searchData)
                            .map { similarResults ->
                                dataMapping.setNoOrLowSimilarResults(searchData, similarResults)
                            }
                            .onErrorResumeNext { throwable ->
                                KayakLogger.crashlyticsNoContext(KayakLogger.WrappedException().initCause(throwable))
                                Single.just(searchData)
                            }
                            .toMaybe()
                }
    }

    /**
     * Emits nothing when price alerts are disabled, so callers get an empty Maybe rather than an
     * UNDETERMINED state. Otherwise the triple is split into stay ids, request and location
     * category for generatePriceAlertsProcessingResult. An empty searchMaybe also stays empty.
     */
    override fun handlePriceAlertsUpdate(searchMaybe: Maybe<Triple<Set<String>, StaysSearchRequest, SearchLocationCategory?>>,
                                         priceAlerts: List<PriceAlert>?): Maybe<PriceAlertsProcessingResult> {
        return if (applicationSettings.isPriceAlertsAllowed) {
            searchMaybe.flatMap { (stayIds, currentRequest, locationType) ->
                generatePriceAlertsProcessingResult(priceAlerts, stayIds, currentRequest, locationType).toMaybe()
            }
        } else Maybe.empty()
    }

    /**
     * Returns an Observable that emits the initial state first and then one HotelSearchData per
     * poll response. It returns Observable.empty() in three cases: there is neither a new nor a
     * previous Iris request; a REGULAR_REFRESH or REPOLL has no current data; or a REGULAR_REFRESH
     * meets a status that does not allow refresh.
     */
    override fun runSearch(request: IrisHotelRequestAdapter?,
                           preFiltering: StaysFilterSelections?,
                           refreshMode: RefreshMode, isFiltersTransferNeeded: Boolean,
                           currentSearchData: HotelSearchData?,
                           liveData: LiveData<HotelSearchData>): Observable<HotelSearchData> {
        var result: Observable<HotelSearchData> = Observable.empty()

        // Only an IrisHotelRequestAdapter counts as a previous request; any other request type
        // becomes null here.
        val currentSearchRequest = currentSearchData?.request as? IrisHotelRequestAdapter
        var filtersToTransfer = currentSearchData?.activeFilter
        // Filters move to the new search only when transfer is asked for and at least one filter
        // is active. For example, activeFiltersCount 0 gives null even with transfer requested.
        if (isFiltersTransferNeeded) {
            filtersToTransfer = filtersToTransfer?.takeIf { it.activeFiltersCount > 0 }
        } else {
            filtersToTransfer = null
        }
        // Filters carried over into the new search: a copy of the active ones,
        // or the ones already transferred to an idle search
        filtersToTransfer = if (filtersToTransfer != null) filtersToTransfer.deepCopy() else
            if (currentSearchData != null && isFiltersTransferNeeded && currentSearchData is HotelSearchResults
                    && currentSearchData.status == HotelSearchState.IDLE) currentSearchData.transferredFilters else null


        // search if new request was provided or earlier request presents
        if (request != null || currentSearchRequest != null) {
            // The current search's filters are reused only under three conditions. That search did
            // not end with an UNEXPECTED fatal type, it has an Iris request, and the caller is
            // re-running the same request (no new request, or one equal to the current). Any
            // different request starts with default sorting and no merged filters.
            val useFilters = currentSearchData != null
                    && currentSearchData.fatal != FatalErrorType.UNEXPECTED
                    && currentSearchRequest != null
                    && (request == null || request == currentSearchRequest)
            // The !! holds because the enclosing check guarantees that one of the two requests is
            // non-null.
            val actualRequest = request ?: currentSearchRequest!!
            // The holder is this search's only mutable request. Every poll reads it and
            // refreshRequest replaces it, so later polls carry the latest searchId, revision and
            // location.
            val requestHolder = AtomicReference(actualRequest)

            // REPOLL keeps the searchId and revision so the server continues the same search, and
            // it drops the filter location from the request (the active filters put it back
            // below). Every other mode clears searchId and revision, which starts a new search.
            if (refreshMode == RefreshMode.REPOLL) {
                requestHolder.set(requestHolder.get()?.withAttributes(filterReferenceLocation = null))
            } else {
                requestHolder.set(requestHolder.get()?.withAttributes(searchId = null, revision = null))
            }
            // Every poll of this search shares these accumulators: collectResults fills them and
            // generateSearchData reads them. The two maps grow across polls, while the two lists
            // are replaced with the latest response's order.
            val hotelPriceList = ArrayList<Int>()
            val resultMap = HashMap<String, IrisHotelResult>()
            val resultDetailMap = HashMap<String, HotelResultDetail>()
            val hotelIdList = ArrayList<String>()
            // Initial search state, emitted before the first poll response
            val uiSearchData: HotelSearchResults.Builder? = when (refreshMode) {
                // With no current data there is nothing to refresh. A REGULAR_REFRESH also needs
                // isStateThatAllowsRefresh to be true, and a null status counts as not allowed.
                // REPOLL skips that status check.
                RefreshMode.REGULAR_REFRESH, RefreshMode.REPOLL -> if (currentSearchData == null
                        || refreshMode != RefreshMode.REPOLL && currentSearchData.status?.isStateThatAllowsRefresh != true) {
                    null
                } else {
                    val updatedFilterData = filtersToTransfer
                    val builder: HotelSearchResults.Builder
                    // Reusing filters merges them into the request and builds on the current data,
                    // keeping its results and sort. Otherwise a fresh builder takes the default
                    // sort of the request.
                    if (useFilters) {
                        requestHolder.set(dataMapping.mergeFilterDataIntoRequest(requestHolder.get(), currentSearchData.activeFilter))
                        builder = HotelSearchResults.Builder(currentSearchData)
                    } else {
                        val sortedRequest = requestHolder.get()
                        val defaultSort = filterAndSortingEvaluator.getDefaultSorting(sortedRequest)
                        val sort: HotelSortType = dataMapping.toHotelSort(defaultSort)
                        builder = HotelSearchResults.Builder(sortedRequest, sort = sort)
                    }
                    // A repoll continues the same search, so its timing values are kept; any other
                    // refresh restarts the clock.
                    if (refreshMode != RefreshMode.REPOLL) {
                        builder.withStartNanos(System.nanoTime())
                                .withFinishNanos(null) // clear it to then fill with correct value
                                .withFirstPhaseFinishNanos(null)
                    }
                    // Fatal type and failure explanation from the previous run are cleared here.
                    // isRefreshUpdate is true only for REGULAR_REFRESH.
                    builder.withStatus(HotelSearchState.REPOLL_REQUESTED)
                            .withFatal(null)
                            .withFailureExplanation(null)
                            .withIsRefreshUpdate(refreshMode == RefreshMode.REGULAR_REFRESH)
                            .withTransferredFilters(updatedFilterData)
                    val searchData = currentSearchData as? HotelSearchResults
                    // The details map is keyed by hotelId, so any details a later poll sends again
                    // replace these preloaded entries.
                    if (refreshMode == RefreshMode.REPOLL && useFilters && searchData != null) {
                        // Keep the previous result details when repolling
                        searchData.irisResultDetails?.let { details ->
                            resultDetailMap.putAll(details.associateBy { it.hotelId })
                        }
                    }
                    builder
                }
                else -> {
                    // In every other mode the current active filters are still merged when
                    // useFilters holds, that is, when the same request is being re-run.
                    if (useFilters) {
                        val filteringFilterData = currentSearchData?.activeFilter
                        requestHolder.set(dataMapping.mergeFilterDataIntoRequest(requestHolder.get(), filteringFilterData))
                    }
                    val requestForDefaultSort = requestHolder.get()
                    val defaultSort = filterAndSortingEvaluator.getDefaultSorting(requestForDefaultSort)
                    val sort: HotelSortType = dataMapping.toHotelSort(defaultSort)
                    // Initial state for a new search: SEARCH_REQUESTED, the default sort of the
                    // possibly filter-merged request, the stored selections to reapply and the
                    // carried-over filters.
                    HotelSearchResults.Builder(requestForDefaultSort, HotelSearchState.SEARCH_REQUESTED, sort,
                            preFiltering = preFiltering,
                            transferredFilters = filtersToTransfer)
                }
            }


            // A null builder leaves result as Observable.empty(), so no poll is ever made.
            if (uiSearchData != null) {
                // just emit already created search data object to know the search started as soon as possible
                val initialState = uiSearchData.build()

                // The stored-filter step sets this flag when reapplying selections changes the
                // location. While it is set, the poll loop keeps going past a status that would
                // otherwise end it.
                val locationChangeHolder = AtomicReference(false)
                // The poll API is looked up in the Koin container when runSearch is called, not
                // passed to the constructor.
                val retrofitService: StaysPollApi = KoinJavaComponent.get(StaysPollApi::class.java)

                // repeatWhen resubscribes after each finished poll, waiting DELAY_MILLIS first.
                // This supplier therefore runs again for each poll: it resets the location flag
                // and returns the request as updated by the previous response. takeUntil emits the
                // response whose status ends polling and then completes, unless that same poll
                // changed the location.
                result = Single.fromSupplier {
                    locationChangeHolder.set(false)
                    requestHolder.get()
                }
                        .flatMap { request ->
                            val irisRequest = request.toIrisRequest(applicationSettings, buildConfigHelper)
                            // A failed poll does not error the stream. handleSearchErrors turns
                            // the failure into a COMPLETE response, which then goes through the
                            // same steps as a normal one. refreshRequest then copies that
                            // response's searchId, revision and location into the holder.
                            retrofitService.poll(irisRequest)
                        }
                        .onErrorResumeNext { throwable -> handleSearchErrors(throwable, requestHolder.get()!!) }
                        .doOnSuccess { response ->
                            refreshRequest(response, requestHolder)
                        }
                        .doOnSuccess { response ->
                            if (refreshMode != RefreshMode.REPOLL) {
                                // Stored selections are reapplied after every response, but only
                                // outside REPOLL. preFiltering is applied first, and only when the
                                // response has filter data; then any other stored selections are
                                // tried against the refreshed request.
                                val filterData = response.filterData
                                var isLocationChanged = if (preFiltering != null && filterData != null)
                                    storeToReapplyController.applyStoredFilterSelections(preFiltering, response.filterData, false) else false

                                // The order of the || operands makes this call run even when the
                                // first step already reported a location change.
                                isLocationChanged = storeToReapplyController.applyStoredFilterSelectionsIfPossible(
                                        requestHolder.get()!!, response) || isLocationChanged

                                // A changed location is copied into the request again and the flag
                                // is set. The next poll then asks for the new location instead of
                                // the loop ending on this response.
                                if (isLocationChanged) {
                                    refreshRequest(response, requestHolder)
                                    locationChangeHolder.set(true)
                                }
                            }
                        }
                        .doOnSuccess { response -> collectResults(response, hotelIdList, resultMap, resultDetailMap, hotelPriceList) }
                        .toObservable()
                        .repeatWhen { handler -> handler.flatMap { Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS) } }
                        .takeUntil { it.status.isStatusThatEndsPolling && !locationChangeHolder.get() }
                        .map { response: IrisHotelSearchResponse ->
                            if (requestHolder.get()!!.target == HotelListingSource.USER) {
                                // Only user-originated searches report their searchId to
                                // vestigoSearchIdHolder, and they do so on every poll.
                                vestigoSearchIdHolder.newSearchId(response.searchId)
                            }
                            // Each response becomes a full search data built from the accumulated
                            // maps and lists. The previous state is the LiveData's current value,
                            // or the initial state when nothing has been posted yet.
                            dataMapping.generateSearchData(requestHolder.get()!!,
                                    response, resultMap, resultDetailMap, hotelIdList, liveData.value ?: initialState, hotelPriceList)
                        }
                        .startWith(Observable.just(initialState))
            }
        }
        // Empty when no search could be started; callers get no initial state in that case.
        return result
    }


    /**
     * Creates a price alert for the current search. A search with no searchId, or disabled alerts,
     * makes toSingle fail with NoSuchElementException; handleWatchError re-emits it as an error
     * without logging it. userLiveData must hold a value.
     */
    override fun watchSearch(searchMaybe: Maybe<HotelSearchData>): Single<HotelSearchWatchResult> {
        return getCurrentSearchForPriceAlertProcessing(searchMaybe)
                .flatMapSingle { currentSearch ->
                    val searchRequest = currentSearch.request!!
                    val user = userLiveData.value!!

                    Single.just(Pair(searchRequest, user))
                            .map { (searchPTCRequestAdapter, user1) ->
                                val locationAdapter = searchPTCRequestAdapter.location
                                // Only a STAY location names a hotel, and the cast requires its id
                                // to be a StaysSearchRequestLocationIDSimple. Every other location
                                // type creates a search-wide alert with a null hotelId.
                                val hotelId: String? = locationAdapter
                                        .takeIf { it.locationType == SearchLocationType.STAY }
                                        ?.locationID
                                        ?.let { it as StaysSearchRequestLocationIDSimple }
                                        ?.id
                                createPriceAlertCreationRequest(searchPTCRequestAdapter, user1, hotelId)
                            }
                            .flatMap { priceAlertsRepository.createPriceAlert(it) }
                            .map { Pair("", "") } // empty trip id and trip name
                }
                .map { result -> HotelSearchWatchResult.success(result.first, result.second) }
                .toSingle()
                .onErrorResumeNext { handleWatchError(it) }
    }

    /**
     * Saves the hotel for later under the search's searchId and calls fetchPriceAlerts after
     * success. The repository's pair goes into the success result. An ineligible search fails as
     * it does in watchSearch.
     */
    override fun watchHotel(searchMaybe: Maybe<HotelSearchData>, hotelId: String): Single<HotelSearchWatchResult> {
        return getCurrentSearchForPriceAlertProcessing(searchMaybe)
                .flatMapSingle { currentSearch -> saveForLaterSearchRepository.saveForLater(currentSearch.searchId!!, hotelId) }
                .doOnSuccess { priceAlertsRepository.fetchPriceAlerts() }
                .map { result -> HotelSearchWatchResult.success(result.first, result.second) }
                .toSingle()
                .onErrorResumeNext { handleWatchError(it) }
    }

    /**
     * Works like the two-argument form, except that a non-null tripId saves into that trip; a null
     * tripName is sent as an empty string.
     */
    override fun watchHotel(searchMaybe: Maybe<HotelSearchData>, hotelId: String, tripId: String?, tripName: String?): Single<HotelSearchWatchResult> {
        return getCurrentSearchForPriceAlertProcessing(searchMaybe)
                .flatMapSingle { currentSearch -> tripId?.let { saveForLaterSearchRepository.saveForLater(currentSearch.searchId!!, hotelId, it, tripName.orEmpty()) } ?: saveForLaterSearchRepository.saveForLater(currentSearch.searchId!!, hotelId) }
                .doOnSuccess { priceAlertsRepository.fetchPriceAlerts() }
                .map { result -> HotelSearchWatchResult.success(result.first, result.second) }
                .toSingle()
                .onErrorResumeNext { handleWatchError(it) }
    }

    /**
     * Removes the first search-wide alert (one with no hotelId) in the alert LiveData whose dates,
     * rooms, guests and location match the current search. Finding no such alert, or having an
     * ineligible search, still yields success, and fetchPriceAlerts is called on every success.
     */
    override fun stopWatchingSearch(searchMaybe: Maybe<HotelSearchData>): Single<HotelSearchWatchResult> {
        return getCurrentSearchForPriceAlertProcessing(searchMaybe)
                .flatMap { currentSearch ->
                    Maybe.fromSupplier<PriceAlert> {
                        val searchRequest = currentSearch.request!!
                        val locationType = currentSearch.locationType
                        priceAlertsLiveData.value
                                .orEmpty()
                                .find { alert ->
                                    alert.type == PriceAlertType.HOTELS_EXACT_DATES
                                            && (alert.details as HotelsExactDatesPriceAlertDetails).let { details ->
                                        isDatesMatching(details, searchRequest)
                                                && isPTCMatching(details, searchRequest)
                                                && details.hotelId == null && isLocationMatching(details, searchRequest, locationType)
                                    }
                                }
                    }
                }
                .flatMapSingle { alert -> priceAlertsRepository.removePriceAlert(alert.id).toSingleDefault(HotelSearchWatchResult.success()) }
                .switchIfEmpty(Single.just(HotelSearchWatchResult.success()))
                .doOnSuccess { priceAlertsRepository.fetchPriceAlerts() }
                .onErrorResumeNext { handleWatchError(it) }
    }

    /**
     * Forgets the saved hotel for the current search. An ineligible search yields success without
     * calling forgetSavedForLater.
     */
    override fun stopWatchingHotel(searchMaybe: Maybe<HotelSearchData>, hotelId: String): Single<HotelSearchWatchResult> {
        return getCurrentSearchForPriceAlertProcessing(searchMaybe)
                .flatMapSingle { currentSearch ->
                    saveForLaterSearchRepository.forgetSavedForLater(currentSearch.searchId!!, hotelId)
                            .map { result -> HotelSearchWatchResult.success(result.first, result.second) }
                }
                .switchIfEmpty(Single.just(HotelSearchWatchResult.success()))
                .doOnSuccess { priceAlertsRepository.fetchPriceAlerts() }
                .onErrorResumeNext { handleWatchError(it) }
    }

    /**
     * Unlike the Maybe-based forms, this overload checks the alerts setting itself. When alerts
     * are disabled, the IllegalStateException goes through handleWatchError, which logs it and
     * re-emits it as an error.
     */
    override fun stopWatchingHotel(searchId: String, hotelId: String): Single<HotelSearchWatchResult> {
        return if (applicationSettings.isPriceAlertsAllowed) {
            saveForLaterSearchRepository.forgetSavedForLater(searchId, hotelId)
                    .map { result -> HotelSearchWatchResult.success(result.first, result.second) }
                    .doOnSuccess { priceAlertsRepository.fetchPriceAlerts() }
        } else {
            Single
                    .error(IllegalStateException("User tried to forget saved event when Price Alerts are disabled"))
        }
                .onErrorResumeNext { handleWatchError(it) }
    }

    /**
     * A null tripId is sent as an empty string. Disabled alerts are handled the same way as in the
     * searchId overload.
     */
    override fun stopWatchingHotel(tripId: String?, tripEventId: Int): Single<HotelSearchWatchResult> {
        return if (applicationSettings.isPriceAlertsAllowed) {
            saveForLaterSearchRepository.forgetSavedForLater(tripId.orEmpty(), tripEventId)
                    .map { result -> HotelSearchWatchResult.success(result.first, result.second) }
                    .doOnSuccess { priceAlertsRepository.fetchPriceAlerts() }
        } else {
            Single.error(IllegalStateException("User tried to forget saved event when Price Alerts are disabled"))
        }
                .onErrorResumeNext { handleWatchError(it) }
    }

    ///////// Search Related
    private fun collectResults(response: IrisHotelSearchResponse, hotelIdList: MutableList<String>,
                               resultMap: MutableMap<String, IrisHotelResult>,
                               resultDetailMap: MutableMap<String, HotelResultDetail>,
                               hotelPriceList: MutableList<Int>) {
        // Results and details from every poll are merged into the maps, and a later poll
        // overwrites earlier entries for the same hotelId. Opaque or empty results are left out of
        // resultMap, and every result that is kept must have a hotelId.
        val iterateOverResults = response.results ?: emptyList<IrisHotelResult>()
        resultMap.putAll(iterateOverResults
                .filter { !it.isOpaque && !it.isEmpty }
                .associateBy { it.hotelId!! })

        val iterateOverDetails = response.resultDetails ?: emptyList<HotelResultDetail>()
        resultDetailMap.putAll(iterateOverDetails.associateBy { it.hotelId } )

        // The two lists hold only the latest response, in its order, including results skipped
        // above. hotelPriceList[i] is the price of hotelIdList[i], and a missing price is stored
        // as 0. For example, results A (priced) and B (no price) give ids [A, B] and prices [A's
        // price, 0]. Null results leave both lists empty.
        hotelIdList.clear()
        hotelPriceList.clear()
        response.results?.forEach { result ->
            hotelIdList.add(result.hotelId)
            hotelPriceList.add(result.generatePrice(1, 1)?.toInt() ?: 0)
        }
    }

    /**
     * The response's filter location wins; without one, the request keeps its
     * filterReferenceLocation. searchId and revision always come from the response, so the next
     * poll sends them back.
     */
    private fun refreshRequest(response: IrisHotelSearchResponse, requestHolder: AtomicReference<IrisHotelRequestAdapter>) {
        val request = requestHolder.get()!!
        val location = response.filterData?.location ?: request.filterReferenceLocation
        val refreshRequest = request.withAttributes(location, response.searchId, response.revision)
        requestHolder.set(refreshRequest)
    }

    /**
     * Builds a substitute response instead of passing the error on, so polling ends through its
     * normal path with a fatal type set.
     */
    private fun handleSearchErrors(throwable: Throwable, request: IrisHotelRequestAdapter): Single<IrisHotelSearchResponse> {
        // The failure is turned into a completed response that carries the error.
        val searchId = request.searchId ?: ""
        // For user searches a blank searchId is reported to vestigoSearchIdHolder as null.
        if (request.target == HotelListingSource.USER) {
            vestigoSearchIdHolder.newSearchId(if (searchId.isNotBlank()) searchId else null)
        }
        val status = IrisHotelSearchPollingStatus.COMPLETE

        // priceModeOverride wins when present. Otherwise the selected price option's name picks
        // the type, and any name that matches neither mode, or none at all, gives TOTAL. For
        // example, NIGHTLY_TAXES gives PER_NIGHT_PLUS_TAXES_AND_FEES.
        val priceType = request.priceModeOverride
        val defaultPriceType: IrisHotelPriceType
        if (priceType == null) {
            defaultPriceType = when (applicationSettings.selectedHotelsPriceOption) {
                HotelPriceMode.NIGHTLY_BASE.name -> IrisHotelPriceType.PER_NIGHT
                HotelPriceMode.NIGHTLY_TAXES.name -> IrisHotelPriceType.PER_NIGHT_PLUS_TAXES_AND_FEES
                else -> IrisHotelPriceType.TOTAL
            }
        } else {
            defaultPriceType = priceType
        }
        val currencyCode = applicationSettings.selectedCurrencyCode
        val revision = request.revision
        val distanceUnit = if (applicationSettings.isMetric) DistanceUnit.KILOMETERS else DistanceUnit.MILES

        // Only an IrisErrorException has a parsed error body; any other throwable leaves the
        // response's error null.
        val irisErrorResponse = if (throwable is IrisErrorException) throwable.errorResponse else null
        // Without a parsed error the fatal type is OFFLINE when the device is offline, else
        // UNEXPECTED, and the throwable is kept as the cause. A parsed error always gives
        // UNEXPECTED with no cause and is logged as JSON. Search data whose fatal is UNEXPECTED
        // stops runSearch from reusing its filters.
        val fatalErrorType: FatalErrorType
        val fatalError: Throwable?
        if (irisErrorResponse == null) {
            fatalErrorType = if (NetworkUtils.deviceIsOffline(application)) {
                FatalErrorType.OFFLINE
            } else {
                FatalErrorType.UNEXPECTED
            }
            fatalError = throwable
        } else {
            fatalErrorType = FatalErrorType.UNEXPECTED
            fatalError = null
            KayakLogger.crashlyticsLogExtra("parsedError", Gson().toJson(irisErrorResponse))
            KayakLogger.crashlytics(IllegalStateException("Iris Hotels search poll error"))
        }

        // The substitute carries no results and an empty shareUrl. Its searchId is an empty string
        // when the request had none.
        val stubResponse = IrisHotelSearchResponse(
                searchId = searchId, revision = revision, status = status, priceMode = defaultPriceType,
                currencyCode = currencyCode, shareUrl = "", distanceUnit = distanceUnit, error = irisErrorResponse,
                fatal = fatalErrorType, fatalCause = fatalError)

        return Single.just(stubResponse)
    }

    /**
     * Picks up to noOrLowResultsRecommendedCount results, ordering hotelIdList by
     * FEATURED_DESCENDING with the data's sortMap. Ids missing from allResults are dropped before
     * the cap is applied, so fewer results than the count can come back. Any other data type, or a
     * NOT_VISIBLE status, gives an empty list.
     */
    private fun loadNoOrLowResultsSimilarResults(currentSearchData: HotelSearchData): Single<List<HotelResult>> {
        val default: Single<List<HotelResult>> = Single.just(ArrayList<HotelResult>())

        if (currentSearchData is HotelSearchResults
                && currentSearchData.noOrLowResultsStatus != PropertyVisibility.NOT_VISIBLE) {

            val results = currentSearchData.allResults
            val hotelsIdMap = results.associateBy { it.hotelId }

            // Sorting waits until subscription, so an exception it throws reaches the
            // onErrorResumeNext in setNoOrLowResultsSimilarResultsIfNeeded.
            return Single.fromSupplier {
                filterAndSortingEvaluator
                        .applySorting(
                                currentSearchData.hotelIdList ?: emptyList(),
                                currentSearchData.sortMap,
                                SortOption.FEATURED_DESCENDING)
                        .mapNotNull { hotelsIdMap[it] }
                        .take(applicationSettings.noOrLowResultsRecommendedCount)
            }
        }
        return default
    }
    ///////// Price Alert Related
    private fun generatePriceAlertsProcessingResult(
            priceAlerts: List<PriceAlert>?, stayIds: Set<String>, currentRequest: StaysSearchRequest,
            locationType: SearchLocationCategory?): Single<PriceAlertsProcessingResult> {
        // The matching runs inside fromSupplier, so it happens on subscription, and any exception
        // (such as a failed details cast) becomes an error of the returned Single.
        return Single
                .fromSupplier {
                    // A search can be watched only when the check-in is in the future and the
                    // location is a city, or a place whose category is CITY. Because && binds
                    // tighter than ||, the category test applies only to PLACE_ID.
                    val canBeSaved = currentRequest.dates.isCheckInInTheFuture && (
                            currentRequest.location.locationType == SearchLocationType.CITY
                                    || currentRequest.location.locationType == SearchLocationType.PLACE_ID
                                    && locationType == SearchLocationCategory.CITY
                            )

                    // Only exact-date hotel alerts that match the request's rooms, guests and
                    // dates are considered.
                    val exactDatesPriceAlerts = priceAlerts
                            .orEmpty()
                            .filter {
                                it.type == PriceAlertType.HOTELS_EXACT_DATES
                                        && (it.details as HotelsExactDatesPriceAlertDetails).let { details ->
                                    isPTCMatching(details, currentRequest) && isDatesMatching(details, currentRequest)
                                }
                            }

                    var priceAlertMatchingRequest: HotelsExactDatesPriceAlertDetails? = null
                    val priceAlertsForWatchingStays = ArrayList<PriceAlert>()

                    // Search-wide alerts (no hotelId) decide the watch state: the first one whose
                    // location matches wins, and only when the search can be saved. Hotel alerts
                    // are kept only for hotels in stayIds.
                    exactDatesPriceAlerts.forEach { alert ->
                        (alert.details as HotelsExactDatesPriceAlertDetails).apply {
                            if (hotelId == null) {
                                if (priceAlertMatchingRequest == null
                                        && canBeSaved
                                        && isLocationMatching(this, currentRequest, locationType)) {
                                    priceAlertMatchingRequest = this
                                }
                            } else {
                                if (hotelId in stayIds) {
                                    priceAlertsForWatchingStays.add(alert)
                                }
                            }
                        }
                    }

                    // For example, a past check-in gives UNDETERMINED even when an alert matches,
                    // and a future city search with no matching alert gives NOT_WATCHED.
                    val newState = when {
                        !canBeSaved -> WatchState.UNDETERMINED
                        priceAlertMatchingRequest != null -> WatchState.WATCHED
                        else -> WatchState.NOT_WATCHED
                    }

                    priceAlertsForWatchingStays to newState
                }
                .flatMap { (priceAlerts, newState) ->
                    findHotelsThatHaveTripsEvent(priceAlerts)
                            .map { stayIdsWithTripEvents ->
                                PriceAlertsProcessingResult(currentRequest, stayIdsWithTripEvents, newState)
                            }
                }
    }

    /**
     * Sends the alert ids to the repository as a set and maps the ids it returns back to hotelIds,
     * skipping alerts without one. For example, alerts a1→H1 and a2→H2 with a2 returned give {H2}.
     * An empty list still calls the repository, with an empty set.
     */
    private fun findHotelsThatHaveTripsEvent(alertsWithHotelId: MutableList<PriceAlert>): Single<Set<String>> {
        return Observable.fromIterable(alertsWithHotelId)
                .map { alert -> alert.id }
                .collectInto(HashSet<String>()) { set, value -> set.add(value) }
                .flatMap { alertIds -> saveForLaterSearchRepository.findAlertsThatHaveUpcomingTripsEvent(alertIds) }
                .map { alertIds ->
                    alertsWithHotelId
                            .filter { alert -> alertIds.contains(alert.id) }
                            .mapNotNull { alert -> (alert.details as HotelsExactDatesPriceAlertDetails).hotelId }
                            .toSet()
                }
    }

    /**
     * Turns known failures into results, checking offline first: a retrofit error while the device
     * is offline gives offline. A SessionException gives invalidLogin, and an HTTP 400 whose body
     * contains DUPLICATE_ALERT_ERROR_CODE gives duplicate. Every other failure is re-emitted as an
     * error, and a non-duplicate 400 also logs its parsed body.
     */
    private fun handleWatchError(throwable: Throwable): Single<HotelSearchWatchResult> {
        val isDeviceOffline = NetworkUtils.deviceIsOffline(application)
        var resultSingle: Single<HotelSearchWatchResult> = if (NetworkUtils.isRetrofitError(throwable)
                && isDeviceOffline) {
            Single.just(HotelSearchWatchResult.offline())
        } else if (throwable is SessionException) {
            Single.just(HotelSearchWatchResult.invalidLogin())
        } else if (throwable is HttpException) {
            val response = throwable.response()
            val code = response?.code()
            if (code == 400) {
                val errorResponse = ApiErrorResponse.fromResponse(response)
                if (errorResponse != null && errorResponse.containsError(DUPLICATE_ALERT_ERROR_CODE)) {
                    Single.just(HotelSearchWatchResult.duplicate())
                } else {
                    KayakLogger.crashlyticsLogExtra(TAG_HTTP_ERROR_REPORT, errorResponse)
                    Single.error(throwable)
                }
            } else {
                Single.error(throwable)
            }
        } else {
            Single.error(throwable)
        }
        // Every throwable except NoSuchElementException is logged, including those turned into a
        // result. NoSuchElementException is what toSingle raises for an ineligible search.
        if (throwable !is NoSuchElementException) KayakLogger.crashlytics(throwable)
        return resultSingle
    }

    /**
     * Keeps the search only when it has a searchId and price alerts are allowed; otherwise the
     * Maybe completes empty. Callers treat empty either as an error (through toSingle) or as
     * success (through switchIfEmpty).
     */
    private fun getCurrentSearchForPriceAlertProcessing(searchMaybe: Maybe<HotelSearchData>): Maybe<HotelSearchData> {
        return searchMaybe.filter { it.searchId != null && applicationSettings.isPriceAlertsAllowed }
    }

    /**
     * Builds a WEEKLY alert in the selected currency for the request's dates, rooms and guests.
     * The cast requires the location id to be a StaysSearchRequestLocationIDSimple, and hotelId is
     * null for a search-wide alert.
     */
    private fun createPriceAlertCreationRequest(searchRequest: StaysSearchRequest, user: UserInfo, hotelId: String?): PriceAlertCreationRequest {
        return PriceAlertCreationRequest(
                user.isSignedIn, PriceAlertFrequency.WEEKLY,
                applicationSettings.selectedCurrencyCode, searchRequest.dates.checkIn,
                searchRequest.dates.checkOut, (searchRequest.location.locationID as StaysSearchRequestLocationIDSimple).id,
                hotelId, searchRequest.ptc.roomCount, searchRequest.ptc.guestCount,
                null, null)
    }


    /**
     * A null count in the alert matches any value. For example, roomCount null and guestCount 2
     * match a request for 1 room and 2 guests, but not one for 3 guests.
     */
    private fun isPTCMatching(details: HotelsExactDatesPriceAlertDetails, request: StaysSearchRequest): Boolean {
        val ptc = request.ptc
        return (details.roomCount == null || details.roomCount == ptc.roomCount)
                && (details.guestCount == null || details.guestCount == ptc.guestCount)
    }

    /**
     * The same wildcard rule applies to dates: a null date in the alert matches any request date.
     */
    private fun isDatesMatching(details: HotelsExactDatesPriceAlertDetails, request: StaysSearchRequest): Boolean {
        val checkIn = request.dates.checkIn
        val checkOut = request.dates.checkOut

        return (details.checkInDate == null || details.checkInDate == checkIn) // Checkin are matching
                && (details.checkOutDate == null || details.checkOutDate == checkOut) // Checkout are matching
    }

    /**
     * A city request compares its own id with the alert's cityId. A place id request must be in
     * the CITY category and compares cityIdForBuzz. Every other location type never matches.
     */
    private fun isLocationMatching(details: HotelsExactDatesPriceAlertDetails, request: StaysSearchRequest, locationType: SearchLocationCategory?): Boolean {
        return when (request.location.locationType) {
            SearchLocationType.CITY ->
                (request.location.locationID as StaysSearchRequestLocationIDSimple).id == details.cityId // CityId are matching

            SearchLocationType.PLACE_ID ->
                locationType == SearchLocationCategory.CITY
                        && request.location.cityIdForBuzz == details.cityId // Buzz data CityId are matching

            else -> false
        }
    }

    companion object {
        /**
         * Delay between two polls of the same search.
         */
        private const val DELAY_MILLIS = 1000L

        /**
         * Error code looked for in a 400 body to report a duplicate alert.
         */
        private const val DUPLICATE_ALERT_ERROR_CODE = "DUPLICATE_ALERTS"
        /**
         * Key under which a non-duplicate 400 body is logged.
         */
        private const val TAG_HTTP_ERROR_REPORT = "HTTP_REPORT"
    }
}
