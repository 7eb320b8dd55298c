/*
 * Sends fixed analytics events for the explore screens, each under the "explore" category through
 * a TrackingManager. Every method is static, takes no state apart from the shared manager, and
 * sends one constant action string. Only onAirportMarkerClicked adds a value, which is the
 * airport's popularity.
 */
package com.pelratra.android.explore;

import com.pelratra.android.explore.model.ExploreResult;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class ExploreTracking {

    private static final String CATEGORY = "explore";

    /**
     * Resolved from Koin when the class is first initialised, so Koin must be started before any
     * method here is first called.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    public static void onOriginAirportRowClicked() {
        trackingManager.trackGAEvent(CATEGORY, "origin-airport-row-click");
    }

    public static void onNewOriginSelected() {
        trackingManager.trackGAEvent(CATEGORY, "new-origin-selected");
    }

    public static void onBottomSheetVisualized() {
        trackingManager.trackGAEvent(CATEGORY, "bottom-sheet-visualized");
    }

    public static void onRetryButtonClicked() {
        trackingManager.trackGAEvent(CATEGORY, "retry-button-clicked");
    }

    public static void onEditOriginClicked() {
        trackingManager.trackGAEvent(CATEGORY, "edit-origin-click");
    }

    public static void onExactDatesSelected() {
        trackingManager.trackGAEvent(CATEGORY, "dates-exact-dates-selected");
    }

    public static void onExactDatesFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "dates-exact-dates-set");
    }

    public static void onMonthRangeFilterSelected() {
        trackingManager.trackGAEvent(CATEGORY, "dates-month-range-selected");
    }

    public static void onMonthRangeFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "dates-month-range-set");
    }

    public static void onStopsFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-stops-set");
    }

    public static void onThemesFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-themes-set");
    }

    public static void onPriceFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-price-set");
    }

    public static void onFlightLengthFilterSet() {
        trackingManager.trackGAEvent(CATEGORY, "filter-flight-duration-set");
    }

    public static void onOriginMarkerClicked() {
        trackingManager.trackGAEvent(CATEGORY, "origin-marker-click");
    }

    public static void onAirportMarkerClicked(ExploreResult item) {
        // Sends no label and passes the popularity as the event value. The item and its airport
        // must be non-null.
        trackingManager.trackGAEvent(CATEGORY, "airport-marker-click", null, item.getAirport().getPopularity());
    }

    public static void onNewExploreSearchLaunchedManually() {
        trackingManager.trackGAEvent(CATEGORY, "new-explore-search-launched-manually");
    }

    public static void onExplorePromoClicked() {
        // Uses the literal "explore" rather than CATEGORY. The value is the same, but editing
        // CATEGORY will not change the events from here on.
        trackingManager.trackGAEvent("explore", "fd-explore-promo");
    }

    public static void onExploreStaticButtonClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-static-button");
    }

    public static void onThisWeekendCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-this-weekend");
    }

    public static void onNextWeekendCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-next-weekend");
    }

    public static void onThisMonthCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-this-month");
    }

    public static void onNextMonthCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-next-month");
    }

    public static void onThirdMonthCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-third-month");
    }

    public static void onAnywhereCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-anywhere");
    }

    public static void onQuickGetawaysCardClicked() {
        trackingManager.trackGAEvent("explore", "fd-explore-card-quick-getaways");
    }
}
