/*
 * Records taps in the navigation drawer as analytics events under the nav-drawer category. Each
 * method sends one fixed action with a null label through the Koin-provided TrackingManager, and
 * the private constructor keeps the class static-only.
 */
package com.pelratra.android.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class NavDrawerTracker {

    private static final String CATEGORY = "nav-drawer";
    /**
     * Looked up from Koin when the class is first loaded, so Koin must be running before the first
     * tap is reported.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private NavDrawerTracker() {}

    public static void onAccountRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "account-row-tapped", null);
    }

    public static void onExploreRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "explore-tapped", null);
    }

    public static void onGuidesRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "guides-tapped", null);
    }

    public static void onPriceAlertsRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "price-alerts-tapped", null);
    }

    public static void onSearchRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-tapped", null);
    }

    public static void onSettingsRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "settings-tapped", null);
    }

    /**
     * The action here is signin-tapped, with no hyphen between sign and in.
     */
    public static void onSignInTapped() {
        trackingManager.trackGAEvent(CATEGORY, "signin-tapped", null);
    }

    public static void onTripsRowTapped() {
        trackingManager.trackGAEvent(CATEGORY, "trips-tapped", null);
    }
}
