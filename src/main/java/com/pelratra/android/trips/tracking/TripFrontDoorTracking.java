/*
 * Sends analytics for the trips front door and the screens it opens. Each event goes in the
 * "trips" category with a label naming the screen: the front door, its splash, create trip, edit
 * trip or the owner filter. Labels are private constants, so callers only choose the method.
 * Several actions repeat across labels, such as cancel and save for both create and edit, and the
 * label is what separates them. The TrackingManager comes from Koin once, at class initialization.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class TripFrontDoorTracking {

    private static final String CATEGORY = "trips";
    private static final String LABEL_EDIT_TRIP = "edit-trip";
    private static final String LABEL_FRONT_DOOR = "front-door";
    private static final String LABEL_FRONT_DOOR_SPLASH = "front-door-splash";
    private static final String LABEL_CREATE_TRIP = "create-trip";
    private static final String LABEL_FILTER_TRIPS = "filter-trips";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    public static void onRefreshSummary() {
        trackingManager.trackGAEvent(CATEGORY, "pull-down-to-refresh" , LABEL_FRONT_DOOR);
    }

    public static void onCopyForwardEmail() {
        trackingManager.trackGAEvent(CATEGORY, "copy-forward-email" , LABEL_FRONT_DOOR);
    }

    /**
     * Showing the create screen is labelled front-door, while its cancel and save below carry
     * create-trip, so these three events span two labels.
     */
    public static void onShowCreateTrip() {
        trackingManager.trackGAEvent(CATEGORY, "show-create-trip" , LABEL_FRONT_DOOR);
    }

    public static void onCreateTripCancel() {
        trackingManager.trackGAEvent(CATEGORY, "cancel" , LABEL_CREATE_TRIP);
    }

    public static void onCreateTripSave() {
        trackingManager.trackGAEvent(CATEGORY, "save" , LABEL_CREATE_TRIP);
    }

    public static void onShowTripSettings() {
        trackingManager.trackGAEvent(CATEGORY, "show-trip-settings" , LABEL_FRONT_DOOR);
    }

    public static void onSelectCurrentTrip() {
        trackingManager.trackGAEvent(CATEGORY, "select-current-trip" , LABEL_FRONT_DOOR);
    }

    public static void onSelectUpcomingTrip() {
        trackingManager.trackGAEvent(CATEGORY, "select-upcoming-trip" , LABEL_FRONT_DOOR);
    }

    public static void onSelectPastTrip() {
        trackingManager.trackGAEvent(CATEGORY, "select-past-trip" , LABEL_FRONT_DOOR);
    }

    public static void onSelectSharedUpcomingTrip() {
        trackingManager.trackGAEvent(CATEGORY, "select-shared-trip" , LABEL_FRONT_DOOR);
    }

    public static void onShowFilterTrips() {
        trackingManager.trackGAEvent(CATEGORY, "show-filter-trips" , LABEL_FRONT_DOOR);
    }

    /**
     * Show and hide are separate actions under the filter-trips label; which owner was chosen is
     * not sent.
     */
    public static void onShowTripsFromSelectedOwner() {
        trackingManager.trackGAEvent(CATEGORY, "show-trips-from-selected-owner" , LABEL_FILTER_TRIPS);
    }

    public static void onHideTripsFromSelectedOwner() {
        trackingManager.trackGAEvent(CATEGORY, "hide-trips-from-selected-owner" , LABEL_FILTER_TRIPS);
    }

    /**
     * The splash buttons below all use the front-door-splash label, each with its own action.
     */
    public static void onExploreClicked() {
        trackingManager.trackGAEvent(CATEGORY, "explore-tapped" , LABEL_FRONT_DOOR_SPLASH);
    }

    public static void onClearFiltersClicked() {
        trackingManager.trackGAEvent(CATEGORY, "clear-filters-button-tapped" , LABEL_FRONT_DOOR_SPLASH);
    }

    public static void onStartPlanningTripClicked() {
        trackingManager.trackGAEvent(CATEGORY, "start-planning-trip-tapped" , LABEL_FRONT_DOOR_SPLASH);
    }

    public static void onSignInClicked() {
        trackingManager.trackGAEvent(CATEGORY, "sign-in-button-tapped" , LABEL_FRONT_DOOR_SPLASH);
    }

    public static void onEnableTripsEmailSyncClicked() {
        trackingManager.trackGAEvent(CATEGORY, "enable-trips-email-sync-tapped" , LABEL_FRONT_DOOR_SPLASH);
    }

    /**
     * The confirmation prompt and the deletion itself are separate actions under edit-trip, so
     * each reaches analytics only when its own method is called.
     */
    public static void onShowDeleteTripConfirmation() {
        trackingManager.trackGAEvent(CATEGORY, "show-delete-trip-confirmation" , LABEL_EDIT_TRIP);
    }

    public static void onDeleteTrip() {
        trackingManager.trackGAEvent(CATEGORY, "delete-trip" , LABEL_EDIT_TRIP);
    }

    /**
     * cancel and save reuse the create-trip action names; only the edit-trip label distinguishes
     * an edit from a creation.
     */
    public static void onEditTripCancel() {
        trackingManager.trackGAEvent(CATEGORY, "cancel" , LABEL_EDIT_TRIP);
    }

    public static void onEditTripSave() {
        trackingManager.trackGAEvent(CATEGORY, "save" , LABEL_EDIT_TRIP);
    }

    // No event is tracked here.
    public static void onUserSawConnectYourInbox() {
    }
}
