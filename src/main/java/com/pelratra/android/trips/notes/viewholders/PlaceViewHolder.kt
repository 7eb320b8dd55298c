/*
 * Binds a place note item into a list row, showing its name and address. Editable items reveal a
 * remove button that asks the hosting TripCreateNoteActivity to remove the place at this row's
 * position. Tapping the row opens a map for the place through TripsMapUtils, and a Snackbar is
 * shown if that fails.
 */
package com.pelratra.android.trips.notes.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppStyleables
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.notes.model.TripNoteListItem
import com.pelratra.android.trips.util.TripsMapUtils

class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TripNoteListItem.PlaceItem> {

    override fun bindTo(data: TripNoteListItem.PlaceItem?) {
        if (data != null) {
            with(itemView) {
                findViewById<TextView>(AppStyleables.Ids.tripNotePlaceName).text = data.name
                findViewById<TextView>(AppStyleables.Ids.tripNotePlaceAddress).text = data.address
            }
            if (data.isEditable) {
                with(itemView.findViewById<ImageView>(AppStyleables.Ids.tripNotePlaceRemove)) {
                    visibility = View.VISIBLE
                    // The index is read from layoutPosition when the click happens, not when the
                    // row is bound. This differs from the link holder, which removes by the item's
                    // stored position.
                    setOnClickListener { view ->
                        ContextUtils.castContextTo(itemView.context, TripCreateNoteActivity::class.java)
                                ?.removePlace(this@PlaceViewHolder.layoutPosition)
                    }
                }
            }
            itemView.setOnClickListener { view ->
                TripsMapUtils.openMap("${data.name}, ${data.address}", data.placeId, view.context) {
                    Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
