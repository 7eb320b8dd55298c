/*
 * Retrofit endpoint that posts a path and query string and returns a signed maps URL.
 */
package com.pelratra.android.signedmaps

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SignedUrlApi {
    @POST("/i/api/signing/v1/maps")
    fun getSignedUrl(@Body request: SignedUrlRequest): Single<SignedUrlResponse>
}
