/*
 * Hands a trip note, possibly null, to the row's TripNoteCardView.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.trips.details.timeline.items.TripNoteItem
import com.pelratra.android.trips.views.TripNoteCardView

class TripNoteCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TripNoteItem> {
    var data: TripNoteItem? = null

    override fun bindTo(item: TripNoteItem?) {
        // The item view must be a TripNoteCardView, or the cast throws ClassCastException.
        this.data = item
        (itemView as TripNoteCardView).setupWithTripNote(item)
    }
}
