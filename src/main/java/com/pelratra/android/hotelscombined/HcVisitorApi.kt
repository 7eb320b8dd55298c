/*
 * Retrofit calls that POST a visitor value as a query parameter, returning a boolean, and GET the
 * home context response.
 */
package com.pelratra.android.hotelscombined

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HcVisitorApi {
    @POST("/handlers/visitor")
    fun trackVisitor(
        @Query("visitor") visitor: String
    ): Single<Boolean>

    @GET("/app/home")
    fun getUserContext(): Single<HcContextResponse>
}
