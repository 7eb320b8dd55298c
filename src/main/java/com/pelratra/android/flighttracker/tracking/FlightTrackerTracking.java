/*
 * Sends flight-tracker analytics events through one shared tracking manager, always under the same
 * category, with each static method supplying a fixed action and label. Status requests take their
 * label from the request-source enum, so a caller only names where a refresh came from and the
 * enum supplies the label string. The manager is fetched from Koin once, when the class is first
 * initialized, so the Koin container has to be started before any method here is first called.
 */
package com.pelratra.android.flighttracker.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class FlightTrackerTracking {

    /**
     * Where a flight status request came from; each constant carries the label sent with the
     * request-flight-status event.
     */
    public enum StatusRequestSource {
        APP_LAUNCH("app-launch"),
        NOTIFICATION("silent-notification"),
        TRIP_FRONT_DOOR_VIEW("tfd-view"),
        TRIP_FRONT_DOOR_REFRESH("tfd-refresh"),
        TRIP_TIMELINE_VIEW("timeline-view"),
        TRIP_TIMELINE_REFRESH("timeline-refresh"),
        TRIP_EVENT_VIEW("trip-event-details-view"),
        TRIP_EVENT_REFRESH("trip-event-details-refresh"),
        TRIP_EVENT_MOVED("trip-event-moved"),
        TRIP_EVENT_EDITED("trip-event-edit"),
        TRIP_EVENT_MARKED_AS_BOOKED("trip-event-mark-booked"),
        TRACKED_FLIGHT_VIEW("tracked-flight-detail-view"),
        TRACKED_FLIGHT_REFRESH("tracked-flight-detail-refresh"),
        ADD_LOCAL_TRIPS_TO_ACCOUNT("add-local-trips-to-account"),
        SEARCH_BY_SCHEDULE("search-by-schedule"),
        SEARCH_BY_FLIGHT_NUMBER("search-by-flight-number"),
        SEARCH_BY_ROUTE("search-by-route"),
        CHEDDAR_FRONT_DOOR("front-door"),
        ;

        /**
         * Label passed as the event label; set only by the constructor.
         */
        private String trackingLabel;

        StatusRequestSource(String trackingLabel) {
            this.trackingLabel = trackingLabel;
        }
    }

    private static final String CATEGORY = "flight-tracker";

    /**
     * Resolved once during static initialization and shared by every method below.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    /**
     * Action is always request-flight-status and only the label varies, e.g. APP_LAUNCH sends
     * label app-launch; a null source throws a NullPointerException when its label is read.
     */
    public static void trackStatusRequested(StatusRequestSource statusRequestSource) {
        trackingManager.trackGAEvent(CATEGORY, "request-flight-status", statusRequestSource.trackingLabel);
    }

    /**
     * Shares the add-flight action with the splash variant; only the label tells them apart.
     */
    public static void onAddFlightFromMenu() {
        trackingManager.trackGAEvent(CATEGORY, "add-flight", "menu");
    }

    public static void onAddFlightFromSplash() {
        trackingManager.trackGAEvent(CATEGORY, "add-flight", "splash");
    }

    /**
     * Uses the same select-flight action as the search-results and schedule variants, with label
     * list.
     */
    public static void onViewFlightDetailsClicked() {
        trackingManager.trackGAEvent(CATEGORY, "select-flight", "list");
    }

    public static void onPullDownToRefreshList() {
        trackingManager.trackGAEvent(CATEGORY, "pull-down-to-refresh", "list");
    }

    public static void onPullDownToRefreshDetails() {
        trackingManager.trackGAEvent(CATEGORY, "pull-down-to-refresh", "details");
    }

    public static void onDeleteFlight() {
        trackingManager.trackGAEvent(CATEGORY, "delete", "details");
    }

    public static void onSelectSearchByFlightTab() {
        trackingManager.trackGAEvent(CATEGORY, "select-search-by-flight-number", "search-form");
    }

    /**
     * The route tab is reported under an airport action name, matching onSearchByRoute.
     */
    public static void onSelectSearchByRouteTab() {
        trackingManager.trackGAEvent(CATEGORY, "select-search-by-airport", "search-form");
    }

    public static void onSearchByFlight() {
        trackingManager.trackGAEvent(CATEGORY, "search-by-flight-number", "search-form");
    }

    public static void onSearchByRoute() {
        trackingManager.trackGAEvent(CATEGORY, "search-by-airport", "search-form");
    }

    public static void onValuesMissingError() {
        trackingManager.trackGAEvent(CATEGORY, "confirm-values-missing", "search-form");
    }

    public static void onSelectSearchByScheduleTab() {
        trackingManager.trackGAEvent(CATEGORY, "select-search-by-schedule", "search-form");
    }

    /**
     * Same select-flight action as onViewFlightDetailsClicked; the label search-results marks the
     * origin.
     */
    public static void onSelectFlightFromResults() {
        trackingManager.trackGAEvent(CATEGORY, "select-flight", "search-results");
    }

    public static void onSelectFlightFromSchedule() {
        trackingManager.trackGAEvent(CATEGORY, "select-flight", "schedule");
    }

    /**
     * The label is passed through unchanged, so share targets are told apart only by the caller's
     * string.
     */
    public static void onShareFlight(String label) {
        trackingManager.trackGAEvent(CATEGORY, "share", label);
    }
}
