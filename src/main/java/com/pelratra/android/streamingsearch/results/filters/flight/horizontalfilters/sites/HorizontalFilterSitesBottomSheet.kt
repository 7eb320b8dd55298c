/*
 * Shows the sites filter as a bottom sheet that embeds a SitesFilterFragment. The sheet reuses the
 * sites view model owned by the shared filtersViewModel, so the chip and the sheet work on the
 * same state. While the sheet's view exists, select-all commands from that view model are
 * forwarded to the embedded fragment.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.sites.SitesFilterFragment

class HorizontalFilterSitesBottomSheet : HorizontalFilterBottomSheet() {

    companion object {
        private val TAG = HorizontalFilterSitesBottomSheet::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterSitesBottomSheet()
                .show(fragmentManager, TAG)
        }
    }

    /**
     * This is lazy because filtersViewModel can only be resolved once the fragment is attached. It
     * is not read at construction.
     */
    override val baseViewModel: FlightFilterListViewModel by lazy {
        filtersViewModel.horizontalFilterSitesViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. The
        // cast needs the hosted fragment to be an OptionFilterFragment, or it throws
        // ClassCastException.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) {
            (fragment as OptionFilterFragment).updateAllOptions(it)
        }
    }

    /**
     * The search request is ignored, and every call builds a new fragment.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return SitesFilterFragment()
    }

}
