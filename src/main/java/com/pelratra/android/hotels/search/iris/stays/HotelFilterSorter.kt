/*
 * Declares the filtering and sorting steps a stays search runs over hotel ids. These steps cover
 * debug-only result filtering, applying and merging filter data, ordering ids by a sort option and
 * picking one best hotel per sort. Several methods take the id list together with maps keyed by
 * hotel id, so those ids must match across the inputs.
 */
package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.filter.HotelFilterSet
import com.pelratra.android.search.iris.v1.hotels.model.filter.IrisHotelSearchFilterData
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

interface HotelFilterSorter {

    /**
     * Takes and returns the full result map, so filtering here removes entries by key.
     */
    fun applyHotelsDebugFilters(originalResultsMap: Map<String, SearchMessageMarker>): Map<String, SearchMessageMarker>
    /**
     * Takes both saved "your filters" entries and a reset flag along with the current filter data,
     * which may be null.
     */
    fun applyFilterSelections(
        filter: IrisHotelSearchFilterData?,
        yourFilters: List<StreamingPollYourFiltersEntry>,
        isReset: Boolean,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData?

    fun applyFilters(hotelIdList: List<String>, filterData: HotelFilterSet?): List<Int>

    /**
     * Both the sort map and the sort option may be null, so implementations must define an order
     * when either is missing.
     */
    fun applySorting(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        irisHotelSort: SortOption?,
    ): List<String>

    /**
     * Yields at most one hotel id per sort option, chosen from the filtered ids.
     */
    fun findBestResultPerSort(
        hotelIdList: List<String>,
        sortMap: Map<String, List<Int>>?,
        filteredIds: Set<String>,
        allResultsMap: Map<String, HotelResult>,
        request: StaysSearchRequest?,
    ): Map<SortOption, String>

    /**
     * Joins a filter result set with a sort order into one list of ids.
     */
    fun combineFilteredAndSorted(
        filteredIds: Set<String>,
        sortedIds: List<String>,
    ): List<String>

    /**
     * Works from a nullable request, so a default is needed even without one.
     */
    fun getDefaultSorting(request: StaysSearchRequest?): SortOption

    /**
     * Three-source overload; the two-source one below takes a user filter and search data filter.
     */
    fun mergeFilters(
        searchDataFilter: IrisHotelSearchFilterData?,
        filterForTransfer: IrisHotelSearchFilterData?,
        responseFilter: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData?

    fun mergeFilters(
        userFilter: IrisHotelSearchFilterData?,
        searchDataFilter: IrisHotelSearchFilterData?,
        hotelIdList: List<String>,
    ): IrisHotelSearchFilterData?

    fun isFilterSelectionListSelected(
        filter: IrisHotelSearchFilterData?,
        selectionList: List<FilterSelection>,
    ): Boolean
}
