/*
 * Declares Retrofit GET endpoints for personalized flight recommendations, popular hotels and
 * popular flight destinations. Each call returns a Single that emits the parsed list once, and
 * each String argument is sent as the named query parameter.
 */
package com.pelratra.android.smarty.api

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface PopularDestinationsApi {

    @Cacheable
    @GET("/a/api/personalization/V1/flights/recommendations")
    fun getRecommendedFlights(@Query("originAirportCode") originAirportCode: String, @Query("destinationCityId") destinationCityId: String, @Query("currencyCode") currencyCode: String): Single<List<PopularDestinationResult>>

    @Cacheable
    @GET("/a/api/personalization/V1/hotel/popular")
    fun getPopularHotels(@Query("originAirportCode") originAirportCode: String, @Query("currencyCode") currencyCode: String): Single<List<PopularDestinationResult>>

    /**
     * Unlike the two personalization calls, this one sends no currency and names its parameter
     * originAirport rather than originAirportCode.
     */
    @Cacheable
    @GET("/a/api/popularDestinations/v2/flight")
    fun getPopularFlights(@Query("originAirport") originAirportCode: String): Single<List<PopularFlightDestination>>
}
