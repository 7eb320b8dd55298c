package com.pelratra.android.search.hotels.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to the stays search start call: the id the server gave the search, and whether the
 * start failed. The keys are the ones the poll answers use for the same values.
 */
public class HotelStartResponse {

    @SerializedName("searchid")
    private final String searchId;

    @SerializedName("error")
    private final boolean error;

    /**
     * Gson fills the fields after calling this; a missing key keeps the value set here.
     */
    private HotelStartResponse() {
        this.searchId = null;
        this.error = false;
    }

    public String getSearchId() {
        return searchId;
    }

    public boolean isSuccessful() {
        return !error;
    }
}
