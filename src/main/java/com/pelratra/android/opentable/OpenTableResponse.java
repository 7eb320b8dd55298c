/*
 * Gson model of the OpenTable endpoint's JSON: the restaurant list, the total count, the distance
 * units, a search URL and a success flag. It implements SessionErrorAware by matching
 * errorMessage, ignoring case, against the anonymous-access denial text.
 */
package com.pelratra.android.opentable;

import com.google.gson.annotations.SerializedName;

import com.pelratra.android.core.network.okhttp.SessionErrorAware;

import java.util.List;

/**
 * OpenTable response model.
 */
public class OpenTableResponse implements SessionErrorAware {

    private static final String SESSION_NOT_FOUND = "anonymous access to kayak API denied.";

    @SerializedName("distanceUnits")
    private String distanceUnits;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("referralId")
    private String referralId;

    @SerializedName("restaurants")
    private List<OpenTableRestaurant> restaurants;

    /**
     * Defaults to false when the field is missing, and the network fragment then drops the
     * response.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Can exceed the size of restaurants; the results view then shows a link to the full list at
     * url.
     */
    @SerializedName("totalRestaurants")
    private long totalRestaurants;

    @SerializedName("url")
    private String url;

    public String getDistanceUnits() {
        return distanceUnits;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getReferralId() {
        return referralId;
    }

    /**
     * @return restaurants
     */
    public List<OpenTableRestaurant> getRestaurants() {
        return restaurants;
    }

    /**
     * @return restaurants
     */
    public List<OpenTableRestaurant> getResults() {
        // Alias of getRestaurants, used by the results view.
        return getRestaurants();
    }

    public long getTotalRestaurants() {
        return totalRestaurants;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isSessionError() {
        // A null errorMessage counts as no session error.
        return errorMessage != null && errorMessage.equalsIgnoreCase(SESSION_NOT_FOUND);
    }

    public boolean isSuccess() {
        return success;
    }
}
