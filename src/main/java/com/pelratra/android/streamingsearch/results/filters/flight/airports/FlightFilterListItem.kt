package com.pelratra.android.streamingsearch.results.filters.flight.airports

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.streamingsearch.results.filters.flight.airports.FlightFilterAdapter.ItemViewType

/**
 * Abstract item to be shown in a FlightFilterAdapter.
 */
sealed class FlightFilterListItem {

    /**
     * The item type, used to create the appropriate view holder for this item.
     */
    internal abstract val viewHolderFactory: ItemViewType

    /**
     * Binds this item to a view holder, updating UI elements based on the data represented by this item.
     */
    abstract fun bindTo(holder: RecyclerView.ViewHolder)
}
