/*
 * Holds the shared rules for reaching the system LocationManager and for picking the better of two
 * location fixes; the provider scans and the polling LiveData all use them.
 */
package com.pelratra.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pelratra.android.core.util.EqualityUtils;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

final class LocationSelector {

    /**
     * Date param in seconds.
     */
    private static final int LONG_INTERVAL = 90;
    /**
     * Distance param in meters.
     */
    private static final int BAD_ACCURACY_DISTANCE = 200;

    private LocationSelector() {
        throw new AssertionError("This class should produce no instances");
    }

    static LocationManager getLocationManager(Context applicationContext) {
        return (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null argument loses to the other one. Fixes 90 seconds or more apart are decided by time
     * alone, and the newer wins. Closer fixes go by accuracy when both report it, else by time,
     * where equal times keep locationOne. Example: fixes 100 s apart pick the newer one even if it
     * is less accurate.
     */
    static Location chooseBetterLocation(Location locationOne, Location locationTwo) {
        if (locationOne == null) {
            return locationTwo;
        }

        if (locationTwo == null) {
            return locationOne;
        }

        Instant locationOneTime = Instant.ofEpochMilli(locationOne.getTime());
        Instant locationTwoTime = Instant.ofEpochMilli(locationTwo.getTime());
        long seconds = Math.abs(ChronoUnit.SECONDS.between(locationOneTime, locationTwoTime));

        if (seconds >= LONG_INTERVAL) {
            return locationTwoTime.isAfter(locationOneTime) ? locationTwo : locationOne;
        }

        if (locationOne.hasAccuracy() && locationTwo.hasAccuracy()) {
            return pickTheMostAccurateLocation(locationOne, locationTwo);
        }

        return locationTwoTime.isAfter(locationOneTime) ? locationTwo : locationOne;
    }

    private static Location pickTheMostAccurateLocation(Location locationOne, Location locationTwo) {
        // Accuracies are truncated to whole meters before comparing, so 10.2 and 10.9 count as
        // equal.
        int accuracyOne = (int) locationOne.getAccuracy();
        int accuracyTwo = (int) locationTwo.getAccuracy();

        if (accuracyOne > accuracyTwo) {
            return locationTwo;

        } else {
            // When locationTwo is as accurate or worse, it still replaces locationOne only if both
            // share a provider and it is under 200 m. Equal 50 m fixes from one provider pick
            // locationTwo, but a 40 m fix against a 30 m fix from another provider keeps
            // locationOne.
            boolean sameProvider = EqualityUtils.eq(locationTwo.getProvider(), locationOne.getProvider());
            if (sameProvider && (accuracyTwo < BAD_ACCURACY_DISTANCE)) {
                return locationTwo;
            }
            return locationOne;
        }
    }

}
