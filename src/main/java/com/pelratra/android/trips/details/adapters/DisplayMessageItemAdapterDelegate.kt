/*
 * Pairs TimelineDisplayMessageItem rows with the display-message layout and LinkViewHolder,
 * passing layout, item class and holder constructor to BindableViewDelegate.
 */
package com.pelratra.android.trips.details.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.details.timeline.items.TimelineDisplayMessageItem
import com.pelratra.android.trips.details.viewholders.LinkViewHolder

class DisplayMessageItemAdapterDelegate : BindableViewDelegate<TimelineDisplayMessageItem, LinkViewHolder>(
    R.layout.timeline_adapter_display_message_item,
    TimelineDisplayMessageItem::class.java,
    ::LinkViewHolder
)
