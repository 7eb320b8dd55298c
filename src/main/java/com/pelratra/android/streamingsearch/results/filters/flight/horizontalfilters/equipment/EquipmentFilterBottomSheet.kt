/*
 * Shows the equipment option filter as a bottom sheet built on HorizontalFilterBottomSheet. show
 * adds a new sheet under a fixed tag, and getFragment supplies the option list shown inside it.
 * The view model is read from the shared filtersViewModel the first time it is used. Once the view
 * exists, select-all commands from the view model are pushed into the option list so every option
 * is set at once.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.results.filters.BaseFilterFragment
import com.pelratra.android.streamingsearch.results.filters.OptionFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.equipment.EquipmentFilterFragment
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBottomSheet

class EquipmentFilterBottomSheet : HorizontalFilterBottomSheet() {

    companion object {
        private val TAG = "com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.equipment" + ".HorizontalFilterEquipmentBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            EquipmentFilterBottomSheet().show(fragmentManager, TAG)
        }
    }

    override val baseViewModel: EquipmentFilterViewModel by lazy {
        filtersViewModel.horizontalFilterEquipmentViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment = EquipmentFilterFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the fragment from getFragment to be an OptionFilterFragment, or it
        // throws; viewLifecycleOwner stops updates once the view is destroyed.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) { selected ->
            (fragment as OptionFilterFragment).updateAllOptions(selected)
        }
    }
}
