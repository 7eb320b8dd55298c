/*
 * Retrofit interface declaring two POST endpoints that log push notification dismissals and
 * impressions. Both send the same seven values as query parameters, and each returns an RxJava
 * Completable that performs the request only when subscribed.
 */
package com.pelratra.android.tracking.push;

import com.pelratra.android.core.session.Deprecatable;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushEventApi {
    /**
     * Takes the same parameters as logImpression but posts to the dismiss path.
     */
    @Deprecatable
    @POST("/a/api/impression/push/dismiss")
    Completable logDismiss(@Query("pushType") String pushType, @Query("pushId") String pushId,
            @Query("url") String url, @Query("hermesxp") String hermesxp, @Query("vertical") String vertical,
            @Query("affiliate") String affiliate, @Query("campaign") String campaign);

    @Deprecatable
    @POST("/a/api/impression/push")
    Completable logImpression(@Query("pushType") String pushType, @Query("pushId") String pushId,
            @Query("url") String url, @Query("hermesxp") String hermesxp, @Query("vertical") String vertical,
            @Query("affiliate") String affiliate, @Query("campaign") String campaign);
}
