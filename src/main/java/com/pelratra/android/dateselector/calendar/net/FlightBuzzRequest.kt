/*
 * Flight buzz request that keeps the route and trip type, fetches buzz through a repository
 * resolved from Koin, and can reuse the same fields for a colored-calendar request.
 */
package com.pelratra.android.dateselector.calendar.net

import com.pelratra.android.dateselector.calendar.net.buzz.BuzzRepository
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightBuzzRequest(
        private val originAirportCode: String,
        private val destinationAirportCode: String,
        private val oneWay: Boolean) : BuzzRequest {
    override fun fetchBuzz(): Single<BuzzResponse> {
        // The repository is looked up from the global Koin container on each call, so Koin must be
        // started before this runs.
        return KoinJavaComponent.get<BuzzRepository>(BuzzRepository::class.java)
                .fetchFlightBuzz(originAirportCode, destinationAirportCode, oneWay)
    }

    fun toFPPRequest(): FPPCalendarRequest {
        return FPPCalendarRequest(originAirportCode, destinationAirportCode, oneWay)
    }
}
