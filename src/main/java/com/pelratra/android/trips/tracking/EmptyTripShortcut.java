/*
 * Maps each shortcut shown on an empty trip to an analytics label and sends one "trips" event with
 * it when the shortcut is clicked; for example, HOTELS sends empty-trip-event-shortcut-clicked
 * labelled hotel.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public enum EmptyTripShortcut {
    FLIGHTS("flight"),
    HOTELS("hotel"),
    CARS("cars"),
    CUSTOM("custom_event");

    private static final String CATEGORY = "trips";
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private String label;

    EmptyTripShortcut(String label) {
        this.label = label;
    }

    public void onSearchShortcutClicked() {
        trackingManager.trackGAEvent(CATEGORY, "empty-trip-event-shortcut-clicked", label);
    }
}
