/*
 * Reports analytics events in the smarty category through the Koin-provided TrackingManager. Most
 * methods share the action selected and differ only in the label, such as flight-search-history or
 * current-location. History fetches share the history-fetched action with a success or failure
 * label. Clearing and sign-in send their own action with no label.
 */
package com.pelratra.android.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class SmartyTracker {

    private static final String CATEGORY = "smarty";
    /**
     * Fetched from Koin on first class load; the private constructor means every call is static.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private SmartyTracker() {}

    public static void onCarSearchHistorySelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "car-search-history");
    }

    public static void onCurrentLocationSelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "current-location");
    }

    public static void onExploreOptionSelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "explore-anywhere");
    }

    public static void onFlightSearchHistorySelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "flight-search-history");
    }

    public static void onHotelSearchHistorySelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "hotel-search-history");
    }

    /**
     * The boolean becomes the label on or off, e.g. true sends include-nearby-changed with label
     * on.
     */
    public static void onNearbyAirportsChanged(boolean enabled) {
        trackingManager.trackGAEvent(CATEGORY, "include-nearby-changed", enabled ? "on" : "off");
    }

    public static void onPackageSearchHistorySelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "package-search-history");
    }

    public static void onPreviousLocationSelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "previous-location");
    }

    public static void onRecentLocationCleared() {
        trackingManager.trackGAEvent(CATEGORY, "recent-location-cleared", null);
    }

    public static void onSearchHistoryCleared() {
        trackingManager.trackGAEvent(CATEGORY, "history-cleared", null);
    }

    public static void onSearchHistoryFailed() {
        trackingManager.trackGAEvent(CATEGORY, "history-fetched", "failure");
    }

    public static void onSearchHistoryLoaded() {
        trackingManager.trackGAEvent(CATEGORY, "history-fetched", "success");
    }

    /**
     * The smarty label marks a regular result pick, kept apart from the history, location and
     * explore picks.
     */
    public static void onSearchResultSelected() {
        trackingManager.trackGAEvent(CATEGORY, "selected", "smarty");
    }

    public static void onSignInClick() {
        trackingManager.trackGAEvent(CATEGORY, "sign-in", null);
    }
}
