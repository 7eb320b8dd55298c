/*
 * Retrofit interface that fetches a trip's notes by id as a Single list of TripNote.
 */
package com.pelratra.android.trips

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.trips.models.details.TripNote
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface TripNotesService {

    @Cacheable
    @GET("/a/api/trips/v3/{tripId}/notes")
    fun getTripsNotes(@Path("tripId") tripId: String): Single<List<TripNote>>
}
