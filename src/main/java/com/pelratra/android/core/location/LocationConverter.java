/*
 * Copies a platform Location's latitude and longitude into either the Google Maps LatLng or the
 * app's own map LatLng; altitude, time and accuracy are not carried over.
 */
package com.pelratra.android.core.location;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class LocationConverter {

    private LocationConverter() {
        // utility class
    }

    public static LatLng from(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static com.pelratra.android.core.map.LatLng toLatLng(Location location) {
        return new com.pelratra.android.core.map.LatLng(location.getLatitude(), location.getLongitude());
    }

}
