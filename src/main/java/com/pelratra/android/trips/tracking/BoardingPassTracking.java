/*
 * Reports boarding pass interactions to analytics, each as a fixed action in the "trips" category.
 * Tap events carry a label for the place the pass was opened from, while creation and update use
 * the two-argument overload with no label.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class BoardingPassTracking {

    private static final String CATEGORY = "trips";
    /**
     * This lookup runs in the static initializer, so Koin must already be started before any
     * method here is first called.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    public static void trackBackButtonTapped() {
        trackingManager.trackGAEvent(CATEGORY, "back-button-tapped", "boardingpass");
    }

    public static void trackTimelineTapped() {
        trackingManager.trackGAEvent(CATEGORY, "view-boardingpass-tapped", "timeline");
    }

    public static void trackEventFlightTapped() {
        trackingManager.trackGAEvent(CATEGORY, "view-boardingpass-tapped", "event-flight");
    }

    public static void trackPushNotificationTapped() {
        trackingManager.trackGAEvent(CATEGORY, "view-boardingpass", "push");
    }

    public static void trackBoardingPassCreated() {
        trackingManager.trackGAEvent(CATEGORY, "boardingpass-added");
    }

    public static void trackBoardingPassUpdated() {
        trackingManager.trackGAEvent(CATEGORY, "boardingpass-updated");
    }

}
