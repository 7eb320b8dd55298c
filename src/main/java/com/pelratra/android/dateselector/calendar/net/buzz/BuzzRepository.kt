/*
 * Declares fetching buzz calendar data, for flights by airport pair and trip direction or for
 * hotels by city, each as an Rx Single.
 */
package com.pelratra.android.dateselector.calendar.net.buzz

import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import io.reactivex.rxjava3.core.Single

interface BuzzRepository {
    fun fetchFlightBuzz(
        originAirportCode: String,
        destinationAirportCode: String,
        oneWay: Boolean
    ): Single<BuzzResponse>

    fun fetchHotelBuzz(
        cityId: String
    ): Single<BuzzResponse>
}
