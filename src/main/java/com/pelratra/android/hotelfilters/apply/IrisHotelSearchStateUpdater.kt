/*
 * Turns each stays poll answer into a HotelSearchData through a HotelSearchResults.Builder, and
 * rebuilds that state when the user sorts, filters, picks suggested filters, watches stays or
 * changes approval. Every change starts a builder from the current state, sets what changed, then
 * runs recompute or derive. derive reads irisFilterData, request, sort, sortMap and the inline ad
 * settings back from the builder, so those must be set before it runs. Filters travel in a loop:
 * the server's filter data becomes the screens' HotelFilterData in toHotelFilterData, and
 * applyFilterData writes the screens' picks back onto the server's items and ranges.
 */
package com.pelratra.android.hotelfilters.apply

import android.app.Application
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.error.IrisErrorException
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.PriceUtils
import com.pelratra.android.hotels.search.iris.stays.HotelFilterSorter
import com.pelratra.android.hotels.search.iris.stays.ResultsCollator
import com.pelratra.android.hotels.search.iris.stays.SearchDataMapper
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.NameFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.PriceRangeFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.SelectionSource
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchState
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.PropertyVisibility
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StayPropertyTypeInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchResults
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.filter.FreeAmenity
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchValueSetFilterItem
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisRangeFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisValueSetFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.PropertyFilter
import com.pelratra.android.search.iris.v1.hotels.model.filter.ValueSetItemType
import com.pelratra.android.search.iris.v1.hotels.model.filter.ValueSetMode
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.iris.v1.hotels.model.response.HotelResultDetail
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdConfig
import com.pelratra.android.search.iris.v1.hotels.model.response.InlineAdSortMapPlacement
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisHotelSearchPollingStatus
import com.pelratra.android.streamingsearch.model.ErrorInfo
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry
import com.pelratra.android.streamingsearch.service.FatalErrorType
import java.io.IOException
import java.math.BigDecimal

/**
 * Turns the stays poll answers into HotelSearchData and keeps that state in step when the user
 * filters, sorts, watches or changes approval. The server's filter data (IrisHotelSearchFilterData)
 * stays the truth; the HotelFilterData the filter screens edit is made from it and written back
 * into it.
 */
