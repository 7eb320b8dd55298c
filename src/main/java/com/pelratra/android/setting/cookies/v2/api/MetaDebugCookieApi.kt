/*
 * Retrofit endpoints for debug cookies: a GET returns the whole cookie list, and a PUT sets one
 * cookie, addressed in the path by type and name, with the update in the body.
 */
package com.pelratra.android.setting.cookies.v2.api

import com.pelratra.android.core.session.IrisCheck
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface MetaDebugCookieApi {

    @IrisCheck
    @GET("/i/api/cookies/v1/")
    fun listMetaDebugCookies(): Single<MetaDebugCookieListResponse>

    /**
     * Returns a Completable, so callers see only success or an error, never a response body.
     */
    @IrisCheck
    @PUT("/i/api/cookies/v1/{cookieType}/{cookieName}")
    fun setMetaDebugCookie(
        @Path("cookieType") cookieType: String,
        @Path("cookieName") cookieName: String,
        @Body request: MetaDebugCookieUpdateRequest
    ): Completable

}
