/*
 * Hands a refresh-email-connection row's subscription and listener to its
 * TripsRefreshEmailConnectionView.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppStyleables
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.trips.details.timeline.items.RefreshEmailConnectionItem
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView

internal class RefreshEmailConnectionViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<RefreshEmailConnectionItem> {

    override fun bindTo(item: RefreshEmailConnectionItem?) {
        // A null item leaves the view's previous listener in place.
        if (item != null) {
            val tripsRefreshEmailConnectionView = itemView.findViewById<TripsRefreshEmailConnectionView>(AppStyleables.Ids.refreshEmailConnectionView)
            tripsRefreshEmailConnectionView.setListener(item.subscription, item.listener)
        }
    }
}
