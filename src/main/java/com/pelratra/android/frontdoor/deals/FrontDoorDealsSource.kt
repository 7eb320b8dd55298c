package com.pelratra.android.frontdoor.deals

import com.pelratra.android.frontdoor.flightdeals2.FlightDealsResponse
import g.b.m.b.d0
import g.b.m.b.n

/**
 * Supplies an origin airport code and the deals for a given code.
 */
interface FrontDoorDealsSource {
    fun getAirportCode(): n<String>
    fun getDeals(airportCode: String): d0<FlightDealsResponse>
}
