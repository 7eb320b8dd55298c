/*
 * Bottom sheet for the duration filter, bound to the duration view model held by the shared
 * filters view model. It hosts a DurationFilterFragment built from the current search request.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.duration2

import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.duration.DurationFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

class DurationBottomSheet : HorizontalFilterBottomSheet() {

    override val baseViewModel by lazy {
        filtersViewModel.horizontalFilterDurationViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        // Unlike the cabin sheet, this fragment is created from the request.
        return DurationFilterFragment.createFragment(request)
    }

    companion object {
        private const val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.duration.HorizontalFilterDurationBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            DurationBottomSheet().show(fragmentManager, TAG)
        }
    }
}
