/*
 * Retrofit service for subscribing and unsubscribing an inbox on a given platform, each in two
 * steps. The initiate calls return SignedContent, and the complete calls take SignedContent as
 * their JSON request body.
 */
package com.pelratra.android.trips.network.services;

import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.preferences.SignedContent;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InboxSubscriptionService {
    @POST("/inbox/{platform}/subscribe")
    @Cacheable
    Single<TripsResponse> completeSubscription(@Path("platform") String platform, @retrofit2.http.Body SignedContent signedContent);

    @POST("/inbox/{platform}/unsubscribe")
    @Cacheable
    Single<TripsResponse> completeSubscriptionRemoval(@Path("platform") String platform, @retrofit2.http.Body SignedContent signedContent);

    /**
     * encoded = true makes Retrofit insert the platform and redirect_uri values verbatim, so
     * callers must pass them already percent-encoded, while the other methods let Retrofit encode
     * the platform.
     */
    @POST("/k/run/inbox/requests/{platform}/subscription")
    @Cacheable
    Single<SignedContent> initiateSubscription(@Path(value = "platform", encoded = true) String platform, @Query("code") String authCode, @Query(value = "redirect_uri", encoded = true) String redirectUri);

    @POST("/k/run/inbox/requests/{platform}/unsubscription")
    @Cacheable
    Single<SignedContent> initiateSubscriptionRemoval(@Path("platform") String platform, @Query("email") String email);
}
