/*
 * Static helpers that report activity on the flight results list as analytics events under one
 * category, through a TrackingManager resolved from Koin at class load. The events cover search
 * timing, ad loading, row and group taps, price alerts and price-display changes. onResultClick
 * classifies row taps as info, hacker-fare or core, optionally adds a suffix for a fare-family
 * badge, and sends the position as the value. A search error records both the shared finished
 * event and a separate error-type event.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.tracking.analytics.TrackingManager;

import java.math.BigDecimal;

import org.koin.java.KoinJavaComponent;

public class FlightSearchResultsTracker {

    private static final String CATEGORY = "flight-search-results";

    private static final String INFO = "info";
    private static final String CORE = "core";
    private static final String HACKER_FARE = "hacker-fare";
    private static final String ROW_TAPPED = "row-tapped";

    /**
     * Appended only to non-info labels, giving "core-fare-family" or "hacker-fare-fare-family".
     */
    private static final String FARE_FAMILY_SUFFIX = "-fare-family";
    private static final String ON_GROUP_EXPANDED_ACTION = "group-expanded";
    private static final String SEARCH_FINISHED = "search-finished";
    private static final String SUCCESS = "success";

    private static final String ROW_TAPPED_SBL = "row-tapped-leg-";

    /**
     * Resolved once from Koin at class initialisation, so Koin must already be started when the
     * class is first used.
     */
    private static final TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private FlightSearchResultsTracker() {
    }

    /**
     * Only the per-person and total taxes-included options map to labels. Any other constant
     * throws IllegalArgumentException, and a null argument throws from the switch.
     */
    private static String getLabel(PriceOption priceOptionsFlights) {
        switch (priceOptionsFlights) {
            case PERSON_TAXES:
                return "per-person-taxes-fees";
            case TOTAL_TAXES:
                return "total-taxes-fees";
            default:
                throw new IllegalArgumentException(
                        "unexpected PriceOptionsFlights: " + priceOptionsFlights);
        }
    }

    public static void onAdClick(int position) {
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "ad", (long) position);
    }

    public static void onAdsComplete(KNInlineAdResponse response) {
        // Null or failed responses count as 0 ads, so the event is sent either way. A successful
        // response must have a non-null ad list.
        int size = response != null && response.isSuccessful() ? response.getInlineAds().size() : 0;
        trackingManager.trackGAEvent(CATEGORY, "ads-fetched", null, (long) size);
    }

    public static void onCreatePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "create-price-alert", null);
    }

    public static void onFirstPhaseComplete(long elapsedMillis) {
        trackingManager.trackGAEvent(CATEGORY, "first-phase-finished", SUCCESS, elapsedMillis);
    }

    public static void onGroupClicked(int position) {
        // The group position becomes the label as text, not the numeric value, so position 4 is
        // sent as "4".
        trackingManager.trackGAEvent(CATEGORY, ON_GROUP_EXPANDED_ACTION, String.valueOf(position));
    }

    public static void onInlineFormClosed() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-close");
    }

    public static void onInlineFormOpened() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-open");
    }

    public static void onPriceOptionChange(PriceOption priceOptionsFlights) {
        trackingManager.trackGAEvent(CATEGORY, "price-mode-changed", getLabel(priceOptionsFlights));
    }

    public static void onPricePredictorClick() {
        trackingManager.trackGAEvent(CATEGORY, "price-predictor-tapped", null);
    }

    public static void onPullToRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh");
    }

    public static void onRemovePriceAlertClick() {
        trackingManager.trackGAEvent(CATEGORY, "remove-price-alert", null);
    }

    /**
     * An info price takes precedence: an info-priced result is labelled "info" even if it is split
     * or has a badge. Otherwise split results are "hacker-fare" and all others "core", with
     * "-fare-family" added when the badge has text; a non-split badged result gives
     * "core-fare-family". The position is sent unchanged as the value.
     */
    public static void onResultClick(MergedFlightSearchResult result, long position) {
        String label;
        BigDecimal perPersonPrice = result.getPerPersonPriceForLogging();
        boolean hasFareFamilyBadge = StringUtils.hasText(result.getFareFamilyBadge());
        if (PriceUtils.isInfoPrice(perPersonPrice)) {
            label = INFO;
        } else {
            label = result.isSplit() ? HACKER_FARE : CORE;
            if (hasFareFamilyBadge) {
                label += FARE_FAMILY_SUFFIX;
            }
        }
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, label, position);
    }

    public static void onSearchComplete(long elapsedMillis) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, SUCCESS, elapsedMillis);
    }

    /**
     * First sends the generic search-finished event with an "error" label and the elapsed time,
     * matching onSearchComplete's action. It then sends the error type under its own action.
     */
    public static void onSearchError(String type, long elapsedMillis) {
        TrackingManager tm = trackingManager;
        tm.trackGAEvent(CATEGORY, SEARCH_FINISHED, "error", elapsedMillis);
        tm.trackGAEvent(CATEGORY, "search-finished-error", type);
    }

    public static void onSearchFatal() {
        trackingManager.trackGAEvent(CATEGORY, "search-error");
    }

}
