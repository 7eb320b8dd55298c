/*
 * Shows the transportation type filter as a bottom sheet, with a TransportationTypeFragment as its
 * content. The view model is taken lazily from filtersViewModel. Once the view exists, the sheet
 * forwards every select-all command from the view model to the content fragment. Each call to show
 * adds a new instance tagged with the class's simple name.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontal.transportationtype

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.transportationtype.TransportationTypeFragment

class HorizontalFilterTransportationTypeBottomSheet : HorizontalFilterBottomSheet() {

    override val baseViewModel: HorizontalFilterTransportationTypeViewModel by lazy { filtersViewModel.horizontalFilterTransportationTypeViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        // The request is ignored, and the fragment is created without arguments.
        return TransportationTypeFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emitted value sets every option to selected or unselected, and the cast assumes the
        // content fragment is an OptionFilterFragment.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) { isSelected ->
            val currentFragment = fragment as OptionFilterFragment
            currentFragment.updateAllOptions(isSelected)
        }
    }


    companion object {
        /**
         * The tag is the class's simple name, used to record the sheet in FragmentManager.
         */
        private val TAG = HorizontalFilterTransportationTypeBottomSheet::class.java.simpleName

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterTransportationTypeBottomSheet().show(fragmentManager, TAG)
        }
    }
}
