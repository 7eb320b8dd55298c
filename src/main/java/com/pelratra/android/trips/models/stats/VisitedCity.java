/*
 * Gson model of one visited city with its display name and visit count; absent JSON keys leave
 * null and zero.
 */
package com.pelratra.android.trips.models.stats;

import com.google.gson.annotations.SerializedName;

public class VisitedCity {

    @SerializedName("displayName")
    private final String displayName = null;
    @SerializedName("numVisits")
    private final int numVisits;

    private VisitedCity() {
        numVisits = 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumVisits() {
        return numVisits;
    }
}
