package com.pelratra.android.mappins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.maps.api.model.DistanceMatrixElement;
import com.pelratra.android.maps.api.model.DistanceMatrixRow;
import com.pelratra.android.maps.api.model.Leg;
import com.pelratra.android.maps.api.model.Route;
import com.pelratra.android.maps.api.model.TextValuePair;

import java.util.List;

/**
 * Holds static helpers only; the private constructor prevents instances.
 */
public class RouteDistanceHelper {

    private RouteDistanceHelper() {
    }

    /**
     * Get a distance object from the DistanceMatrix data for a route to a single destination.
     *
     * @param rows The DistanceMatrix rows.
     * @return A distance object.
     */
    @Nullable
    public static TextValuePair getDistanceFromDistanceMatrixWithSingleDestination(@NonNull List<DistanceMatrixRow> rows) {
        // Only the first row and its first element are read. An empty row list, missing or empty
        // elements, or a null first element gives null.
        if (rows.size() > 0) {
            List<DistanceMatrixElement> distanceElements = rows.get(0).getElements();
            if (distanceElements != null && distanceElements.size() > 0 && distanceElements.get(0) != null) {
                return distanceElements.get(0).getDistance();
            }
        }

        return null;
    }

    /**
     * Get the distance object from a route that only contains a single leg.
     *
     * @param routes A list with a single route.
     * @return The distance from the route.
     */
    @Nullable
    public static TextValuePair getDistanceFromSingleLegRoute(@NonNull List<Route> routes) {
        // Only the first route's first leg is read. Empty routes or legs, or a null first leg,
        // give null, and getLegs itself must not return null.
        if (routes.size() > 0) {
            List<Leg> legs = routes.get(0).getLegs();
            if (legs.size() > 0 && legs.get(0) != null) {
                return legs.get(0).getDistance();
            }
        }

        return null;
    }

    /**
     * Get a duration object from the DistanceMatrix data for a route to a single destination.
     *
     * @param rows The DistanceMatrix rows.
     * @return A duration object.
     */
    @Nullable
    public static TextValuePair getDurationFromDistanceMatrixWithSingleDestination(@NonNull List<DistanceMatrixRow> rows) {
        // Uses the same lookup as the distance variant but returns the element's duration.
        if (rows.size() > 0) {
            List<DistanceMatrixElement> distanceElements = rows.get(0).getElements();
            if (distanceElements != null && distanceElements.size() > 0 && distanceElements.get(0) != null) {
                return distanceElements.get(0).getDuration();
            }
        }

        return null;
    }

    /**
     * Get the duration object from a route that only contains a single leg.
     *
     * @param routes A list with a single route.
     * @return The duration from the route.
     */
    @Nullable
    public static TextValuePair getDurationFromSingleLegRoute(@NonNull List<Route> routes) {
        // Follows the same first-route, first-leg rule as getDistanceFromSingleLegRoute but
        // returns the duration.
        if (routes.size() > 0) {
            List<Leg> legs = routes.get(0).getLegs();
            if (legs.size() > 0 && legs.get(0) != null) {
                return legs.get(0).getDuration();
            }
        }

        return null;
    }
}
