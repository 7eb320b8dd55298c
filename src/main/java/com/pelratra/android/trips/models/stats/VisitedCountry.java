/*
 * Gson model of one visited country: code, name, flag image URL and visit count. The private
 * constructor gives null and zero defaults, and Gson fills the fields by reflection from the
 * annotated keys.
 */
package com.pelratra.android.trips.models.stats;

import com.google.gson.annotations.SerializedName;

public class VisitedCountry {

    @SerializedName("countryCode")
    private final String countryCode = null;
    @SerializedName("countryName")
    private final String countryName = null;
    @SerializedName("flagUrl")
    private final String flagUrl = null;
    @SerializedName("numVisits")
    private final int numVisits;

    private VisitedCountry() {
        numVisits = 0;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getNumVisits() {
        return numVisits;
    }
}
