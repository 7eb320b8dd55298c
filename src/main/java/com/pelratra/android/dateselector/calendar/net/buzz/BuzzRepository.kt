package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import g.b.m.b.d0

/**
 * Source of buzz calendar data for flights, keyed by airport pair, and for hotels, keyed by city.
 */
interface BuzzRepository {
    fun fetchFlightBuzz(
        originAirportCode: String,
        destinationAirportCode: String,
        oneWay: Boolean
    ): d0<BuzzResponse>

    fun fetchHotelBuzz(
        cityId: String
    ): d0<BuzzResponse>
}
