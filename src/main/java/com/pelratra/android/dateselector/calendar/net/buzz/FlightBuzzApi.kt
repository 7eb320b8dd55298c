package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import g.b.m.b.d0
import l.a0.GET
import l.a0.Path
import l.a0.Query

interface FlightBuzzApi {
    /**
     * origin and destination fill the path segments in that order, and oneWay is sent as a query
     * parameter.
     */
    @GET("/api/search/buzzCalendar/flights/{origin}/{destination}")
    fun getFlightsBuzzData(
        @Path("origin") originAirportCode: String,
        @Path("destination") destinationAirportCode: String,
        @Query("oneWay") oneWay: Boolean
    ): d0<BuzzResponse>
}
