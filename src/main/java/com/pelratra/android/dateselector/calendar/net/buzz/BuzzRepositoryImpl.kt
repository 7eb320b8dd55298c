package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import g.b.m.b.d0
import k.b.f.a

class BuzzRepositoryImpl : BuzzRepository {
    override fun fetchFlightBuzz(
        originAirportCode: String,
        destinationAirportCode: String,
        oneWay: Boolean
    ): d0<BuzzResponse> {
        // The service is looked up on every call rather than held in a field, so each fetch asks
        // for it afresh.
        return a.c<FlightBuzzApi>(FlightBuzzApi::class.java)
            .getFlightsBuzzData(originAirportCode, destinationAirportCode, oneWay)
    }

    override fun fetchHotelBuzz(
        cityId: String
    ): d0<BuzzResponse> {
        return a.c<HotelBuzzApi>(HotelBuzzApi::class.java)
            .getHotelsBuzzData(cityId)
    }
}
