/*
 * Packs a trip note into a record with the note's encoded id, the given trip id and the note
 * serialized as JSON by the shared trips Gson.
 */
package com.pelratra.android.trips.event.details

import com.pelratra.android.trips.dates.TripsGson
import com.pelratra.android.trips.models.details.TripNote

data class TripNotesHolder(
        val id: String,
        val tripDetailsId: String,
        val noteJson: String,
) {
    companion object {

        @JvmStatic
        fun from(tripNote: TripNote, tripId: String): TripNotesHolder {
            val noteJson = TripsGson.TRIPS_GSON.toJson(tripNote, TripNote::class.java)

            // The !! throws when the note has no encoded id, so only notes that have one can be
            // wrapped.
            return TripNotesHolder(tripNote.encodedNoteId!!, tripId, noteJson)
        }
    }
}
