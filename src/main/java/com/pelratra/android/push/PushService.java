/*
 * Retrofit interface for two form-encoded POSTs: one registers the push token with the device id
 * and its hash, the other pings with the device id and a push id. Both return Rx types, so a
 * request is sent only when subscribed.
 */
package com.pelratra.android.push;

import com.pelratra.android.core.session.Cacheable;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushService {

    @POST("/a/api/device/updatepushtoken?deviceType=android")
    @Cacheable
    @FormUrlEncoded
    Single<PushResponse> updatePushToken(@Field("udid") String udid, @Field("secureHash") String secureHash, @Field("appId") String appId, @Field("appDist") String appDist, @Field("pushToken") String pushToken);

    @POST("/a/api/installTracking/pushPing")
    @FormUrlEncoded
    io.reactivex.rxjava3.core.Completable sendDeviceId(@Field("udid") String udid, @Field("pushId") String pushId);
}
