/*
 * Sends travel stats analytics in the "trips" category. Events are labelled with the stats detail
 * screen, except the view-all tap, which carries the trips front door label. The two year methods
 * build the action at run time by appending the year to a prefix.
 */
package com.pelratra.android.trips.tracking;

import com.pelratra.android.tracking.analytics.TrackingManager;
import org.koin.java.KoinJavaComponent;

public class TripStatsTracking {
    private static final String CATEGORY = "trips";
    private static final String LABEL_TRAVEL_STATS = "trips-stats-detail";
    private static final String LABEL_TRIPS_FRONT_DOOR = "trips-front-door";

    private static final String ACTION_TAP_THE_YEAR_TAB = "tap-year-tab-";
    private static final String ACTION_TAP_THE_YEAR_GRAPH = "tap-year-graph-";
    private static final String ACTION_SHARE = "share-stats";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    public static void onMilesPerYearGraphScrolled() {
        trackingManager.trackGAEvent(CATEGORY, "scroll-miles-flown-year-graph", LABEL_TRAVEL_STATS);
    }

    public static void onSharedFromTravelStatsDetails() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_SHARE, LABEL_TRAVEL_STATS);
    }

    public static void onViewAirportsClicked() {
        trackingManager.trackGAEvent(CATEGORY, "tap-view-airports", LABEL_TRAVEL_STATS);
    }

    public static void onViewAllClicked() {
        trackingManager.trackGAEvent(CATEGORY, "tap-view-stats", LABEL_TRIPS_FRONT_DOOR);
    }

    public static void onViewCitiesClicked() {
        trackingManager.trackGAEvent(CATEGORY, "tap-view-cities", LABEL_TRAVEL_STATS);
    }

    public static void onViewCountriesClicked() {
        trackingManager.trackGAEvent(CATEGORY, "tap-view-countries", LABEL_TRAVEL_STATS);
    }

    /**
     * The int is appended by string concatenation, so passing 12 sends tap-year-graph-12; any int,
     * including a negative one, is accepted unchecked.
     */
    public static void onYearBarSelected(int year) {
        trackingManager.trackGAEvent(CATEGORY, ACTION_TAP_THE_YEAR_GRAPH + year, LABEL_TRAVEL_STATS);
    }

    /**
     * A null year sends tap-year-tab-All; any other value is appended as on the graph, so 12 gives
     * tap-year-tab-12.
     */
    public static void onYearTabSelected(Integer year) {
        String label = (year == null ? "All" : year.toString());
        trackingManager.trackGAEvent(CATEGORY, ACTION_TAP_THE_YEAR_TAB + label, LABEL_TRAVEL_STATS);
    }
}
