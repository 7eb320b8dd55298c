package com.pelratra.android.streamingsearch.results.filters.flight.airports

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightFilterAdapter.ItemViewType

/**
 * Item representing the header text at the top of an airport filter section.
 */
class HeaderItem(private val headerText: String) : FlightFilterListItem() {

    /**
     * Must stay HEADER, because bindTo casts to HeaderViewHolder and fails for any other holder.
     */
    override val viewHolderFactory: ItemViewType
        get() = ItemViewType.HEADER

    override fun bindTo(holder: RecyclerView.ViewHolder) {
        (holder as HeaderViewHolder).bindTo(headerText)
    }
}
