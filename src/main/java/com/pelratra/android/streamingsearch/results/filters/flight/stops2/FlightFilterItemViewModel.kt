package com.pelratra.android.streamingsearch.results.filters.flight.stops2

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.filters.model.OptionFilter

/**
 * One exposed stops option (nonstop, 1 stop, ...) in the horizontal stops filter: its label, its
 * cheapest price, whether it can be chosen and whether it is chosen. Clicking reports the option
 * through selectionCallback and changes no state here.
 */
class FlightFilterItemViewModel(
    val filter: OptionFilter,
    val price: String?,
    val isEnabled: Boolean,
    val checked: Boolean,
    private val selectionCallback: (OptionFilter) -> Unit
) : AdapterItem {

    val label: String? = filter.label

    val onChecked = View.OnClickListener { selectionCallback(filter) }

    // 86 is the data-binding variable id of the item layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.horizontal_filter_stop_item, 86)
}
