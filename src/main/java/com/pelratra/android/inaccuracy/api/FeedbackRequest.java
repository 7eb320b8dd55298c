/*
 * Gson request body that carries free-text feedback about a trip event. It uses the same JSON
 * names as the accuracy request but has no isAccurate flag.
 */
package com.pelratra.android.inaccuracy.api;

import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {
    @SerializedName("originalTripId")
    private final String originalTripId;

    @SerializedName("targetedTripId")
    private final String targetedTripId;

    @SerializedName("tripEventId")
    private final int tripEventId;

    @SerializedName("feedback")
    private final String feedback;

    /**
     * The id parameter becomes originalTripId and feedbackId becomes tripEventId.
     */
    public FeedbackRequest(String id, String targetedTripId, int feedbackId, String feedback) {
        this.originalTripId = id;
        this.targetedTripId = targetedTripId;
        this.tripEventId = feedbackId;
        this.feedback = feedback;
    }

}
