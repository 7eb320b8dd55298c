package com.pelratra.android.maps.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One origin's row of a distance matrix: one element for each destination.
 */
public class DistanceMatrixRow {

    /**
     * Null when the row has no "elements" key.
     */
    @SerializedName("elements")
    private List<DistanceMatrixElement> elements;

    public List<DistanceMatrixElement> getElements() {
        return elements;
    }
}
