/*
 * Provides the search-history header row as a view-only delegate. Its title text is styled once
 * when the holder is created, and the row is held by a ClearHistoryViewHolder.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.ViewOnlyDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.frontdoor.base.decorateSmartyTextView
import com.pelratra.android.smarty.model.HistoryHeaderItem

class HistoryHeaderAdapter : ViewOnlyDelegate<HistoryHeaderItem>(
    R.layout.smarty_history_header, HistoryHeaderItem::class.java
) {
    override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
        decorateSmartyTextView(itemView.findViewById<TextView>(R.id.recentSearchesText))

        return ClearHistoryViewHolder(itemView)
    }
}
