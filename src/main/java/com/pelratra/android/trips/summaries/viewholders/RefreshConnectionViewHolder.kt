/*
 * Connects the refresh email connection view in each row to its item's subscription and listener,
 * once per bind.
 */
package com.pelratra.android.trips.summaries.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.summaries.adapters.items.TripsRefreshEmailConnectionItem
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

class RefreshConnectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Bindable<TripsRefreshEmailConnectionItem> {
    override fun bindTo(item: TripsRefreshEmailConnectionItem?) {
        // A null item leaves whatever listener the view got from an earlier bind.
        item?.let {
            itemView.findViewById<TripsRefreshEmailConnectionView>(R.id.refreshEmailConnectionView)
                .setListener(item.subscription, item.listener)
        }
    }
}
