package com.pelratra.android.dateselector.calendar.net

import g.b.m.b.d0
import l.a0.f_2
import l.a0.s
import l.a0.t

internal interface FPPCalendarApi {
    /**
     * Get the colored calendar data for the given search type and airport codes.
     *
     * @param searchType The search type.
     * @param originAirportCode The origin airport code.
     * @param destinationAirportCode The destination airport code.
     * @return The calendar response.
     */
    @f_2("/a/api/flightPricePrediction/coloredCalendar/{type}")
    fun getFPPCalendarData(
            @s("type") searchType: String,
            @t("origin") originAirportCode: String,
            @t("destination") destinationAirportCode: String): d0<FPPCalendarResponse>

    /**
     * Values for {type} in the endpoint path; FPPCalendarRequest uses ONE_WAY when oneWay is true,
     * otherwise ROUND_TRIP. Renaming either changes the requested path.
     */
    companion object {
        const val ONE_WAY = "oneWay"
        const val ROUND_TRIP = "roundTrip"
    }
}
