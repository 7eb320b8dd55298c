/*
 * Sends timeline screen analytics: every method emits a fixed action in the "trips" category,
 * always labelled timeline, through a TrackingManager resolved from Koin once at class
 * initialization.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class TimelineTracking {

    /**
     * Public so other code can reuse the same label string; it has the same value as the timeline
     * label in TripEventTracking.
     */
    public static final String LABEL_TIMELINE = "timeline";
    private static final String CATEGORY = "trips";
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    /**
     * Shares its action string with the front door's copy-forward-email event, and onRefresh does
     * the same with pull-down-to-refresh; the timeline label is what separates them.
     */
    public static void onCopyForwardEmail() {
        trackingManager.trackGAEvent(CATEGORY, "copy-forward-email", LABEL_TIMELINE);
    }

    public static void onRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-down-to-refresh", LABEL_TIMELINE);
    }

    public static void onSelectEvent() {
        trackingManager.trackGAEvent(CATEGORY, "select-event", LABEL_TIMELINE);
    }

    public static void onShowAddEvent() {
        trackingManager.trackGAEvent(CATEGORY, "show-add-event", LABEL_TIMELINE);
    }

    public static void onEditTrip() {
        trackingManager.trackGAEvent(CATEGORY, "edit-trip", LABEL_TIMELINE);
    }

    public static void onShareTrip() {
        trackingManager.trackGAEvent(CATEGORY, "share-trip", LABEL_TIMELINE);
    }

    public static void onShowRemoveSharedTripDialog() {
        trackingManager.trackGAEvent(CATEGORY, "remove-shared-trip-dialog", LABEL_TIMELINE);
    }

    public static void onConfirmRemoveSharedTrip() {
        trackingManager.trackGAEvent(CATEGORY, "remove-shared-trip-confirmed", LABEL_TIMELINE);
    }
}
