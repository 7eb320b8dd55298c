/*
 * Lists preference types, each flagged as enabled or not, and exposes the default type and the
 * enabled subset.
 */
package com.pelratra.android.trips.models.preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the type of a preference.
 */
public enum PreferenceType {
    TRAVELER(false), PICKUP(true), DROPOFF(true), NONE(false);

    private boolean enabled;

    PreferenceType(boolean enabled) {
        this.enabled = enabled;
    }

    public static PreferenceType getDefaultType() {
        return TRAVELER;
    }

    public static List<PreferenceType> getEnabledTypes() {
        // Builds a new list on each call in declaration order, so it is currently [PICKUP,
        // DROPOFF]; the default TRAVELER is not in it.
        List<PreferenceType> result = new ArrayList<>();
        for (PreferenceType preferenceType : PreferenceType.values()) {
            if (preferenceType.enabled) {
                result.add(preferenceType);
            }
        }
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
