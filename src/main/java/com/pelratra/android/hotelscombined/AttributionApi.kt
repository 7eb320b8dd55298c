/*
 * Retrofit GET to the root path that sends affiliate id, label and brand id as query parameters
 * and yields no value.
 */
package com.pelratra.android.hotelscombined

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface AttributionApi {

    @GET("/")
    fun setAttribution(
        @Query("a_aid") affiliateId: String,
        @Query("label") label: String,
        @Query("brandId") brandId: String
    ): Completable
}
