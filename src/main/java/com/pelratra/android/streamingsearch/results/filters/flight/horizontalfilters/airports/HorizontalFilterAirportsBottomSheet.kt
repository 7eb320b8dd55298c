/*
 * Shows the airports filter in a horizontal filter bottom sheet, following the same pattern as the
 * airlines sheet. The airports view model comes lazily from filtersViewModel, and the content
 * fragment comes from FlightFilterFactory. Each selectAllCommand value is passed to that fragment
 * once its view exists. show creates a new instance and adds it under the class-name tag.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.airports.AirportsFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightFilterFactory
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

/**
 * The Airports filter bottom sheet dialog fragment.
 */
class HorizontalFilterAirportsBottomSheet: HorizontalFilterBottomSheet() {

    override val baseViewModel: HorizontalFilterAirportsViewModel by lazy {
        filtersViewModel.horizontalFilterAirportViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        // The cast in onViewCreated needs this result to be an AirportsFilterFragment; any other
        // type throws ClassCastException when a command arrives.
        return FlightFilterFactory.createFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) {
            (fragment as AirportsFilterFragment).updateAllOptions(it)
        }
    }

    companion object {
        private val TAG = HorizontalFilterAirportsBottomSheet::class.java.name

        /**
         * Show the fragment
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            with(HorizontalFilterAirportsBottomSheet()) {
                show(fragmentManager, TAG)
            }
        }
    }
}
