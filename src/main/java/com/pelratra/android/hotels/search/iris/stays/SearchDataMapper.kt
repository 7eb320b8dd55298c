package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchState2
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.search.iris.v1.hotels.model.SortOption
import com.pelratra.android.search.iris.v1.hotels.model.request.IrisHotelRequestAdapter
import com.pelratra.android.search.iris.v1.hotels.model.response.HotelResultDetail
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import com.pelratra.android.streamingsearch.model.ErrorInfo
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry

internal interface SearchDataMapper {

    fun setNoOrLowSimilarResults(
        currentSearchData: HotelSearchState2,
        similarResults: List<HotelResult>
    ): HotelSearchState2

    /**
     * hotelSort may be null.
     */
    fun changeSorting(
        currentSearchData: HotelSearchState2,
        hotelSort: HotelSortType?
    ): HotelSearchState2

    fun changeFilter(
        currentSearchData: HotelSearchState2,
        newFilterState: HotelFilterData
    ): HotelSearchState2

    /**
     * yourFilters may be null; isReset is passed alongside it.
     */
    fun applyYourFilters(
        currentSearchData: HotelSearchState2,
        yourFilters: List<StreamingPollYourFiltersEntry>?,
        isReset: Boolean
    ): HotelSearchState2

    /**
     * searchWatchState may be null, while watchedHotelIds is never null but may be empty.
     */
    fun setWatchStates(
        currentSearchData: HotelSearchState2,
        searchWatchState: WatchState?,
        watchedHotelIds: Set<String>
    ): HotelSearchState2

    fun updateApprovalState(
        currentSearchData: HotelSearchState2,
        hotelId: String,
        approvalDetails: TripApprovalDetails?
    ): HotelSearchState2

    /**
     * filterState may be null; the merged result is still a request adapter.
     */
    fun mergeFilterDataIntoRequest(
        request: IrisHotelRequestAdapter,
        filterState: HotelFilterData?
    ): IrisHotelRequestAdapter

    /**
     * Accepts null but always returns a non-null HotelSortType.
     */
    fun toHotelSort(irisHotelSort: SortOption?): HotelSortType
    /**
     * Takes the raw response along with the result and detail maps, the id list and the price
     * list.
     */
    fun generateSearchData(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse,
        resultMap: Map<String, IrisHotelResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        hotelIdList: List<String>,
        currentSearchData: HotelSearchState2,
        hotelPriceList: List<Int>
    ): HotelSearchState2

    fun isOfflineThrowable(throwable: Throwable): Boolean
    /**
     * The offline flag is passed separately, so callers work it out first, for example with
     * isOfflineThrowable.
     */
    fun mapThrowable(isOffline: Boolean, throwable: Throwable): ErrorInfo
}
