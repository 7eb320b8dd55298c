/*
 * Declares Retrofit calls that link and unlink external sign-in accounts for four providers. Each
 * call returns an RxJava Single that emits one parsed response or an error. Unlink calls send an
 * empty POST and parse a SocialAccountResponse, while link calls send form fields and parse a
 * LinkSocialAccountResponse.
 */
package com.pelratra.android.preferences.social.api

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.preferences.social.model.LinkSocialAccountResponse
import com.pelratra.android.preferences.social.model.SocialAccountResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SocialAuthApi {

    @Cacheable
    @POST("/k/run/fbauth/unlink")
    fun unlinkFacebook(): Single<SocialAccountResponse>

    @Cacheable
    @POST("/k/run/googleauth/unlink")
    fun unlinkGoogle(): Single<SocialAccountResponse>

    @Cacheable
    @POST("/k/run/naverauth/unlink")
    fun unlinkNaver(): Single<SocialAccountResponse>

    @Cacheable
    @POST("/k/run/bookingauth/unlink")
    fun unlinkBooking(): Single<SocialAccountResponse>

    /**
     * FormUrlEncoded is needed for the Field parameters. The userId field carries a user id for
     * Facebook but an email for Google, and Naver and Booking send only the token.
     */
    @FormUrlEncoded
    @POST("/k/run/fbauth/link")
    fun linkFacebook(
            @Field("accessToken") accessToken: String,
            @Field("userId") facebookUserId: String): Single<LinkSocialAccountResponse>

    @FormUrlEncoded
    @POST("/k/run/googleauth/link")
    fun linkGoogle(
            @Field("accessToken") accessToken: String,
            @Field("userId") googleEmail: String): Single<LinkSocialAccountResponse>

    @FormUrlEncoded
    @POST("/k/run/naverauth/link")
    fun linkNaver(@Field("accessToken") accessToken: String): Single<LinkSocialAccountResponse>

    @FormUrlEncoded
    @POST("/k/run/bookingauth/link")
    fun linkBooking(@Field("accessToken") accessToken: String): Single<LinkSocialAccountResponse>
}
