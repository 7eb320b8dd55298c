/*
 * Holds one selectable airport option for FlightFilterAdapter and binds it through a
 * FilterViewHolder together with its index and the size of its group.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.filter.model.SelectableFilterItem
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightFilterAdapter.ItemViewType

/**
 * Item representing a single filter option (e.g. BOS, SFO, LAX, etc).
 */
class FilterOptionItem(private val filterItem: SelectableFilterItem, private val filterIndex: Int, private val filterSize: Int) : FlightFilterListItem() {

    override val viewHolderFactory: ItemViewType
        get() = ItemViewType.FILTER

    /**
     * The cast requires a holder created for ItemViewType.FILTER.
     */
    override fun bindTo(holder: RecyclerView.ViewHolder) {
        (holder as FilterViewHolder).bindTo(filterItem, filterIndex, filterSize)
    }
}
