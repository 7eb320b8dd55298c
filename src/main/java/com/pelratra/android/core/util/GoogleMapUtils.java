package com.pelratra.android.core.util;

import android.location.Location;

/**
 * Geographic helpers for map coordinates.
 */
public final class GoogleMapUtils {

    private GoogleMapUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * @return the distance in meters between the two points, measured on the WGS84 ellipsoid.
     */
    public static float calculateDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }
}
