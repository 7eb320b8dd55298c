/*
 * Declares a Retrofit GET endpoint that sends a trip's origin, destination, date strings and
 * nonstop flag as query parameters and emits the parsed prediction response once as an RxJava
 * Single.
 */
package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service that fetches the price predictions for a flight search.
 */
interface FlightPricePredictionService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null nonstopOnly drops it
     * from the request.
     */
    @GET("/a/api/flightPricePrediction/predictSearchInsights")
    fun getFlightPricePrediction(@Query("origin") origin: String,
                                 @Query("destination") destination: String,
                                 @Query("startDate") startDate: String,
                                 @Query("endDate") endDate: String,
                                 @Query("nonstopOnly") nonstopOnly: Boolean?) : io.reactivex.rxjava3.core.Single<PredictionResponse>
}
