/*
 * Binds the card that offers to add a shared trip to the user's trips. The card's two buttons
 * forward the choice to the hosting TripDetailsActivity.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppStyleables
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.timeline.items.AddToTripsItem

class AddToTripsViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<AddToTripsItem> {

    override fun bindTo(item: AddToTripsItem?) {
        // A null item leaves the title text as it was, but the click listeners below are still
        // attached.
        if (item != null) {
            itemView.findViewById<TextView>(AppStyleables.Ids.title).text = itemView.context.getString(R.string.ADD_TO_TRIPS_CARD_TEXT, item.tripName)
        }
        // castContextTo gives null when the view's context is not a TripDetailsActivity; both
        // clicks then do nothing.
        val activity = ContextUtils.castContextTo(itemView.context, TripDetailsActivity::class.java)
        // no thanks button clicked
        itemView.findViewById<TextView>(AppStyleables.Ids.noThanksButton).setOnClickListener { activity?.removeAddSharedTripToTripsAdapterItem() }
        // add to trips button clicked
        itemView.findViewById<Button>(AppStyleables.Ids.addToTripsButton).setOnClickListener { activity?.addSharedTripToUserTrips() }
    }
}
