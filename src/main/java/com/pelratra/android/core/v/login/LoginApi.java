/*
 * Retrofit declaration of the account endpoints. Each sign-in, signup, password reset and linking
 * call is a form-encoded POST that emits one LoginResponse through an RxJava Single. The token
 * conversion call emits a ConvertTokenResponse instead, and logout is a POST with no form body
 * exposed as a Completable. The sticky flag goes with the credential logins and the password
 * reset, but not with signup, conversion or linking.
 */
package com.pelratra.android.core.v.login;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * The first form field is named userInfo here, while the Facebook, Naver and Google logins
     * send an int named confirm in that slot.
     */
    @POST("/k/run/bookingauth/login")
    @FormUrlEncoded
    Single<LoginResponse> doBookingLogin(@Field("userInfo") int userInfo, @Field("accessToken") String accessToken,
                                     @Field("sticky") boolean sticky);

    /**
     * Besides the token, Facebook also sends the social user id and a confirmation code.
     */
    @POST("/k/run/fbauth/login")
    @FormUrlEncoded
    Single<LoginResponse> doFacebookLogin(@Field("confirm") int confirm, @Field("accessToken") String accessToken,
                                      @Field("sticky") boolean sticky, @Field("userId") String userId, @Field("confcode") String confcode);

    @POST("/k/run/naverauth/login")
    @FormUrlEncoded
    Single<LoginResponse> doNaverLogin(@Field("confirm") int confirm, @Field("accessToken") String accessToken,
                                   @Field("sticky") boolean sticky);

    /**
     * Google sends an id token under the field idToken rather than an access token.
     */
    @POST("/k/run/googleauth/login")
    @FormUrlEncoded
    Single<LoginResponse> doGoogleLogin(@Field("confirm") int confirm, @Field("idToken") String idToken,
                                    @Field("sticky") boolean sticky);

    @POST("/k/run/auth/login")
    @FormUrlEncoded
    Single<LoginResponse> doKayakLogin(@Field("username") String username, @Field("passwd") String password,
                                   @Field("sticky") boolean sticky);

    @POST("/k/run/auth/logout")
    Completable doLogout();

    /**
     * The query parameters are fixed in the path, so every signup sends the same regurl and
     * consent values. The form carries only the credentials and the marketing opt-in.
     */
    @POST("/k/run/auth/register?regurl=android&consent=true")
    @FormUrlEncoded
    Single<LoginResponse> doKayakSignup(@Field("username") String username, @Field("passwd") String password,
                                    @Field("optin") boolean optin);

    /**
     * Uses a different path prefix from the other calls and returns its own response type.
     */
    @POST("/a/api/hotelscombined/convertAuthToken")
    @FormUrlEncoded
    Single<ConvertTokenResponse> convertHotelsCombinedAuthToken(@Field("accountToken") String accountToken);

    @POST("/k/run/auth/forgot")
    @FormUrlEncoded
    Single<LoginResponse> sendForgotPasswordInstructions(@Field("username") String username, @Field("sticky") boolean sticky);

    /**
     * Sends the social token and user id together with the existing account's username and
     * password. The caller supplies the action and regurl values.
     */
    @POST("/k/run/fbauth/loginAndLinkExisting")
    @FormUrlEncoded
    Single<LoginResponse> linkFacebookAccount(@Field("action") String loginMethod, @Field("regurl") String regurl,
                                          @Field("username") String kayakUsername, @Field("passwd") String kayakPassword,
                                          @Field("accessToken") String socialToken, @Field("userId") String socialUserId);

    /**
     * Same field layout as the Facebook linking call, except that the token is sent under the name
     * idToken.
     */
    @POST("/k/run/googleauth/loginAndLinkExisting")
    @FormUrlEncoded
    Single<LoginResponse> linkGoogleAccount(@Field("action") String loginMethod, @Field("regurl") String regurl,
                                        @Field("username") String kayakUsername, @Field("passwd") String kayakPassword,
                                        @Field("idToken") String socialToken, @Field("userId") String socialUserId);
}
