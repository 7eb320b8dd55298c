/*
 * Shows the flight quality filter as a bottom sheet built on the shared horizontal filter sheet.
 * The sheet supplies the quality view model, taken from the shared filters view model, and a fresh
 * QualityFilterFragment as its content. The static show entry point creates a new sheet each time
 * and shows it under one fixed tag.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality

import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet
import com.pelratra.android.streamingsearch.results.filters.flight.quality.QualityFilterFragment

class HorizontalFilterQualityBottomSheet : HorizontalFilterBottomSheet() {

    /**
     * Resolved on first access, so filtersViewModel is read only when the base sheet first asks
     * for its view model.
     */
    override val baseViewModel: QualityFilterViewModel by lazy { filtersViewModel.horizontalFilterQualityViewModel }

    /**
     * The request is ignored, so every search gets the same kind of fragment.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return QualityFilterFragment()
    }

    companion object {

        private const val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.quality.HorizontalFilterQualityBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val bottomSheetFragment = HorizontalFilterQualityBottomSheet()
            // Every instance uses the same fixed tag with the given FragmentManager.
            bottomSheetFragment.show(fragmentManager, TAG)
        }
    }
}
