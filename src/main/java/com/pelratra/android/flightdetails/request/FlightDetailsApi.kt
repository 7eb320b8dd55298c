package com.pelratra.android.flightdetails.request

import com.pelratra.android.core.session.RetryOnFailure
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The call definitions for the Flight Details endpoints
 */
interface FlightDetailsApi {

    /**
     * The function that gets us flight details for the requested trip
     */
    @RetryOnFailure
    @GET("/api/search/V8/flight/detail?showlogos=true")
    fun fetchFlightDetails(
        @QueryMap params: Map<String, String>,
    ): Single<FlightDetailsResponse>

    /**
     * The endpoint that gets us flight details for the recently clicked trip
     * similar to the one above but doesn't parse the details
     */
    @RetryOnFailure
    @GET("/api/search/V8/flight/detail?showlogos=true")
    fun fetchRecentlyClickedFlightDetails(
        @QueryMap params: Map<String, String>,
    ): Call<ResponseBody>

    /**
     * The function that gets us the flight leg details for the requested trip
     */
    @RetryOnFailure
    @GET("/api/search/V8/flight/leg/detail?showlogos=true")
    fun fetchSblFlightDetails(
        @QueryMap params: Map<String, String>,
    ): Single<FlightDetailsResponse>
}
