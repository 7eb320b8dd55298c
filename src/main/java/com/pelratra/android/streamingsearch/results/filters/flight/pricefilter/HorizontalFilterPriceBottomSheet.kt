/*
 * Bottom sheet that shows the price filter from the horizontal filter bar, pairing the shared
 * PriceFilterViewModel with a PriceFilterFragment as its content.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.pricefilter

import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.price.PriceFilterFragment
import com.pelratra.android.streamingsearch.service.flight.AbstractFlightSearchState

class HorizontalFilterPriceBottomSheet : HorizontalFilterBottomSheet() {

    /**
     * Taken lazily from filtersViewModel, so the sheet and the rest of the filter screen share one
     * price viewmodel.
     */
    override val baseViewModel: PriceFilterViewModel by lazy {
        filtersViewModel.horizontalFilterPriceViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        // The request is unused; the fragment is typed for any AbstractFlightSearchState.
        return PriceFilterFragment<AbstractFlightSearchState<*>>()
    }

    companion object {

        private const val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.price.HorizontalFilterPriceBottomSheet"

        /**
         * Each call adds a new sheet under the same tag.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterPriceBottomSheet()
                    .show(fragmentManager, TAG)
        }

    }
}
