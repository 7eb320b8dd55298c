/*
 * Shows the airlines filter in a horizontal filter bottom sheet. It takes the shared airlines view
 * model from filtersViewModel and embeds an AirlinesFilterFragment as its content. Once the view
 * exists, it passes each selectAllCommand value to that fragment. Callers open it through show,
 * which builds a new instance and adds it under the class-name tag.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.airlines.AirlinesFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

/**
 * The Airlines filter bottom sheet dialog fragment.
 */
class HorizontalFilterAirlinesBottomSheet: HorizontalFilterBottomSheet() {

    /**
     * Looked up on first access rather than at construction, so filtersViewModel is only read once
     * the sheet is in use.
     */
    override val baseViewModel: HorizontalFilterAirlinesViewModel by lazy {
        filtersViewModel.horizontalFilterAirlinesViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return AirlinesFilterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The viewLifecycleOwner observer is removed with the view, and the cast matches what
        // getFragment returns.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) {
            (fragment as AirlinesFilterFragment).updateAllOptions(it)
        }
    }

    companion object {
        private val TAG = HorizontalFilterAirlinesBottomSheet::class.java.name

        /**
         * Show the fragment
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            with(HorizontalFilterAirlinesBottomSheet()) {
                show(fragmentManager, TAG)
            }
        }
    }
}
