package com.pelratra.android.login.magiclink.model

import com.pelratra.android.core.v.login.LoginResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MagicLinkPollingService {

    companion object {
        /**
         * Prefix shared by the magic link endpoints. startExternalLogin posts to a path outside
         * it.
         */
        const val API_PATH = "/k/run/magiclink"
    }

    /**
     * Check service method to start the login flow
     *
     * @param externalAuth Optional. boolean indicating if the user wants to login via an external service.
     * @param codeChallenge Optional. Provide secure code challenge.
     */
    @FormUrlEncoded
    @POST("$API_PATH/startLogin")
    fun startLogin(
            @Field("username") username: String,
            @Field("resendRequestId") resendRequestId: String?,
            @Field("checkPasswordAuth") checkPasswordAuth: Boolean?,
            @Field("externalAuth") externalAuth: Boolean? = null,
            @Field("codeChallenge") codeChallenge: String? = null
    ): Single<MagicLinkLoginResponse>

    /**
     * Check service method to register the given username
     */
    @FormUrlEncoded
    @POST("$API_PATH/register")
    fun register(
            @Field("username") username: String,
            @Field("optin") optin: Boolean
    ): Single<MagicLinkRegisterResponse>

    /**
     * Check service method to poll if the magic link login request is complete
     */
    @FormUrlEncoded
    @POST("$API_PATH/poll")
    fun poll(@Field("requestId") username: String): Single<LoginResponse>

    /**
     * Check service method to exchange the token for the login result
     */
    @FormUrlEncoded
    @POST("/auth/mobile/login")
    fun startExternalLogin(
            @Field("token") token: String,
            @Field("codeVerifier") codeVerifier: String
    ): Single<LoginResponse>
}
