/*
 * Pairs TimelineDisplayMessageListItem rows, each carrying a whole list of trip display messages,
 * with their layout and MessagesViewHolder via BindableViewDelegate.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.TimelineDisplayMessageListItem
import com.pelratra.android.trips.details.viewholders.MessagesViewHolder

class DisplayMessageListAdapterDelegate : BindableViewDelegate<TimelineDisplayMessageListItem, MessagesViewHolder>(
    R.layout.trip_timeline_display_message_list_item,
    TimelineDisplayMessageListItem::class.java,
    ::MessagesViewHolder
)
