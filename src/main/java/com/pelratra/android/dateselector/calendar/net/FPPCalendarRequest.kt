package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import com.pelratra.android.core.network.okhttp.ServiceFactory
import g.b.m.b.d0
import kotlinx.parcelize.Parcelize

@Parcelize
data class FPPCalendarRequest(
        val originAirportCode: String,
        val destinationAirportCode: String,
        val oneWay: Boolean) : Parcelable {

    fun fetchFPPData(): d0<FPPCalendarResponse> {
        // A new service is created on every call, and the airport codes are passed on exactly as
        // given, with no checks.
        return ServiceFactory.newService(FPPCalendarApi::class.java).getFPPCalendarData(if (oneWay) FPPCalendarApi.ONE_WAY else FPPCalendarApi.ROUND_TRIP, originAirportCode, destinationAirportCode)
    }
}
