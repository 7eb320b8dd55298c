/*
 * Handles a tap on a hotel result by reading the current request, search id and sorting from
 * HotelsMapViewModel and forwarding complete launch parameters to the view model's
 * launchHotelDetails callback.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.maprenovation

import android.view.View
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.search.hotels.model.HotelResult

class HotelResultTapHandler(
    private val viewModel: HotelsMapViewModel,
) : (View, HotelResult, VestigoStayResultDetailsTapSource?) -> Unit {
    override fun invoke(view: View, result: HotelResult, source: VestigoStayResultDetailsTapSource?) {
        // Stars count as prohibited when the view model says so (null counts as false) or the
        // tapped result is flagged. resultPosition is left at its null default.
        HotelDetailsLaunchParameters.createIfPossible(
            request = viewModel.request.value,
            isStarsProhibited = (viewModel.isStarsProhibited ?: false) || result.starsProhibited,
            result = result,
            searchId = viewModel.searchId,
            sortingOption = viewModel.sorting,
            vestigoTapSource = source,
        )?.let {
            // Nothing happens if createIfPossible returns null or no launchHotelDetails callback
            // is set.
            viewModel.launchHotelDetails?.invoke(it)
        }
    }
}
