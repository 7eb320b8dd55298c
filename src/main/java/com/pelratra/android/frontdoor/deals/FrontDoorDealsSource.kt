/*
 * Splits the front-door deals flow into two steps: resolving an airport code, which may be absent,
 * then loading deals for it.
 */
package com.pelratra.android.frontdoor.deals

import com.pelratra.android.frontdoor.flightdeals2.FlightDealsResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

interface FrontDoorDealsSource {
    fun getAirportCode(): Maybe<String>
    fun getDeals(airportCode: String): Single<FlightDealsResponse>
}
