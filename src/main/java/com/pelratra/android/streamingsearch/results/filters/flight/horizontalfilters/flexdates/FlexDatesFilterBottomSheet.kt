/*
 * Shows the flexible-dates option filter as a bottom sheet built on HorizontalFilterBottomSheet.
 * show adds a new sheet under a fixed tag, and getFragment supplies a FlexDateFilterFragment. The
 * view model is read from filtersViewModel the first time it is used. Once the view exists,
 * select-all commands from the view model are forwarded to the option list, even though this view
 * model hides its select-all button.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.FlexDateFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

class FlexDatesFilterBottomSheet : HorizontalFilterBottomSheet() {

    companion object {
        private val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.flexdates" + ".HorizontalFilterFlexDatesBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            FlexDatesFilterBottomSheet().show(fragmentManager, TAG)
        }
    }

    override val baseViewModel: FlexDatesFilterViewModel by lazy {
        filtersViewModel.horizontalFilterFlexDatesViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment = FlexDateFilterFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the content fragment to be an OptionFilterFragment, or it throws.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) { selected ->
            (fragment as OptionFilterFragment).updateAllOptions(selected)
        }
    }
}
