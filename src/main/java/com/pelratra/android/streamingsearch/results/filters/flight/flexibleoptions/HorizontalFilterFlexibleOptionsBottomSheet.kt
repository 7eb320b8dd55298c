/*
 * Bottom sheet that shows the flexible-options filter in the horizontal filter bar, reusing
 * HorizontalFilterBottomSheet and supplying its viewmodel and content fragment.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexibleoptions

import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

class HorizontalFilterFlexibleOptionsBottomSheet : HorizontalFilterBottomSheet() {

    /**
     * Resolved lazily from the shared filtersViewModel, so the sheet uses the same instance that
     * the rest of the filter screen updates.
     */
    override val baseViewModel: HorizontalFilterFlexibleOptionsViewModel by lazy {
        filtersViewModel.horizontalFilterFlexibleOptionsViewModel
    }

    /**
     * The search request is not consulted; every call returns a new fragment.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return FlexibleOptionsFilterFragment()
    }

    companion object {

        private const val TAG = "horizontalfilters.flexibleoptions.HorizontalFilterFlexibleOptionsBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager){
            HorizontalFilterFlexibleOptionsBottomSheet()
                    .show(fragmentManager, TAG)
        }
    }

}
