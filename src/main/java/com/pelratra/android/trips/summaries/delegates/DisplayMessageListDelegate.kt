package com.pelratra.android.trips.summaries.delegates

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageListAdapterItem
import com.pelratra.android.trips.summaries.viewholders.DisplayMessageListViewHolder

/**
 * Pairs TripsDisplayMessageListAdapterItem with its layout; each view gets a DisplayMessageListViewHolder
 * that hosts its own nested message list.
 */
class DisplayMessageListDelegate :
    BindableViewDelegate<TripsDisplayMessageListAdapterItem, DisplayMessageListViewHolder>(
        R.layout.trips_display_message_list_item,
        TripsDisplayMessageListAdapterItem::class.java,
        { DisplayMessageListViewHolder(it) }
    )
