/*
 * Carries a route and trip type and issues the colored-calendar API call for them.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import com.pelratra.android.core.network.okhttp.ServiceFactory
import io.reactivex.rxjava3.core.Single
import kotlinx.parcelize.Parcelize

@Parcelize
data class FPPCalendarRequest(
        val originAirportCode: String,
        val destinationAirportCode: String,
        val oneWay: Boolean) : Parcelable {

    fun fetchFPPData(): Single<FPPCalendarResponse> {
        // A new service is built on each call; oneWay true maps to the oneWay path, false to the
        // roundTrip path.
        return ServiceFactory.newService(FPPCalendarApi::class.java).getFPPCalendarData(if (oneWay) FPPCalendarApi.ONE_WAY else FPPCalendarApi.ROUND_TRIP, originAirportCode, destinationAirportCode)
    }
}
