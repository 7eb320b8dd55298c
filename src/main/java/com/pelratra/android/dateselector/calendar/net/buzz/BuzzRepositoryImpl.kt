/*
 * Implements the buzz repository by passing each call, with its arguments unchanged, to a Retrofit
 * API interface looked up from the global Koin container.
 */
package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent

class BuzzRepositoryImpl : BuzzRepository {
    override fun fetchFlightBuzz(
        originAirportCode: String,
        destinationAirportCode: String,
        oneWay: Boolean
    ): Single<BuzzResponse> {
        // The API is resolved from Koin on every call rather than held in a field, so a missing
        // definition only fails when a fetch is made.
        return KoinJavaComponent.get<FlightBuzzApi>(FlightBuzzApi::class.java)
            .getFlightsBuzzData(originAirportCode, destinationAirportCode, oneWay)
    }

    override fun fetchHotelBuzz(
        cityId: String
    ): Single<BuzzResponse> {
        return KoinJavaComponent.get<HotelBuzzApi>(HotelBuzzApi::class.java)
            .getHotelsBuzzData(cityId)
    }
}
