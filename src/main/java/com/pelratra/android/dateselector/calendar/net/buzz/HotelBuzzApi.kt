package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import g.b.m.b.d0
import l.a0.GET
import l.a0.Path

interface HotelBuzzApi {
    /**
     * cityId fills the {cityID} path segment, whose placeholder is spelled with a capital ID.
     */
    @GET("/api/search/buzzCalendar/hotels/{cityID}")
    fun getHotelsBuzzData(
        @Path("cityID") cityId: String
    ): d0<BuzzResponse>
}
