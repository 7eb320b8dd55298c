package com.pelratra.android.core.util;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * A LocationListener whose provider callbacks do nothing, so that subclasses only implement
 * onLocationChanged.
 */
public abstract class LocationListenerAdapter implements LocationListener {

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Not needed by default.
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Not needed by default.
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Not needed by default.
    }
}
