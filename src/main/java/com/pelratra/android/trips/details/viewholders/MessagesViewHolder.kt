/*
 * Shows a nested list of trip display messages inside one timeline row. Each message is wrapped in
 * a TripDisplayMessageItemHolder and fed to an inner adapter.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.trips.details.timeline.items.TimelineDisplayMessageListItem

class MessagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TimelineDisplayMessageListItem> {

    private val adapter: ItemAdapter<AdapterItem> = ItemAdapter()

    /**
     * The adapter and spacing decoration are set up once per holder; adding the decoration on
     * every bind would stack the spacing.
     */
    init {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.messages)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(paddingBottom = itemView.context.resources.getDimensionPixelSize(R.dimen.gap_small)))
    }

    override fun bindTo(item: TimelineDisplayMessageListItem) {
        val context = itemView.context
        // Each bind replaces the inner list wholesale, one holder per message.
        adapter.updateItems(item.messages.map { m -> TripDisplayMessageItemHolder(m, context) })
    }
}
