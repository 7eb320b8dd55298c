/*
 * Retrofit endpoint for flight buzz calendar data, where the two airport codes become path
 * segments and the one-way flag becomes a query parameter.
 */
package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FlightBuzzApi {
    /**
     * For example, origin AAA, destination BBB and oneWay true request
     * /api/search/buzzCalendar/flights/AAA/BBB?oneWay=true.
     */
    @GET("/api/search/buzzCalendar/flights/{origin}/{destination}")
    fun getFlightsBuzzData(
        @Path("origin") originAirportCode: String,
        @Path("destination") destinationAirportCode: String,
        @Query("oneWay") oneWay: Boolean
    ): Single<BuzzResponse>
}
