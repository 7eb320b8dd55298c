/*
 * Bottom sheet for the cabin filter. It binds to the cabin view model held by the shared filters
 * view model and hosts a CabinFilterFragment. It forwards that view model's select-all command
 * into the fragment, so a select-all toggle is applied to every cabin option shown.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.cabin2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.cabin.CabinFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

class CabinBottomSheet : HorizontalFilterBottomSheet() {

    /**
     * Lazy, so the lookup through filtersViewModel runs on first access and not when the sheet is
     * constructed.
     */
    override val baseViewModel by lazy {
        filtersViewModel.horizontalFilterCabinViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        // The cabin fragment does not depend on the search request.
        return CabinFilterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on fragment being the CabinFilterFragment from getFragment. Observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) { selected ->
            (fragment as CabinFilterFragment).updateAllOptions(selected)
        }
    }

    companion object {
        private const val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.cabin.HorizontalFilterCabinBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            CabinBottomSheet().show(fragmentManager, TAG)
        }
    }
}
