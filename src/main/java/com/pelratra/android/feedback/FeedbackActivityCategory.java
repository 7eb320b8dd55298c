package com.pelratra.android.feedback;

/**
 * How a screen visit counts for the feedback prompt: search screens add details of the submitted
 * search to the recorded screen name, SPLASH counts an app launch, and
 * NOT_SIGNIFICANT_FOR_FEEDBACK_METRICS records nothing.
 */
public enum FeedbackActivityCategory {
    SPLASH,
    FLIGHTS_SEARCH,
    HOTELS_SEARCH,
    CARS_SEARCH,
    OTHER,
    NOT_SIGNIFICANT_FOR_FEEDBACK_METRICS
}
