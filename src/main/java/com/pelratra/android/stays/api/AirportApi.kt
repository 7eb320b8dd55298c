/*
 * Retrofit endpoint that fetches details for one airport code as an RxJava Maybe.
 */
package com.pelratra.android.stays.api

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Query

interface AirportApi {

    @GET("/a/api/airports/v2/airportData")
    fun getAirportDetails(@Query("apcode") airportCode: String?): Maybe<AirportDetails>

}
