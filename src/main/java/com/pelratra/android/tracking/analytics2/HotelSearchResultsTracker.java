/*
 * Sends events from the hotel results list and map under one category, through a TrackingManager
 * fetched from Koin at class initialization. Row and map taps classify the result by its generated
 * price. An info price is labelled call or info, depending on whether the phone number has text;
 * any other price is labelled core. Search timing goes out as the event value in whatever unit the
 * caller passes, and an error sends a second event carrying the search id. A tap with a sort label
 * adds a follow-up sorting event.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class HotelSearchResultsTracker {

    private static final String CATEGORY = "hotel-search-results";

    private static final String MAP_TAPPED = "map-tapped";
    private static final String ROW_TAPPED = "row-tapped";
    private static final String ROW_TAPPED_WITH_SORTING = "row-tapped-with-sorting";
    private static final String SEARCH_FINISHED = "search-finished";
    private static final String SHOW_MAP_RESULT = "show-map-result";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private HotelSearchResultsTracker() {
    }

    /**
     * Turns each supported price mode into its event label. Any other mode reaches the throw, and
     * a null mode throws NullPointerException from the switch itself.
     */
    private static String getLabel(HotelPriceMode priceMode) {
        switch (priceMode) {
            case NIGHTLY_BASE:
                return "daily-base-price";

            case NIGHTLY_TAXES:
                return "daily-taxes-fees";

            case TOTAL_TAXES:
                return "total-taxes-fees";
        }

        throw new IllegalArgumentException("unexpected PriceOptionsHotels: " + priceMode);
    }

    public static void onAdClick(int position, String sortLabel) {
        // Ads are labelled ad regardless of their price, and the position is widened to long as
        // the value.
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "ad", (long) position);
        if (sortLabel != null) {
            // The sort label gets the prefix core+, so a sort label price becomes core+price, the
            // same form that row taps use.
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED_WITH_SORTING, "core+" + sortLabel);
        }
    }

    public static void onAdsComplete(int numAds) {
        trackingManager.trackGAEvent(CATEGORY, "ads-fetched", null, (long) numAds);
    }

    public static void onCreatePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "create-price-alert");
    }

    public static void onFirstPhaseComplete(long elapsedTime) {
        trackingManager.trackGAEvent(CATEGORY, "first-phase-finished", "success", Long.valueOf(elapsedTime));
    }

    public static void onInlineFormClosed() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-close");
    }

    public static void onInlineFormOpened() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-open");
    }

    public static void onMagnifyingGlassSearchHotelSelected() {
        trackingManager.trackGAEvent(CATEGORY, "select-destination", "hotel");
    }

    public static void onMagnifyingGlassSearchLocationSelected() {
        trackingManager.trackGAEvent(CATEGORY, "select-destination", "airport");
    }

    public static void onMagnifyingGlassSearchTapped() {
        trackingManager.trackGAEvent(CATEGORY, "tap-map-search-icon");
    }

    public static void onMapClick(HotelResult result, String virtualPageViewName) {
        // The price is generated with arguments 1 and 1 only to decide whether it is an info
        // price. A null result throws NullPointerException here.
        if (PriceUtils.isInfoPrice(result.generatePrice(1, 1))) {
            String mapInfoLabel = StringUtils.hasText(result.getPhoneNumber()) ? "call" : "info";
            trackingManager.trackGAEvent(CATEGORY, MAP_TAPPED, mapInfoLabel);
        }
        else {
            trackingManager.trackGAEvent(CATEGORY, MAP_TAPPED, "core");
        }
    }

    public static void onMapViewRecoverableClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "google-maps-recoverable");
    }

    public static void onMapViewSuccessClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "success");
    }

    public static void onNoOrLowResultsClearAllFiltersClick() {
        trackingManager.trackGAEvent(CATEGORY, "no-or-low-clear-filters");
    }

    public static void onNoOrLowResultsRemoveFilterClick() {
        trackingManager.trackGAEvent(CATEGORY, "no-or-low-remove-filter");
    }

    public static void onPriceOptionChange(HotelPriceMode priceMode) {
        trackingManager.trackGAEvent(CATEGORY, "price-mode-changed", getLabel(priceMode));
    }

    public static void onPullToRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh");
    }

    public static void onRemovePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "remove-price-alert");
    }

    public static void onResultClick(HotelResult result, int position, String sortLabel, String bookClass) {
        // Same classification as onMapClick, but the position is attached as the value. For
        // example, an info-price result with a phone number at position 5 sends row-tapped, call,
        // 5.
        if (PriceUtils.isInfoPrice(result.generatePrice(1, 1))) {
            String label = StringUtils.hasText(result.getPhoneNumber()) ? "call" : "info";
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, label, (long) position);
        }
        else {
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "core", (long) position);
        }

        // Sent in addition to the row event, so one tap with a sort label produces two events.
        if (sortLabel != null) {
            trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED_WITH_SORTING, "core+" + sortLabel);
        }
    }

    public static void onSearchComplete(long elapsedTime) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "success", Long.valueOf(elapsedTime));
    }

    public static void onSearchError(String searchId, long elapsedTime) {
        // The error is reported twice. The first event goes under search-finished with the elapsed
        // time, so it sits beside successful searches; the second goes under its own action,
        // labelled with the search id.
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "error", Long.valueOf(elapsedTime));
        trackingManager.trackGAEvent(CATEGORY, "search-finished-error", searchId);
    }

    public static void onSearchFatal() {
        trackingManager.trackGAEvent(CATEGORY, "search-error");
    }
}
