/*
 * Shows a list of display messages as one banner whose inner RecyclerView holds a
 * SearchDisplayMessageStackedItem per message. The covidMode flag, fixed at construction, chooses
 * the icon and title. When it is true, tapping the header toggles the list open and closed;
 * otherwise no toggle is set up and the list keeps its layout's state.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.appbase.binding2.ViewBindings
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SpacingItemDecoration

class SearchDisplayMessageStackedBannerHolder(parent: View, covidMode: Boolean) : RecyclerView.ViewHolder(parent), Bindable<SearchDisplayMessageList> {

    private val icon: ImageView = itemView.findViewById(R.id.icon)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val messages: RecyclerView = itemView.findViewById(R.id.messages)
    private val chevron: ImageView = itemView.findViewById(R.id.chevron)

    /**
     * Changed only by header taps in covidMode; starts collapsed.
     */
    private var expanded: Boolean = false

    private val adapter: ItemAdapter<AdapterItem> = ItemAdapter<AdapterItem>()

    init {
        messages.adapter = adapter
        // Adds a small gap below each inner item.
        messages.addItemDecoration(SpacingItemDecoration(paddingBottom = itemView.context.resources.getDimensionPixelSize(R.dimen.gap_small)))
        if (covidMode) {
            chevron.visibility = View.VISIBLE
            icon.setImageResource(R.drawable.ic_shield_heart)
            title.setText(R.string.SEARCH_RESULTS_LIST_COVID_WARNINGS_TITLE)
            itemView.findViewById<View>(R.id.header).setOnClickListener {
                expanded = !expanded
                updateExpandedState()
            }
            // Applied once at construction, so the list starts hidden and the chevron unflipped.
            updateExpandedState()
        } else {
            // Without covidMode no click listener is set, and the chevron keeps its layout
            // visibility.
            icon.setImageResource(R.drawable.ic_info_black)
            title.setText(R.string.SEARCH_RESULTS_LIST_STACKED_WARNINGS_TITLE)
        }
    }

    private fun updateExpandedState() {
        messages.visibility = if (expanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The chevron's orientation follows the expanded flag.
        ViewBindings.setFlipped(chevron, expanded)
    }

    override fun bindTo(data: SearchDisplayMessageList) {
        with(itemView) {
            clipToOutline = true
            // Items are rebuilt on every bind; expanded is not reset, so a recycled holder keeps
            // its open state.
            adapter.updateItems(data.messages.map { SearchDisplayMessageStackedItem( it, context) })
        }
    }

}
