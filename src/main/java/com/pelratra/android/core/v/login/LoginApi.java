package com.pelratra.android.core.v.login;

import g.b.m.b.d0;
import g.b.m.b.e_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("/k/run/bookingauth/login")
    @FormUrlEncoded
    d0<LoginResponse> doBookingLogin(@Field("userInfo") int userInfo, @Field("accessToken") String accessToken,
                                     @Field("sticky") boolean sticky);

    @POST("/k/run/fbauth/login")
    @FormUrlEncoded
    d0<LoginResponse> doFacebookLogin(@Field("confirm") int confirm, @Field("accessToken") String accessToken,
                                      @Field("sticky") boolean sticky, @Field("userId") String userId, @Field("confcode") String confcode);

    @POST("/k/run/naverauth/login")
    @FormUrlEncoded
    d0<LoginResponse> doNaverLogin(@Field("confirm") int confirm, @Field("accessToken") String accessToken,
                                   @Field("sticky") boolean sticky);

    @POST("/k/run/googleauth/login")
    @FormUrlEncoded
    d0<LoginResponse> doGoogleLogin(@Field("confirm") int confirm, @Field("idToken") String idToken,
                                    @Field("sticky") boolean sticky);

    @POST("/k/run/auth/login")
    @FormUrlEncoded
    d0<LoginResponse> doKayakLogin(@Field("username") String username, @Field("passwd") String password,
                                   @Field("sticky") boolean sticky);

    @POST("/k/run/auth/logout")
    e_2 doLogout();

    /**
     * regurl and consent are fixed in the query string rather than taken from the caller.
     */
    @POST("/k/run/auth/register?regurl=android&consent=true")
    @FormUrlEncoded
    d0<LoginResponse> doKayakSignup(@Field("username") String username, @Field("passwd") String password,
                                    @Field("optin") boolean optin);

    @POST("/a/api/hotelscombined/convertAuthToken")
    @FormUrlEncoded
    d0<ConvertTokenResponse> convertHotelsCombinedAuthToken(@Field("accountToken") String accountToken);

    @POST("/k/run/auth/forgot")
    @FormUrlEncoded
    d0<LoginResponse> sendForgotPasswordInstructions(@Field("username") String username, @Field("sticky") boolean sticky);

    /**
     * The Facebook and Google link calls differ only in path and in naming the token field
     * accessToken versus idToken.
     */
    @POST("/k/run/fbauth/loginAndLinkExisting")
    @FormUrlEncoded
    d0<LoginResponse> linkFacebookAccount(@Field("action") String loginMethod, @Field("regurl") String regurl,
                                          @Field("username") String kayakUsername, @Field("passwd") String kayakPassword,
                                          @Field("accessToken") String socialToken, @Field("userId") String socialUserId);

    @POST("/k/run/googleauth/loginAndLinkExisting")
    @FormUrlEncoded
    d0<LoginResponse> linkGoogleAccount(@Field("action") String loginMethod, @Field("regurl") String regurl,
                                        @Field("username") String kayakUsername, @Field("passwd") String kayakPassword,
                                        @Field("idToken") String socialToken, @Field("userId") String socialUserId);
}
