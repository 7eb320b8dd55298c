/*
 * Shows the times filter as a bottom sheet in the horizontal filter bar. The view model is taken
 * from filtersViewModel, and the sheet's content is a TimesFilterFragment built from the current
 * flight search request. The static show method adds a new instance under a fixed tag.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times

import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.times.TimesFilterFragment

class HorizontalFilterTimesBottomSheet : HorizontalFilterBottomSheet() {

    /**
     * Resolved lazily, so filtersViewModel is read only when the base class first uses
     * baseViewModel, not when the sheet is constructed.
     */
    override val baseViewModel: HorizontalFilterTimesViewModel by lazy { filtersViewModel.horizontalFilterTimesViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return TimesFilterFragment.createFragment(request)
    }

    companion object {
        /**
         * FragmentManager records the sheet under this tag, so it can later be found again by tag.
         */
        private const val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.times.HorizontalFilterTimesBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterTimesBottomSheet().show(fragmentManager, TAG)
        }
    }
}
