/*
 * Declares the transformations that build and update hotel search data for a stays search. Most
 * methods take the current HotelSearchData and return an updated value, so callers chain them by
 * passing each result into the next call. The remaining methods convert filter state into a
 * request, map a nullable sort to a hotel sort type, and classify errors.
 */
package com.pelratra.android.hotels.search.iris.stays

import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData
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

interface SearchDataMapper {

    /**
     * Records the similar results for a search that has few or no results.
     */
    fun setNoOrLowSimilarResults(
        currentSearchData: HotelSearchData,
        similarResults: List<HotelResult>
    ): HotelSearchData

    fun changeSorting(
        currentSearchData: HotelSearchData,
        hotelSort: HotelSortType?
    ): HotelSearchData

    fun changeFilter(
        currentSearchData: HotelSearchData,
        newFilterState: HotelFilterData?
    ): HotelSearchData

    /**
     * The entries may be null, and the reset flag is passed in separately from them.
     */
    fun applyYourFilters(
        currentSearchData: HotelSearchData,
        yourFilters: List<StreamingPollYourFiltersEntry>?,
        isReset: Boolean
    ): HotelSearchData

    /**
     * The watch state may be null while the set of watched hotel ids is always given.
     */
    fun setWatchStates(
        currentSearchData: HotelSearchData,
        searchWatchState: WatchState?,
        watchedHotelIds: Set<String>
    ): HotelSearchData

    /**
     * Updates approval details for a single hotel by id; details may be null.
     */
    fun updateApprovalState(
        currentSearchData: HotelSearchData,
        hotelId: String,
        approvalDetails: TripApprovalDetails?
    ): HotelSearchData

    /**
     * Returns a request adapter carrying the given filter state, which may be null.
     */
    fun mergeFilterDataIntoRequest(
        request: IrisHotelRequestAdapter,
        filterState: HotelFilterData?
    ): IrisHotelRequestAdapter

    /**
     * Returns a non-null sort type even for a null input, so null needs a fixed mapping.
     */
    fun toHotelSort(irisHotelSort: SortOption?): HotelSortType
    /**
     * Builds search data from a request and response, with per-hotel result and detail maps plus
     * an id list and a price list passed alongside.
     */
    fun generateSearchData(
        request: StaysSearchRequest,
        response: IrisHotelSearchResponse,
        resultMap: Map<String, IrisHotelResult>,
        resultDetailMap: Map<String, HotelResultDetail>,
        hotelIdList: List<String>,
        currentSearchData: HotelSearchData,
        hotelPriceList: List<Int>
    ): HotelSearchData

    /**
     * Its result is meant to feed the isOffline argument of mapThrowable.
     */
    fun isOfflineThrowable(throwable: Throwable): Boolean
    fun mapThrowable(isOffline: Boolean, throwable: Throwable): ErrorInfo
}
