/*
 * Retrofit endpoint that loads one hotel's overview by id as an RxJava Single.
 */
package com.pelratra.android.stays.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface StayOverviewApi {

    @GET("/a/api/hotel/overview/{hotelId}")
    fun getStayOverview(@Path("hotelId") hotelId: String): Single<StayOverview>

}
