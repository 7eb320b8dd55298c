/*
 * Gson model of one visited airport: its code, display name and visit count, which stay null or
 * zero when a JSON key is missing.
 */
package com.pelratra.android.trips.models.stats;

import com.google.gson.annotations.SerializedName;

public class VisitedAirport {

    @SerializedName("airportCode")
    private final String airportCode = null;
    @SerializedName("displayName")
    private final String displayName = null;
    @SerializedName("numVisits")
    private final int numVisits;

    private VisitedAirport() {
        numVisits = 0;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumVisits() {
        return numVisits;
    }
}
