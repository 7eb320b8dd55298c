/*
 * Sends rate-us analytics events through the Koin-supplied TrackingManager; callers choose the
 * action, with or without a label, while the category stays rate-us.
 */
package com.pelratra.android.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class RateUsTracker {

    public static final String EVENT_CATEGORY = "rate-us";
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    public static void trackEvent(String action) {
        trackingManager.trackGAEvent(EVENT_CATEGORY, action, null);
    }

    public static void trackEvent(String action, String label) {
        trackingManager.trackGAEvent(EVENT_CATEGORY, action, label);
    }
}
