package com.pelratra.android.maps.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The way from one origin to one destination of a distance matrix. Each can be null when its
 * key is absent from the JSON.
 */
public class DistanceMatrixElement {

    @SerializedName("distance")
    private TextValuePair distance;

    @SerializedName("duration")
    private TextValuePair duration;

    public TextValuePair getDistance() {
        return distance;
    }

    public TextValuePair getDuration() {
        return duration;
    }
}
