/*
 * Bundles the search context and tapped hotel result that are passed to the hotel-details launch
 * callback, and offers a factory that builds the bundle only when every required piece of search
 * state is present.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest

data class HotelDetailsLaunchParameters(
    val request: StaysSearchRequest,
    val isStarsProhibited: Boolean,
    val result: HotelResult,
    val searchId: String,
    val sortingOption: HotelSortType,
    val vestigoTapSource: VestigoStayResultDetailsTapSource?,
    val resultPosition: Int?,
) {
    companion object {
        /**
         * Turns nullable search state into a complete parameter set. resultPosition defaults to
         * null, so callers without a list position can omit it.
         */
        fun createIfPossible(
            request: StaysSearchRequest?,
            isStarsProhibited: Boolean?,
            result: HotelResult,
            searchId: String?,
            sortingOption: HotelSortType?,
            vestigoTapSource: VestigoStayResultDetailsTapSource?,
            resultPosition: Int? = null
        ): HotelDetailsLaunchParameters? {
            // Any single missing value yields null instead of a partial object. For example, a
            // null searchId returns null even when request and sortingOption are set. result needs
            // no check because it is non-null, and vestigoTapSource may stay null.
            if (request == null || isStarsProhibited == null || searchId == null || sortingOption == null) {
                return null
            }
            return HotelDetailsLaunchParameters(
                request = request,
                isStarsProhibited = isStarsProhibited,
                result = result,
                searchId = searchId,
                sortingOption = sortingOption,
                vestigoTapSource = vestigoTapSource,
                resultPosition = resultPosition
            )
        }
    }
}
