/*
 * Request body that Gson serialises under the listed JSON names, reporting whether one trip event
 * was accurate. The constructor always sets feedback to a fixed string and never takes it as a
 * parameter.
 */
package com.pelratra.android.inaccuracy.api;

import com.google.gson.annotations.SerializedName;

public class AccuracyRequest {
    @SerializedName("originalTripId")
    private final String originalTripId;

    @SerializedName("targetedTripId")
    private final String targetedTripId;

    @SerializedName("tripEventId")
    private final int tripEventId;

    @SerializedName("isAccurate")
    private final boolean isAccurate;

    @SerializedName("feedback")
    private final String feedback;

    /**
     * The parameter order differs from the field order: event id and flag come first, then the
     * targeted trip id, then the original trip id. Swapping the two String ids still compiles.
     */
    public AccuracyRequest(int tripEventId, boolean isAccurate, String targetedTripId, String originalTripId) {
        this.isAccurate = isAccurate;
        this.tripEventId = tripEventId;
        this.targetedTripId = targetedTripId;
        this.originalTripId = originalTripId;
        this.feedback = "";
    }

}
