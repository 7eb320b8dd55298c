/*
 * Retrofit interface that posts either request body to the same reportAccuracy endpoint; each
 * method returns a Single with the parsed TripAccuracyResult.
 */
package com.pelratra.android.inaccuracy.api;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportAccuracyApi {
    @POST("/a/api/trips/v3/reportAccuracy")
    Single<TripAccuracyResult> tripIsAccurate(@Body AccuracyRequest accuracyRequest);

    @POST("/a/api/trips/v3/reportAccuracy")
    Single<TripAccuracyResult> sendFeedback(@Body FeedbackRequest feedbackRequest);

}
