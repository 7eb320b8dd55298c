/*
 * Static helpers that send check-in analytics events through a TrackingManager, each under the
 * trips category with a fixed action string. The dismissal action is public so the notification
 * delete intent can hand it to the tracking receiver rather than call a method here.
 */
package com.pelratra.android.trips.checkin;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class CheckInTracking {

    public static final String CATEGORY = "trips";

    public static final String ACTION_ON_NOTIFICATION_DISMISSED = "flight-checkin-notification-dismiss";

    /**
     * Resolved when the class initializes, so Koin must be started before any member here is first
     * used.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private CheckInTracking() {
    }

    public static void onCheckInButtonPressed() {
        trackingManager.trackGAEvent(CATEGORY, "flight-checkin-tap");
    }

    public static void onUserProfileSubmitted() {
        trackingManager.trackGAEvent(CATEGORY, "flight-checkin-submit-traveler-profile");

    }

    public static void onWebViewOpened() {
        trackingManager.trackGAEvent(CATEGORY, "flight-checkin-open-webview");
    }

    public static void onWebViewClosed() {
        trackingManager.trackGAEvent(CATEGORY, "flight-checkin-close-webview");
    }

    public static void onNotificationOpened() {
        trackingManager.trackGAEvent(CATEGORY, "flight-checkin-notification-open");
    }
}
