/*
 * Names trip-related analytics categories; each constant holds its category string and sends
 * events under it. The TrackingManager is shared by all constants and is resolved from Koin when
 * the enum loads.
 */
package com.pelratra.android.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public enum TripEventCategory {

    SECURITY_WAIT("security-wait"),
    SAVE_FOR_LATER("save-for-later"),
    /**
     * The constant name differs from its category: this one sends move-event.
     */
    MOVE_SAVED_ITEM("move-event"),
    PRICE_ALERTS("price-alerts"),
    PRICE_PREDICTOR("price-predictor"),
    SIGN_IN("account-login"),
    PUSH_AUTHORIZATION("push-authorization"),
    AT_HOME("at-home");

    private String eventCategory;

    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    TripEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventCategory() {
        return eventCategory;
    }

    public void trackEvent(String action) {
        trackingManager.trackGAEvent(this.eventCategory, action, null);
    }

    public void trackEvent(String action, String label) {
        trackingManager.trackGAEvent(this.eventCategory, action, label);
    }
}
