/*
 * Sends events from the hotel search form under one category, using a TrackingManager fetched from
 * Koin at class initialization. It extends SearchActions to reach the shared search-started action
 * names, which onSearchSubmitted and onExpiredSearchRestarted pass to trackSearchStarted. The
 * adult, child and guest counter methods share two action strings, so those taps cannot be told
 * apart in the data. The room counters keep their own actions.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class HotelSearchParamsTracker extends SearchActions {

    private static final String CATEGORY = "hotel-search-params";

    /**
     * Shared by the adult, child and guest decrement methods; changing it changes all three
     * events.
     */
    private static final String SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED = "search-options-decrement-numguests-tapped";
    /**
     * Shared by the increment methods for adults, children and guests.
     */
    private static final String SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED = "search-options-increment-numguests-tapped";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private HotelSearchParamsTracker() {
    }

    public static void onDateRangeChanged() {
        trackingManager.trackGAEvent(CATEGORY, "dates-changed");
    }

    /**
     * Routes through trackSearchStarted, so an expired restart uses the same category and path as
     * a fresh submission and differs only in the action name.
     */
    public static void onExpiredSearchRestarted() {
        trackSearchStarted(ACTION_SEARCH_STARTED_EXPIRED);
    }

    public static void onExploreBannerTappedGoogleMapsRecoverable() {
        // Both explore-banner methods send the same unlabelled action; only the value tells them
        // apart, 0 here and 1 in onExploreBannerTappedSuccess.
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

    public static void onHotelDestinationTapped() {
        trackingManager.trackGAEvent(CATEGORY, "destination-tapped");
    }

    public static void onHotelSearchOptionsApplyTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-apply-tapped");
    }

    public static void onHotelSearchOptionsDecrementNumAdultsTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsDecrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsDecrementNumGuestsTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_DECREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsDecrementNumRoomsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-decrement-numrooms-tapped");
    }

    public static void onHotelSearchOptionsIncrementNumAdultsTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsIncrementNumChildrenTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsIncrementNumGuestsTapped() {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_OPTIONS_INCREMENT_NUMGUESTS_TAPPED);
    }

    public static void onHotelSearchOptionsIncrementNumRoomsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-increment-numrooms-tapped");
    }

    public static void onHotelSearchOptionsTapped() {
        trackingManager.trackGAEvent(CATEGORY, "search-options-tapped");
    }

    public static void onLocationChanged() {
        trackingManager.trackGAEvent(CATEGORY, "location-changed");
    }

    public static void onRoomsGuestsChanged() {
        trackingManager.trackGAEvent(CATEGORY, "room-guest-changed");
    }

    public static void onSearchSubmitted() {
        trackSearchStarted(ACTION_SEARCH_STARTED);
    }

    /**
     * Public, so callers can pass any SearchActions name, such as
     * ACTION_SEARCH_STARTED_FROM_DEEP_LINK. The action string is sent as given, with no label.
     */
    public static void trackSearchStarted(String action) {
        trackingManager.trackGAEvent(CATEGORY, action);
    }
}
