/*
 * Shows several display messages in one row through a nested RecyclerView. Its adapter and spacing
 * are set up once per holder, and each bind turns the item's messages into MessageBannerItem
 * entries for that adapter.
 */
package com.pelratra.android.trips.summaries.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SpacingItemDecoration
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageListAdapterItem

class DisplayMessageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TripsDisplayMessageListAdapterItem> {
    private val adapter = ItemAdapter<AdapterItem>()

    init {
        val messagesView = itemView.findViewById<RecyclerView>(R.id.messages)
        messagesView.adapter = adapter
        // Added here rather than in bindTo, so rebinding doesn't stack decorations.
        messagesView.addItemDecoration(SpacingItemDecoration(0, 0, 0, itemView.context.resources.getDimensionPixelSize(R.dimen.gap_small)))
    }

    override fun bindTo(item: TripsDisplayMessageListAdapterItem) {
        val context = itemView.context
        // Banners are rebuilt on each bind with this view's context, which they use to style the
        // link text.
        adapter.updateItems(item.messages.map { MessageBannerItem(it, context) })
    }
}
