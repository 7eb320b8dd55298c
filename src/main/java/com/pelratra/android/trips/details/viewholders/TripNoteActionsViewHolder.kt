/*
 * Binds the add-note row of the trip timeline. Tapping the row opens note creation for the bound
 * trip, and tapping the pin opens place search; each tap is tracked first. Both listeners are set
 * once and read the bound data only when clicked.
 */
package com.pelratra.android.trips.details.viewholders

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppStyleables
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.timeline.items.TimelineNoteAddItem
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.tracking.TripEventTracking

class TripNoteActionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TimelineNoteAddItem> {
    /**
     * Must be set by bindTo before any row tap; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: TimelineNoteAddItem

    init {
        itemView.setOnClickListener { v ->
            // tracking
            TripEventTracking.onNoteTapped()
            // navigate to create note screen
            val context = v.context
            val intent = createTripCreateNoteActivityIntent(context)
            // Navigation happens only when the context is a TripDetailsActivity; otherwise the tap
            // is tracked but nothing opens.
            ContextUtils.castContextTo(context, TripDetailsActivity::class.java)?.goToCreateNoteActivity(intent)
        }
        itemView.findViewById<ImageView>(AppStyleables.Ids.tripNoteGeoPin).setOnClickListener { v ->
            // tracking
            TripEventTracking.onNoteMapPinTapped()
            // open note place search screen
            ContextUtils.castContextTo(v.context, TripDetailsActivity::class.java)?.goToNotePlaceSearchActivity()

        }
    }

    private fun createTripCreateNoteActivityIntent(context: Context): Intent {
        // A null display name or profile picture is passed as an empty string; tripId is passed as
        // is.
        return TripCreateNoteActivity.getIntent(
                context,
                data.displayName ?: "",
                data.profilePicture ?: "",
                data.tripId
        )
    }

    override fun bindTo(data: TimelineNoteAddItem) {
        this.data = data
    }
}