class IrisHotelSearchStateUpdater(
    private val filterSorter: HotelFilterSorter,
    private val resultsCollator: ResultsCollator,
    private val applicationSettings: AppConfig,
    private val application: Application,
) : SearchDataMapper {

    override fun setNoOrLowSimilarResults(
        currentSearchData: HotelSearchData,
        similarResults: List<HotelResult>
    ): HotelSearchData {
        // Results already on the list are not suggested again.
        val shownIds = currentSearchData.visibleResultsWithAds
            .filterIsInstance<HotelResult>()
            .map { it.hotelId }
            .toSet()
        // The list is stored without recomputing. The next derive empties it unless the search is
        // complete and the visible results count as low.
        return HotelSearchResults.Builder(currentSearchData)
            .withResultsSimilarToNoOrLowRemaining(similarResults.filter { it.hotelId !in shownIds })
            .build()
    }

    override fun changeSorting(currentSearchData: HotelSearchData, hotelSort: HotelSortType?): HotelSearchData {
        // The sort goes on the builder first because derive reads builder.sort. A null sort is
        // ordered as FEATURED there.
        val builder = HotelSearchResults.Builder(currentSearchData).withSort(hotelSort)
        return recompute(builder, currentSearchData)
    }

    override fun changeFilter(currentSearchData: HotelSearchData, newFilterState: HotelFilterData?): HotelSearchData {
        // A state that is not HotelSearchResults has no server filter data. newIris then stays
        // null and only the active filter is replaced.
        val searchResults = currentSearchData as? HotelSearchResults
        val currentIris = searchResults?.irisFilterData
        // A null newFilterState keeps the server filter as it is. It does not clear it.
        val newIris = currentIris?.let { if (newFilterState != null) applyFilterData(it, newFilterState, searchResults.hotelIdList.orEmpty()) else it }
        val builder = HotelSearchResults.Builder(currentSearchData)
            .withIrisFilterData(newIris)
            .withActiveFilter(newFilterState?.deepCopy()) // a copy: its summaries count the picks made in place
        // The suggested filters are only re-marked when there is server filter data to check them
        // against.
        if (newIris != null) {
            builder.withActiveYourFilters(markYourFilters(currentSearchData.activeYourFilters, newIris))
        }
        return recompute(builder, currentSearchData)
    }

    override fun applyYourFilters(
        currentSearchData: HotelSearchData,
        yourFilters: List<StreamingPollYourFiltersEntry>?,
        isReset: Boolean
    ): HotelSearchData {
        val searchResults = currentSearchData as? HotelSearchResults
        // The state comes back unchanged when it has no server filter data or when the sorter
        // returns no new filter data.
        val currentIris = searchResults?.irisFilterData ?: return currentSearchData
        val newIris = filterSorter.applyFilterSelections(
            currentIris,
            yourFilters.orEmpty(),
            isReset,
            searchResults.hotelIdList.orEmpty()
        ) ?: return currentSearchData
        // The screen filter is rebuilt from the new server data so the screens show the suggested
        // picks. The city ids are carried over from the current active filter.
        val builder = HotelSearchResults.Builder(currentSearchData)
            .withIrisFilterData(newIris)
            .withActiveFilter(toHotelFilterData(newIris, currentSearchData.activeFilter?.ctids))
            .withActiveYourFilters(markYourFilters(currentSearchData.activeYourFilters, newIris))
        return recompute(builder, currentSearchData)
    }

    override fun setWatchStates(
        currentSearchData: HotelSearchData,
        searchWatchState: WatchState?,
        watchedHotelIds: Set<String>
    ): HotelSearchData {
        // Every result is set to watched or not watched by whether its id is in the set. Only an
        // IrisHotelResult whose state differs is rebuilt; all others are returned as they are.
        val update: (HotelResult) -> HotelResult = { result ->
            val newState = if (result.hotelId in watchedHotelIds) WatchState.WATCHED else WatchState.NOT_WATCHED
            if (result is IrisHotelResult && result.watchState != newState) IrisHotelResult(result, newState) else result
        }
        // Results are swapped in every list, but filtering and sorting are not redone, because
        // watching changes neither. A null search watch state is stored as UNDETERMINED.
        return HotelSearchResults.Builder(currentSearchData)
            .withWatchState(searchWatchState ?: WatchState.UNDETERMINED)
            .withWatchedHotelIds(watchedHotelIds)
            .withResultsReplaced(currentSearchData, update)
            .build()
    }

    override fun updateApprovalState(
        currentSearchData: HotelSearchData,
        hotelId: String,
        approvalDetails: TripApprovalDetails?
    ): HotelSearchData {
        // Only IrisHotelResults with the given id get the new approval details. A null details
        // value is written as null.
        val update: (HotelResult) -> HotelResult = { result ->
            if (result is IrisHotelResult && result.hotelId == hotelId) result.copy(approvalDetails = approvalDetails) else result
        }
        return HotelSearchResults.Builder(currentSearchData)
            .withResultsReplaced(currentSearchData, update)
            .build()
    }

    override fun mergeFilterDataIntoRequest(
        request: IrisHotelRequestAdapter,
        filterState: HotelFilterData?
    ): IrisHotelRequestAdapter {
        // With no filter state, or no location filter in it, the request goes out unchanged.
        val location = filterState?.location ?: return request
        // Only a location chosen in the filters changes what the server is asked; every other
        // filter is applied on this side.
        return if (location.isSelectedLocationSet) {
            request.withAttributes(filterReferenceLocation = location.toLatLon())
        } else {
            request
        }
    }

    /**
     * This is the inverse of toSortOption, so every HotelSortType survives a round trip. A missing
     * server sort falls back to FEATURED.
     */
    override fun toHotelSort(irisHotelSort: SortOption?): HotelSortType = when (irisHotelSort) {
        SortOption.PRICE_ASCENDING -> HotelSortType.CHEAPEST
        SortOption.POINTS_DESCENDING -> HotelSortType.POINTS
        SortOption.STARS_DESCENDING -> HotelSortType.STARS
        SortOption.RATING_DESCENDING -> HotelSortType.REVIEWS
        SortOption.DISTANCE_ASCENDING -> HotelSortType.CLOSEST
        SortOption.DEALS_DESCENDING -> HotelSortType.DEALS
        SortOption.FEATURED_DESCENDING, null -> HotelSortType.FEATURED
    }

    override fun generateSearchData(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse,
        resultMap: Map<String, IrisHotelResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        hotelIdList: List<String>,
        currentSearchData: HotelSearchData,
        hotelPriceList: List<Int>
    ): HotelSearchData {
        // previous is null when the current state is not HotelSearchResults. Then no earlier
        // filters, watched ids or sort map are carried into this answer.
        val previous = currentSearchData as? HotelSearchResults
        val builder = HotelSearchResults.Builder(currentSearchData)
        // The lists are the poller's accumulators, which change with the next poll: keep copies.
        val ids = ArrayList(hotelIdList)

        // The merged filter data must be ready before the builder chain, because the active
        // filter, property types and derive all use it.
        val irisFilter = mergeResponseFilter(previous, response.filterData, ids)

        // Any status except FIRST_PHASE counts as first phase done, COMPLETE included. So a
        // COMPLETE answer gives SEARCH_FINISHED with both flags true, while FIRST_PHASE gives
        // SEARCH_REQUESTED.
        val firstPhaseComplete = response.status != IrisHotelSearchPollingStatus.FIRST_PHASE
        val searchComplete = response.status == IrisHotelSearchPollingStatus.COMPLETE
        // One timestamp is read, so that when the first phase and the whole search end in the same
        // poll, both finish times are equal.
        val now = System.nanoTime()
        val status = when {
            searchComplete -> HotelSearchState.SEARCH_FINISHED
            firstPhaseComplete -> HotelSearchState.SEARCH_FIRST_PHASE_FINISHED
            else -> HotelSearchState.SEARCH_REQUESTED
        }

        // Results of stays the user watches keep their watched state through the polls.
        val watchedIds = previous?.watchedHotelIds.orEmpty()
        // The values are widened to SearchMessageMarker because derive takes the same map type
        // that recompute passes.
        val results: Map<String, SearchMessageMarker> = resultMap.mapValues { (id, result) ->
            if (id in watchedIds && result.watchState != WatchState.WATCHED) IrisHotelResult(result, WatchState.WATCHED) else result
        }

        // A poll is reported as safe only when there is no fatal error, and a failure explanation
        // is built only when there is one. The sort map falls back to the previous one when the
        // answer has none. Only hotel types that have both an id and a cheapest price become
        // property type infos.
        builder.withRequest(request)
            .withStatus(status)
            .withIsFirstPhaseComplete(firstPhaseComplete)
            .withIsSearchComplete(searchComplete)
            .withSearchId(response.searchId)
            .withCurrencyCode(response.currencyCode)
            .withSharingPath(response.shareUrl)
            .withCityCenter(response.coordinates?.let { LatLng(it.latitude, it.longitude) })
            .withIsCubaSearch(response.meta?.isCubaSearch ?: false)
            .withIsStarsProhibited(response.meta?.isStarsProhibited ?: false)
            .withIsPrivateLockedResultAvailable(response.meta?.isPrivateDealsLocked ?: false)
            .withIsKoreanLocation(response.countryCodes.orEmpty().any { it.equals(KOREA_COUNTRY_CODE, ignoreCase = true) })
            .withLocationType(response.placeType?.let { type -> SearchLocationCategory.values().find { it.name == type.name } })
            .withDisplayMessages(response.displayMessages.orEmpty()
                .filter { it.isNotEmpty }
                .map { SearchDisplayMessage(it.header, it.text, it.linkText, it.linkUrl) })
            .withResponseNumRooms(request.ptc.roomCount)
            .withResponseNumNights(request.dates.dayCount)
            .withIsSafePollResponseAvailable(response.fatal == null)
            .withFatal(response.fatal)
            .withFailureExplanation(response.fatal?.let { mapResponseError(response) })
            .withIrisFilterData(irisFilter)
            .withIrisResultDetails(ArrayList(resultDetailMap.values))
            .withHotelIdList(ids)
            .withHotelPriceList(ArrayList(hotelPriceList))
            .withSortMap(response.sortMap ?: previous?.sortMap)
            .withPropertyTypeInfos(irisFilter?.hotelType?.items.orEmpty().mapNotNull { item ->
                val key = item.id
                val price = item.cheapestPrice
                if (key != null && price != null) StayPropertyTypeInfo(key, price) else null
            })
        // These three are set only when the answer carries them, so values from earlier polls are
        // kept otherwise.
        response.travelPolicySummary?.let { builder.travelPolicySummary = it }
        response.inlineAdConfig?.let { builder.withInlineAdConfig(it) }
        response.inlineAdSortMap?.let { builder.withInlineAdSortMap(it) }
        // Each finish time is stamped by the first poll that reaches its phase, and later polls
        // keep that first value.
        if (firstPhaseComplete && currentSearchData.firstPhaseFinishNanos == null) {
            builder.withFirstPhaseFinishNanos(now)
        }
        if (searchComplete && currentSearchData.finishNanos == null) {
            builder.withFinishNanos(now)
        }
        // The default sort is used only while no sort is chosen, so a sort the user picked
        // survives later polls.
        if (currentSearchData.sort == null) {
            builder.withSort(toHotelSort(filterSorter.getDefaultSorting(request)))
        }
        if (irisFilter != null) {
            builder.withActiveFilter(toHotelFilterData(irisFilter, response.cityIds))
            // The answer's suggested filters win over the current ones. Either list is re-marked
            // against the merged filter.
            val yourFilters = response.yourFilters ?: currentSearchData.activeYourFilters
            builder.withActiveYourFilters(markYourFilters(yourFilters, irisFilter))
        } else {
            // Without filter data there is nothing to mark against, so the answer's entries are
            // stored as they come.
            response.yourFilters?.let { builder.withActiveYourFilters(it) }
        }
        // Filters carried from the previous search are now part of the filter data.
        if (irisFilter != null && response.filterData != null) {
            builder.withTransferredFilters(null)
        }

        // builder.sortMap is the one just chosen above: the answer's own, or the previous one.
        return derive(builder, results, ids, builder.sortMap, searchComplete)
    }

    /**
     * Both must hold: the error is an IOException or a Retrofit error, and the device also reports
     * being offline.
     */
    override fun isOfflineThrowable(throwable: Throwable): Boolean =
        (throwable is IOException || NetworkUtils.isRetrofitError(throwable)) && NetworkUtils.deviceIsOffline(application)

    override fun mapThrowable(isOffline: Boolean, throwable: Throwable): ErrorInfo {
        // Messages from the server's error body are used when there is one. Each entry gives its
        // description, or else its code, and entries with neither are dropped. Any other throwable
        // gives its message, or else its class's simple name.
        val errorResponse = (throwable as? IrisErrorException)?.errorResponse
        return if (errorResponse != null) {
            ErrorInfo(errorResponse.errorMessage, errorResponse.errors.mapNotNull { it.errorDescription ?: it.errorCode }, null)
        } else {
            ErrorInfo(throwable.message ?: throwable.javaClass.simpleName, null, null)
        }
    }

    // ---------------------------------------------------------------- results

    private fun mapResponseError(response: IrisHotelSearchResponse): ErrorInfo {
        val cause = response.fatalCause
        val error = response.error
        // The answer's own error wins over its fatal cause. With neither, the text is the fatal
        // type's name.
        return when {
            error != null -> ErrorInfo(error.errorMessage, error.errors.map { it.errorDescription ?: it.errorCode }, null)
            cause != null -> mapThrowable(response.fatal == FatalErrorType.OFFLINE, cause)
            else -> ErrorInfo(response.fatal?.name, null, null)
        }
    }

    /**
     * The filter data of a new answer starts from the server's; the selections already made in
     * this search and the ones carried over from the previous search are put on it.
     */
    private fun mergeResponseFilter(
        previous: HotelSearchResults?,
        responseFilter: IrisHotelSearchFilterData?,
        hotelIdList: List<String>
    ): IrisHotelSearchFilterData? {
        val searchDataFilter = previous?.irisFilterData
        // With no filter data in this answer, the state's current filter data is kept, even if
        // that is null.
        responseFilter ?: return searchDataFilter
        // Selections carried from the previous search are applied onto this answer's filter data
        // first.
        val transferred = previous?.transferredFilters?.let { applyFilterData(responseFilter, it, hotelIdList) }
        return when {
            // With carried-over selections, the sorter merges the state's filter, or the answer's
            // filter when the state has none, with the carried-over and the answer's filter.
            transferred != null ->
                filterSorter.mergeFilters(searchDataFilter ?: responseFilter, transferred, responseFilter, hotelIdList)
            searchDataFilter != null -> filterSorter.mergeFilters(searchDataFilter, responseFilter, hotelIdList)
            else -> responseFilter
        }
    }

    /**
     * Reapplies filters and sort to the results a state already holds.
     */
    private fun recompute(builder: HotelSearchResults.Builder, currentSearchData: HotelSearchData): HotelSearchData {
        val searchResults = currentSearchData as? HotelSearchResults
        val hotelIdList = searchResults?.hotelIdList
        // States without a hotel id list have no results to filter or sort, so only the builder's
        // changes are built.
        if (hotelIdList == null) {
            return builder.build()
        }
        // Results are keyed by hotel id. Completeness and the sort map are the ones the state
        // already holds.
        val results = currentSearchData.allResults.associateBy { it.hotelId }
        return derive(builder, results, hotelIdList, searchResults.sortMap, currentSearchData.isSearchComplete)
    }

    /**
     * Filters, sorts and collates the results, and fills in everything that follows from them.
     */
    private fun derive(
        builder: HotelSearchResults.Builder,
        resultsMap: Map<String, SearchMessageMarker>,
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        isSearchComplete: Boolean
    ): HotelSearchData {
        // Debug filters run first, and every later step works only on what they leave.
        val shownResults = filterSorter.applyHotelsDebugFilters(resultsMap)
        val hotelResults = shownResults.values.filterIsInstance<HotelResult>().associateBy { it.hotelId }
        val irisFilter = builder.irisFilterData
        val request = builder.request
        val sortOption = toSortOption(builder.sort ?: HotelSortType.FEATURED)
        val safeSortMap = sortMap.orEmpty()

        // applyFilters gives positions in hotelIdList. For ids [a, b, c], positions [0, 2, 5] give
        // {a, c}: 5 has no id and is dropped. c would also go if the debug filters removed it.
        val filteredIds = filterSorter.applyFilters(hotelIdList, irisFilter)
            .mapNotNull { hotelIdList.getOrNull(it) }
            .filter { shownResults.containsKey(it) }
            .toSet()
        val sortedIds = filterSorter.applySorting(hotelIdList, safeSortMap, sortOption)
        // The combined list is deduplicated, so a stay shows once and visibleIds.size counts
        // stays.
        val visibleIds = filterSorter.combineFilteredAndSorted(filteredIds, sortedIds).distinct()
        val visibleWithAds = resultsCollator.collate(
            shownResults, visibleIds, sortedIds, filteredIds, sortOption, builder.inlineAdConfig, builder.inlineAdSortMap
        )
        // Each best entry's sort option is mapped back to a HotelSortType. Entries whose id has no
        // hotel result are dropped.
        val bestPerSort = filterSorter.findBestResultPerSort(hotelIdList, safeSortMap, filteredIds, hotelResults, request)
            .mapNotNull { (option, id) -> hotelResults[id]?.let { toHotelSort(option) to it } }
            .toMap()

        // All results follow the order of hotelIdList, once each, and only for ids that have a
        // hotel result.
        val allResults = hotelIdList.distinct().mapNotNull { hotelResults[it] }
        // A visible result without a usable price is skipped. If none has a price, cheapestVisible
        // is null.
        val cheapestVisible = visibleIds.mapNotNull { priceOf(hotelResults[it]) }.minOrNull()
        // Filtered-out results cheaper than the cheapest visible one are counted. With visible
        // prices 120 and 150, and hidden ones 90, 130 and 100, the list is [90, 100]: a count of 2
        // and a cheapest of 90. With no visible price, every priced hidden result counts.
        val cheaperHidden = allResults
            .filter { it.hotelId !in filteredIds }
            .mapNotNull { priceOf(it) }
            .filter { cheapestVisible == null || it < cheapestVisible }
        val filtersActive = irisFilter?.isActive == true
        // Low means fewer visible results than the configured threshold while filters hide some.
        // With a threshold of 5, 3 visible out of 10 is low, but 3 out of 3 is not.
        val lowResults = visibleIds.size < applicationSettings.noOrLowResultsThreshold
                && allResults.size > visibleIds.size

        // Hidden-cheaper counts are reported only while a filter is active. The no-or-low notice
        // shows only when the search is complete and the results are low.
        builder.withAllResults(allResults)
            .withIsAllResultsEmpty(allResults.isEmpty())
            .withVisibleResultsCount(visibleIds.size)
            .withVisibleResultsWithAds(visibleWithAds)
            .withCheapestResultsPerSort(bestPerSort)
            .withIsFiltersHideAllResults(allResults.isNotEmpty() && visibleIds.isEmpty())
            .withCheaperResultsHiddenByFilters(if (filtersActive) cheaperHidden.size else 0)
            .withCheapestResultHiddenByFilters(if (filtersActive) cheaperHidden.minOrNull() else null)
            .withIsThereResultsWithPricesOrSearchComplete(isSearchComplete || allResults.any { priceOf(it) != null })
            .withIsHotelLocationFilterVisible(irisFilter?.distance?.values?.isNotEmpty() == true)
            .withNoOrLowResultsStatus(if (isSearchComplete && lowResults) PropertyVisibility.V1 else PropertyVisibility.NOT_VISIBLE)
        builder.hasResultsWithPoints = allResults.any { (it.cashBackPoints ?: 0) > 0 }
        // The suggested similar stays are kept only in the one case where the no-or-low notice
        // shows.
        if (!isSearchComplete || !lowResults) {
            builder.withResultsSimilarToNoOrLowRemaining(emptyList())
        }
        return builder.build()
    }

    private fun priceOf(result: HotelResult?): BigDecimal? {
        // Info prices and zero or negative prices count as no price, so they never become a
        // cheapest value.
        val price = result?.generatePrice(1, 1) ?: return null
        return if (PriceUtils.isInfoPrice(price) || price.signum() <= 0) null else price
    }

    /**
     * The when covers every HotelSortType, so adding a sort type fails to compile until it is
     * mapped here.
     */
    private fun toSortOption(sort: HotelSortType): SortOption = when (sort) {
        HotelSortType.FEATURED -> SortOption.FEATURED_DESCENDING
        HotelSortType.POINTS -> SortOption.POINTS_DESCENDING
        HotelSortType.CHEAPEST -> SortOption.PRICE_ASCENDING
        HotelSortType.CLOSEST -> SortOption.DISTANCE_ASCENDING
        HotelSortType.REVIEWS -> SortOption.RATING_DESCENDING
        HotelSortType.STARS -> SortOption.STARS_DESCENDING
        HotelSortType.DEALS -> SortOption.DEALS_DESCENDING
    }

    private fun markYourFilters(
        entries: List<StreamingPollYourFiltersEntry>,
        filter: IrisHotelSearchFilterData
    ): List<StreamingPollYourFiltersEntry> = entries.map {
        // An entry with no selections is never marked selected. Otherwise the sorter decides from
        // the filter data. The list keeps the entries' order.
        it.setSelected(it.filterSelections.isNotEmpty() && filterSorter.isFilterSelectionListSelected(filter, it.filterSelections))
    }

    private fun HotelSearchResults.Builder.withResultsReplaced(
        from: HotelSearchData,
        update: (HotelResult) -> HotelResult
    ): HotelSearchResults.Builder = apply {
        // The update runs over all four lists the state holds results in, so a changed stay looks
        // the same in each. Ads and other markers in the visible list are left as they are.
        withAllResults(from.allResults.map(update))
        withVisibleResultsWithAds(from.visibleResultsWithAds.map { if (it is HotelResult) update(it) else it })
        withCheapestResultsPerSort(from.cheapestResultsPerSort.mapValues { update(it.value) })
        withResultsSimilarToNoOrLowRemaining(from.resultsSimilarToNoOrLowRemaining.map(update))
    }

    // ---------------------------------------------------------------- filters: server form to screen form

    private fun toHotelFilterData(filter: IrisHotelSearchFilterData, ctids: List<String>?): HotelFilterData {
        // The constructor takes its arguments by position, so the order below must match
        // HotelFilterData. A freebie or other category whose item is missing becomes null.
        val freebies = filter.freebies
        val other = filter.other
        val data = HotelFilterData(
            filter.stars.toOptionFilters(),
            filter.price?.toPriceRangeFilter(),
            filter.amenities.toOptionFilters(),
            filter.reviews.toOptionFilters(),
            filter.ambiance.toOptionFilters(),
            filter.hotelType.toOptionFilters(),
            filter.bookingSites.toOptionFilters(),
            freebies.categoryFor(FreeAmenity.FREE_BREAKFAST.key),
            freebies.categoryFor(FreeAmenity.FREE_INTERNET.key),
            freebies.categoryFor(FreeAmenity.FREE_CANCELLATION.key),
            freebies.categoryFor(FreeAmenity.FREE_PARKING.key),
            freebies.categoryFor(FreeAmenity.FREE_AIRPORT_SHUTTLE.key),
            other.categoryFor(PropertyFilter.PROPERTIES_WITHOUT_PRICE.key),
            other.categoryFor(PropertyFilter.GOOD_DEALS.key),
            other.categoryFor(PropertyFilter.PROPERTIES_WITHOUT_PHOTOS.key),
            filter.neighborhood.toOptionFilters(),
            ctids.orEmpty(),
            ArrayList(),
            filter.cityOnly?.items?.firstOrNull()?.toCategoryFilter(),
            filter.distance?.toLocationFilter(filter.location),
            filter.cities.toOptionFilters(),
        )
        // the names picked come back as the user's, first one first
        filter.hotelNames?.items.orEmpty().asReversed().forEach {
            // A type name that has no NameFilterType counterpart makes valueOf throw.
            data.names.addName(NameFilter(it.displayValue, it.id, NameFilter.NameFilterType.valueOf(it.itemType.name)))
        }
        // The last change source is carried over so that applyFilterData can write it back.
        data.lastChangeSource = filter.lastChangeSource
        return data
    }

    /**
     * A missing filter or item list gives null, not an empty list. An option's value is key(), the
     * same key withOptions matches on, so the two must agree.
     */
    private fun IrisValueSetFilter?.toOptionFilters(): List<OptionFilter>? = this?.items?.map { item ->
        OptionFilter(
            item.isDisabled, item.key(), item.displayValue, item.cheapestPrice,
            item.isSelected, item.defaultValue, item.resultCount, item.imagePath
        )
    }

    private fun IrisValueSetFilter?.categoryFor(key: String): CategoryFilter? =
        this?.items?.find { it.id == key }?.toCategoryFilter()

    private fun IrisHotelSearchValueSetFilterItem.toCategoryFilter() =
        CategoryFilter(isDisabled, displayValue, cheapestPrice, isSelected, defaultValue)

    /**
     * Items without an id are keyed by their display value.
     */
    private fun IrisHotelSearchValueSetFilterItem.key(): String = id ?: displayValue

    /**
     * A missing average price becomes 0. When the range is active, the scale runs over the whole
     * list, 0 to lastIndex, and the chosen indexes are passed after the count.
     */
    private fun IrisRangeFilter.toPriceRangeFilter(): PriceRangeFilter {
        val defaultPrice = averagePrice ?: 0
        val minIndex = indexOf(minValue, true)
        val maxIndex = indexOf(maxValue, false)
        return if (isActive()) {
            PriceRangeFilter(values.isEmpty(), values, 0, values.lastIndex, defaultPrice, count, minIndex, maxIndex)
        } else {
            PriceRangeFilter(values.isEmpty(), values, minIndex, maxIndex, defaultPrice, count)
        }
    }

    private fun IrisRangeFilter.toLocationFilter(location: IrisHotelSearchLatLon?): HotelLocationFilter {
        // This constructor's first argument goes to RangeFilter's disabled flag.
        val locationFilter = HotelLocationFilter(
            values.isEmpty(), values, indexOf(minValue, true), indexOf(maxValue, false), 0, locationName
        )
        // A chosen location is set only when the server has one. Its name falls back to the
        // filter's location name, then to empty.
        if (location != null) {
            locationFilter.setSelectedLocation(location.name ?: locationName ?: "", location.latitude, location.longitude)
        }
        return locationFilter
    }

    /**
     * Screen ranges hold indexes into values, the server's hold the values themselves.
     */
    private fun IrisRangeFilter.indexOf(value: Int, isLower: Boolean): Int {
        // For values [50, 100, 150, 200], a lower bound of 120 gives 2 (first value ≥ 120), and an
        // upper bound of 120 gives 1 (last value ≤ 120). With no match, a lower bound of 300 gives
        // 3 and an upper bound of 10 gives 0. An empty scale gives 0 and -1.
        if (values.isEmpty()) return if (isLower) 0 else -1
        val index = if (isLower) values.indexOfFirst { it >= value } else values.indexOfLast { it <= value }
        return when {
            index >= 0 -> index
            isLower -> values.lastIndex
            else -> 0
        }
    }

    private fun IrisRangeFilter.valueAt(index: Int, isLower: Boolean): Int = when {
        // The ends of the scale are the server's defaults, so a range moved back there is inactive.
        isLower && index <= 0 -> defaultMinValue
        // For values [50, 100, 150, 200], lower index 0 gives defaultMinValue, upper index 3 gives
        // defaultMaxValue, and index 2 gives 150.
        !isLower && index >= values.lastIndex -> defaultMaxValue
        else -> values[index]
    }

    // ---------------------------------------------------------------- filters: screen form to server form

    private fun applyFilterData(filter: IrisHotelSearchFilterData, data: HotelFilterData, hotelIdList: List<String>): IrisHotelSearchFilterData {
        // Each part is rebuilt from the screen data on a copy of the server filter. Parts the
        // server sent as null stay null.
        val location = data.location
        val freebieCategories = mapOf(
            FreeAmenity.FREE_BREAKFAST.key to data.breakfast,
            FreeAmenity.FREE_INTERNET.key to data.internet,
            FreeAmenity.FREE_CANCELLATION.key to data.freeCancel,
            FreeAmenity.FREE_PARKING.key to data.parking,
            FreeAmenity.FREE_AIRPORT_SHUTTLE.key to data.shuttle,
        )
        val cityOnly = data.onlyHotelsInCity
        return filter.copy(
            price = filter.price?.withRange(data.prices),
            distance = filter.distance?.withRange(location),
            amenities = filter.amenities.withOptions(data.amenities),
            ambiance = filter.ambiance.withOptions(data.ambience),
            bookingSites = filter.bookingSites.withOptions(data.sites),
            stars = filter.stars.withOptions(data.rangedStars),
            reviews = filter.reviews.withOptions(data.rangedReviews),
            hotelType = filter.hotelType.withOptions(data.propertyTypes),
            neighborhood = filter.neighborhood.withOptions(data.neighborhoods),
            cities = filter.cities.withOptions(data.cities),
            other = filter.other?.let { other ->
                val categories = mapOf(
                    PropertyFilter.PROPERTIES_WITHOUT_PRICE.key to data.noPrice,
                    PropertyFilter.GOOD_DEALS.key to data.dealsOnly,
                    PropertyFilter.PROPERTIES_WITHOUT_PHOTOS.key to data.noPhotos,
                )
                // Items with no screen category, and the other items of the list, keep their
                // current selection.
                other.copy(items = other.items?.map { item ->
                    val category = categories[item.id]
                    if (category == null) item else item.withSelection(category.isSelected, category.selectionType)
                })
            },
            hotelNames = data.names.names.let { names ->
                IrisValueSetFilter(ValueSetMode.UNION, names.map {
                    // The name list is rebuilt from the screen names alone, each marked as the
                    // user's pick. Its bucket array follows the items' order.
                    IrisHotelSearchValueSetFilterItem(it.label, it.id, userValue = true, itemType = ValueSetItemType.valueOf(it.type.name), selectionType = SelectionSource.USER)
                }, names.map { it.bucket(filter.brands, hotelIdList) }.toTypedArray())
            },
            freebies = filter.freebies?.let { freebies ->
                freebies.copy(items = freebies.items?.map { item ->
                    val category = freebieCategories[item.id]
                    if (category == null) item else item.withSelection(category.isSelected, category.selectionType)
                })
            },
            cityOnly = filter.cityOnly?.let { only ->
                only.copy(items = only.items?.mapIndexed { index, item ->
                    if (index != 0 || cityOnly == null) item else item.withSelection(cityOnly.isSelected, cityOnly.selectionType)
                })
            },
            location = when {
                // With no location filter, the server's location is kept. A set location replaces
                // it, and an unset one clears it.
                location == null -> filter.location
                location.isSelectedLocationSet -> location.toLatLon()
                else -> null
            },
            lastChangeSource = data.lastChangeSource ?: filter.lastChangeSource,
        )
    }

    /**
     * The stays a name keeps, by their positions: a stay its own, a brand or brand group its brand's bucket (the
     * brands' ids are "<type key>-<id>").
     */
    private fun NameFilter.bucket(brands: IrisValueSetFilter?, hotelIdList: List<String>): IntArray = when (type) {
        // A stay's bucket is its position: for ids [x, y, z], stay y gives [1]. An id not found,
        // or a brand with no matching item or bucket, gives an empty array.
        NameFilter.NameFilterType.HOTEL -> hotelIdList.indexOf(id).let { if (it < 0) intArrayOf() else intArrayOf(it) }
        else -> brands?.items?.indexOfFirst { it.id == "${type.smartyTypeKey}-$id" }?.let { brands.buckets?.getOrNull(it) } ?: intArrayOf()
    }

    private fun IrisValueSetFilter?.withOptions(options: List<OptionFilter>?): IrisValueSetFilter? {
        // A missing filter or option list leaves the filter as it is. If two options share a
        // value, the last one is used.
        if (this == null || options == null) return this
        val byKey = options.associateBy { it.value }
        return copy(items = items?.map { item ->
            val option = byKey[item.key()]
            // Items with no matching option keep their state.
            if (option == null) item else item.withSelection(option.isSelected, option.selectionType)
        })
    }

    private fun IrisHotelSearchValueSetFilterItem.withSelection(
        selected: Boolean,
        source: SelectionSource?
    ): IrisHotelSearchValueSetFilterItem = when {
        // Picks from the user are always written. Any other pick is written only when it differs
        // from the current state, and is then tagged USER. An item that is false and gets picked
        // true with a null source becomes userValue true with USER.
        source == SelectionSource.USER || source == SelectionSource.USER_NONE_ALL ->
            copy(userValue = selected, selectionType = source)
        selected != isSelected -> copy(userValue = selected, selectionType = SelectionSource.USER)
        else -> this
    }

    private fun IrisRangeFilter.withRange(range: RangeFilter?): IrisRangeFilter {
        // A null range or an empty scale leaves the filter unchanged.
        if (range == null || values.isEmpty()) return this
        val min = valueAt(range.selectedMinimum, true)
        val max = valueAt(range.selectedMaximum, false)
        // Unchanged bounds return the same filter, so moving the handles back records no user
        // selection.
        return if (min == minValue && max == maxValue) {
            this
        } else {
            copy(minUserValue = min, maxUserValue = max, selectionType = SelectionSource.USER)
        }
    }

    /**
     * Missing coordinates become 0.0.
     */
    private fun HotelLocationFilter.toLatLon() =
        IrisHotelSearchLatLon(name = selectedLocation, latitude = selectedLatitude ?: 0.0, longitude = selectedLongitude ?: 0.0)

    private companion object {
        // Country codes are compared to this ignoring case.
        const val KOREA_COUNTRY_CODE = "KR"
    }
}
