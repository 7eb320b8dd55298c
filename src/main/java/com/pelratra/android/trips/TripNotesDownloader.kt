/*
 * Adds notes to trip detail responses. The first method fetches notes for eligible trips and
 * stores them on the trip; the second applies it to the details part of a combined response.
 * Failed or trip-less responses pass through unchanged.
 */
package com.pelratra.android.trips

import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import org.koin.java.KoinJavaComponent

class TripNotesDownloader {

    fun downloadTripNotes(trip: TripDetailsResponse): SingleSource<TripDetailsResponse> {
        // A failed response, a missing trip or a false isOwnerOrEditor skips the network call.
        if (!trip.isSuccess || trip.trip == null || !trip.trip.isOwnerOrEditor()) {
            return Single.just<TripDetailsResponse>(trip)
        }
        return KoinJavaComponent.get<TripNotesService>(TripNotesService::class.java)
            .getTripsNotes(trip.trip.encodedTripId)
            .map({ notes ->
                trip.trip.tripNotes = notes.toMutableList()
                // The notes are written into the incoming trip, and that same response object is
                // emitted.
                trip
            })
    }

    fun downloadTripNotes(response: TripSummariesAndDetailsResponse): SingleSource<TripSummariesAndDetailsResponse> {
        if (!response.isSuccess || response.tripDetailsResponse == null) {
            return Single.just(response)
        }
        // A new combined response is built from the original summaries and the enriched trip; an
        // error from the notes call fails the whole Single.
        return Single.just(response.tripDetailsResponse!!)
            .flatMap { this.downloadTripNotes(it) }
            .map({ detailResponse -> TripSummariesAndDetailsResponse(response.upcomingSummaries, response.pastSummaries, detailResponse.trip) })
    }
}
