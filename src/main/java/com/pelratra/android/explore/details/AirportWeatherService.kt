/*
 * Retrofit contract that fetches an airport's data with weather included, keyed by airport code
 * and unit system, and returns a single WeatherResponse.
 */
package com.pelratra.android.explore.details

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AirportWeatherService {

    @GET("/a/api/airports/v2/airportData?includeWeather=true")
    fun getWeatherDetails(
        @Query("apcode") airportCode: String,
        @Query("useImperialUnits") isImperialUnits: Boolean
    ): Single<WeatherResponse>
}
