/*
 * Gson-mapped base for API replies that exposes the raw status and tests it; comparing from the
 * literal side makes a missing status simply false.
 */
package com.pelratra.android.maps.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiStatusResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return "OK".equals(status);
    }

    public boolean resultsNotFound() {
        return "ZERO_RESULTS".equals(status);
    }
}
