package com.pelratra.android.inaccuracy.api;

import g.b.m.b.d0;

import l.a0.a;
import l.a0.o;

/**
 * Both calls go to the same path. Only the body differs, and only AccuracyRequest carries
 * isAccurate.
 */
public interface ReportAccuracyApi {
    @o("/a/api/trips/v3/reportAccuracy")
    d0<TripAccuracyResult> tripIsAccurate(@a AccuracyRequest accuracyRequest);

    @o("/a/api/trips/v3/reportAccuracy")
    d0<TripAccuracyResult> sendFeedback(@a FeedbackRequest feedbackRequest);

}
