/*
 * Retrofit declaration of the multipart POST that sends feedback as six form parts and returns the
 * response body as a String wrapped in a Maybe.
 */
package com.pelratra.android.setting.feedback;

import io.reactivex.rxjava3.core.Maybe;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FeedbackService {

    @Multipart
    @POST("/k/feedback")
    Maybe<String> feedback(
            @Part("posted") boolean posted,
            @Part("rating") int rating,
            @Part("username") String username,
            @Part("trackedFlights") String encryptedTrackedFlights,
            @Part("body") String body,
            @Part("consent") Boolean shareConsent
    );

}
