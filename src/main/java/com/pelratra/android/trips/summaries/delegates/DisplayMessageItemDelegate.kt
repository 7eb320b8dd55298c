package com.pelratra.android.trips.summaries.delegates

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageAdapterItem
import com.pelratra.android.trips.summaries.viewholders.DisplayMessageViewHolder

/**
 * Pairs TripsDisplayMessageAdapterItem with its layout; the lambda wraps each created item view in a
 * DisplayMessageViewHolder.
 */
class DisplayMessageItemDelegate :
    BindableViewDelegate<TripsDisplayMessageAdapterItem, DisplayMessageViewHolder>(
        R.layout.trips_adapter_display_message_item,
        TripsDisplayMessageAdapterItem::class.java,
        { DisplayMessageViewHolder(it) }
    )
