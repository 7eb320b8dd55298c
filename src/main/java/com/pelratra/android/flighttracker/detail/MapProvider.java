/*
 * Hands out a GoogleMap through a callback, for maps that become ready later.
 */
package com.pelratra.android.flighttracker.detail;

import com.google.android.gms.maps.GoogleMap;

public interface MapProvider {

    void getMap(MapReadyListener listener);

    interface MapReadyListener {
        void onMapAvailable(GoogleMap googleMap);
    }
}
