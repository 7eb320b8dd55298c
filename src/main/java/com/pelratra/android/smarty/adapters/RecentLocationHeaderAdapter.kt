/*
 * Supplies the recent-locations header row, which binds no data. The title is styled here at
 * creation. The returned RecentLocationHeaderViewHolder wires its clear button to ask the host for
 * confirmation.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.ViewOnlyDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.smarty.model.RecentLocationHeaderItem

class RecentLocationHeaderAdapter : ViewOnlyDelegate<RecentLocationHeaderItem>(
    R.layout.smarty_recent_location_header, RecentLocationHeaderItem::class.java
) {

    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        val title = itemView.findViewById<TextView>(R.id.recentLocationsText)
        decorateSmartyTextView(title)

        return RecentLocationHeaderViewHolder(itemView)
    }
}
