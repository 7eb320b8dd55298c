/*
 * Directions reply: the status checks plus the Gson-filled route list, which stays null when the
 * reply has no "routes" key.
 */
package com.pelratra.android.maps.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsResponse extends ApiStatusResponse {

    @SerializedName("routes")
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
