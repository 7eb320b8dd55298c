package com.pelratra.android.smarty.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.SmartyActionListener

class RecentLocationHeaderViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<View>(R.id.clear).setOnClickListener { onClearClick() }
    }

    /**
     * Asks the host to confirm rather than clearing directly. The context must implement
     * SmartyActionListener.
     */
    private fun onClearClick() {
        (itemView.context as SmartyActionListener).confirmClearRecentLocation()
    }

}
