/*
 * Sends events from the package search form under one category, using a TrackingManager fetched
 * from Koin at class initialization. It extends SearchActions to reach the shared search-started
 * action names, which pass through trackSearchStarted. Origin and destination changes share the
 * action location-changed and differ only by label. The adult and child counter methods share one
 * action string per direction.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class PackageSearchParamsTracker extends SearchActions {

    private static final String CATEGORY = "package-search-params";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private PackageSearchParamsTracker() {
    }

    public static void onDateRangeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "dates-changed");
    }

    public static void onDestinationChanged() {
        // The label destination is the only thing that separates this event from onOriginChanged.
        trackingManager.trackGAEvent(CATEGORY, "location-changed", "destination");
    }

    public static void onDestinationTapped() {
        trackingManager.trackGAEvent(CATEGORY, "destination-tapped");
    }

    public static void onExpiredSearchRestarted() {
        // Reuses trackSearchStarted, so a restart after expiry differs from a submission only by
        // its action name.
        trackSearchStarted(ACTION_SEARCH_STARTED_EXPIRED);
    }

    public static void onExploreBannerTappedGoogleMapsRecoverable() {
        // The value, 0 here and 1 in onExploreBannerTappedSuccess, distinguishes the two outcomes
        // of the same unlabelled action.
        trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", null, 0);
    }

    public static void onExploreBannerTappedSuccess() {
        trackingManager.trackGAEvent(CATEGORY, "explore-banner-tapped", null, 1);
    }

    public static void onFlightTrackerBannerTapped() {
        trackingManager.trackGAEvent(CATEGORY, "flight-tracker-banner-tapped");
    }

    public static void onHotelDatesTapped() {
        trackingManager.trackGAEvent(CATEGORY, "dates-tapped");
    }

    public static void onHotelSearchOptionsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-apply-tapped");
    }

    public static void onHotelSearchOptionsDecrementNumAdultsTapped() {
        // Written inline here but identical to the constant in HotelSearchParamsTracker; only the
        // category keeps package taps apart from hotel ones.
        trackingManager.trackGAEvent(CATEGORY, "search-options-decrement-numguests-tapped");
    }

    public static void onHotelSearchOptionsDecrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-decrement-numguests-tapped");
    }

    public static void onHotelSearchOptionsIncrementNumAdultsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-increment-numguests-tapped");
    }

    public static void onHotelSearchOptionsIncrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-increment-numguests-tapped");
    }

    public static void onHotelSearchOptionsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-tapped");
    }

    public static void onOriginChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed", "origin");
    }

    public static void onOriginTapped() {
        trackingManager.trackGAEvent(CATEGORY, "origin-tapped");
    }

    public static void onRoomsGuestsChanged() {
        trackingManager.trackGAEvent(CATEGORY, "room-guest-changed");
    }

    public static void onSearchSubmitted() {
        trackSearchStarted(ACTION_SEARCH_STARTED);
    }

    /**
     * Sends the given action with no label; callers outside the class may pass any SearchActions
     * name.
     */
    public static void trackSearchStarted(String action) {
        trackingManager.trackGAEvent(CATEGORY, action);
    }
}
