package com.pelratra.android.signedmaps

import g.b.m.b.d0
import retrofit2.http.Body
import retrofit2.http.POST

internal interface SignedUrlApi {
    /**
     * The leading slash makes this path replace any path in the Retrofit base URL.
     */
    @POST("/i/api/signing/v1/maps")
    fun getSignedUrl(@Body request: SignedUrlRequest): d0<SignedUrlResponse>
}
