/*
 * Holds one row of the sort list: the sort, its price text, label and enabled/checked flags, which
 * the layout binds to. A click passes this row's sort to the callback supplied by the list owner.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.sort

import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.service.flight.FlightSortOrder as FlightSort

class FlightFilterRadioViewModel(
    val sort: FlightSort,
    val price: String?,
    val isEnabled: Boolean,
    val checked: Boolean,
    private val selectionCallback: (FlightSort) -> Unit,
    val label: String,
    ) : AdapterItem {
    // 86 is the data-binding variable id of the item layout
    override fun getBindingGenerator() = AdapterItem.BindingGenerator(R.layout.horizontal_filter_sort_item, 86)
    /**
     * The click hands back this row's sort rather than a position. The owner never has to map an
     * index to a sort.
     */
    val onChecked = View.OnClickListener { selectionCallback(sort) }
}
