/*
 * Declares the Retrofit form-encoded endpoints for getting a device session and for updating an
 * existing one. The two session calls post the device's identity, locale, network and attribution
 * details and return the raw Response. The three update overloads share one path and return only
 * the parsed body. Each parameter is sent as a form field named by its annotation.
 */
package com.pelratra.android.core.session;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Response;

public interface SessionApi {

    /**
     * Wrapping the body in Response lets the caller read the HTTP status and headers instead of
     * receiving an error for a non-success code.
     */
    @FormUrlEncoded
    @POST(value = "/a/api/device/session")
    Single<Response<SessionResponse>> getSession(
            @Field("udid") String udid,
            @Field("authToken") String authToken,
            @Field("model") String deviceModel,
            @Field("appId") String appId,
            @Field("appDist") String deviceType,
            @Field("tz") String timezone,
            @Field("locale") String userLocale,
            @Field("carrierName") String carrierName,
            @Field("connectionType") String connectionType,
            @Field("advertisingId") String advertisingId,
            @Field("adjustTracker") String adjustTracker,
            @Field("adjustDeviceId") String adjustDeviceId,
            @Field("a") String p,
            @Field("dataSharingOptOut") boolean dataSharingOptOut);

    /**
     * Posts to the same path as getSession but adds platform and deviceType query parameters. It
     * sends secureHash and osVersion where getSession sends authToken.
     */
    @FormUrlEncoded
    @POST(value = "/a/api/device/session?platform=Android&deviceType=android")
    Single<Response<SessionResponse>> registerDevice(
            @Field("udid") String androidId,
            @Field("secureHash") String secureHash,
            @Field("model") String model,
            @Field("osVersion") String osVersion,
            @Field("appId") String appId,
            @Field("appDist") String appDist,
            @Field("tz") String timeZone,
            @Field("locale") String localeString,
            @Field("carrierName") String carrierName,
            @Field("connectionType") String connectionType,
            @Field("advertisingId") String advertisingId,
            @Field("a") String a,
            @Field("dataSharingOptOut") boolean dataSharingOptOut,
            @Field("adjustTracker") String adjustTracker,
            @Field("adjustDeviceId") String adjustDeviceId);

    /**
     * Marked RetryOnFailure with the annotation's default value. Because the body type is returned
     * directly, a non-success HTTP status arrives as an error on the Single.
     */
    @FormUrlEncoded
    @POST(value = "/a/api/session/update")
    @RetryOnFailure
    Single<UpdateSessionIdResponse> updateSessionId(@Field("a") String affiliate,
                                         @Field("p") String placementCode,
                                         @Field("adjustTracker") String adjustTracker,
                                         @Field("adjustDeviceId") String adjustDeviceId,
                                         @Field("dataSharingOptOut") boolean dataSharingOptOut);

    @FormUrlEncoded
    @POST(value = "/a/api/session/update")
    @RetryOnFailure
    Single<UpdateSessionIdResponse> updateSessionId(@Field("hermesxp") final String xpValue);

    /**
     * Each map entry becomes its own form field, and Retrofit rejects a null key or value when the
     * call is made.
     */
    @FormUrlEncoded
    @POST(value = "/a/api/session/update")
    @RetryOnFailure
    Single<UpdateSessionIdResponse> updateSessionId(@FieldMap final Map<String, String> encodedDeeplinkTrackingParams);

}
