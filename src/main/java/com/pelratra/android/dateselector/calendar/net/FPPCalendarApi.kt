package com.pelratra.android.dateselector.calendar.net

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FPPCalendarApi {
    /**
     * Get the colored calendar data for the given search type and airport codes.
     *
     * @param searchType The search type.
     * @param originAirportCode The origin airport code.
     * @param destinationAirportCode The destination airport code.
     * @return The calendar response.
     */
    @GET("/a/api/flightPricePrediction/coloredCalendar/{type}")
    fun getFPPCalendarData(
            @Path("type") searchType: String,
            @Query("origin") originAirportCode: String,
            @Query("destination") destinationAirportCode: String): Single<FPPCalendarResponse>

    /**
     * Values for {type} in the endpoint path; FPPCalendarRequest uses ONE_WAY when oneWay is true,
     * otherwise ROUND_TRIP. Renaming either changes the requested path.
     */
    companion object {
        const val ONE_WAY = "oneWay"
        const val ROUND_TRIP = "roundTrip"
    }
}
