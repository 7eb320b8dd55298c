/*
 * Static helpers that report activity on the car results list as analytics events under one
 * category, through a Koin-supplied TrackingManager. The events cover search timing, ad loading,
 * taps on rows and the map, and price-display changes. Row and map taps carry the tapped position
 * or count as the event value, and timing events carry elapsed milliseconds. A search error sends
 * two events, so both the overall outcome and the error type are recorded.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.model.inlineads.KNInlineAdResponse;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class CarSearchResultsTracker {

    private static final String CATEGORY = "car-search-results";

    private static final String ROW_TAPPED = "row-tapped";
    private static final String MAP_TAPPED = "map-tapped";
    private static final String SEARCH_FINISHED = "search-finished";
    private static final String SHOW_MAP_RESULT = "show-map-result";

    /**
     * Resolved once from Koin at class initialisation, so Koin must already be running when any
     * event is first tracked.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private CarSearchResultsTracker() {
    }

    /**
     * Translates the chosen price display into a label. Only the two taxes-included options are
     * handled; any other constant throws IllegalArgumentException, and a null argument throws
     * NullPointerException from the switch.
     */
    private static String getLabel(CarsPriceOption priceOptionsCars) {
        switch (priceOptionsCars) {
        case DAILY_TAXES:
            return "daily-taxes-fees";
        case TOTAL_TAXES:
            return "total-taxes-fees";
        default:
            throw new IllegalArgumentException("unexpected PriceOptionsCars: " + priceOptionsCars);
        }
    }

    /**
     * Ads and core results share the row-tapped action and are split by label. The position is
     * widened to long and sent as the value.
     */
    public static void onAdClick(int position) {
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "ad", (long) position);
    }

    public static void onAdsComplete(KNInlineAdResponse response) {
        // A null or unsuccessful response is reported as 0 ads, so the event is sent either way. A
        // successful response must have a non-null ad list.
        int size = response != null && response.isSuccessful() ? response.getInlineAds().size() : 0;
        trackingManager.trackGAEvent(CATEGORY, "ads-fetched", null, (long) size);
    }

    public static void onFirstPhaseComplete(long elapsedMillis) {
        trackingManager.trackGAEvent(CATEGORY, "first-phase-finished", "success", elapsedMillis);
    }

    public static void onInlineFormClosed() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-close");
    }

    public static void onInlineFormOpened() {
        trackingManager.trackGAEvent(CATEGORY, "inline-form-open");
    }

    public static void onMapClick(int count) {
        trackingManager.trackGAEvent(CATEGORY, MAP_TAPPED, "core", (long) count);
    }

    /**
     * The two map-view outcomes share one action and are distinguished only by label.
     */
    public static void onMapViewRecoverableClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "google-maps-recoverable");
    }

    public static void onMapViewSuccessClick() {
        trackingManager.trackGAEvent(CATEGORY, SHOW_MAP_RESULT, "success");
    }

    public static void onPriceOptionChange(CarsPriceOption priceOptionsCars) {
        trackingManager.trackGAEvent(CATEGORY, "price-mode-changed", getLabel(priceOptionsCars));
    }

    public static void onPullToRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "pull-to-refresh");
    }

    public static void onResultClick(StreamingCarSearchRequest request, CarSearchResult result, int position,
            String source) {
        trackingManager.trackGAEvent(CATEGORY, ROW_TAPPED, "core", (long) position);
    }

    public static void onSearchComplete(long elapsedMillis) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "success", elapsedMillis);
    }

    /**
     * Sends two events in order. The first uses the shared search-finished action with an "error"
     * label and the elapsed time, so it lines up with onSearchComplete. The second uses a separate
     * action and carries the error type as its label.
     */
    public static void onSearchError(String type, long elapsedMillis) {
        trackingManager.trackGAEvent(CATEGORY, SEARCH_FINISHED, "error", elapsedMillis);
        trackingManager.trackGAEvent(CATEGORY, "search-finished-error", type);
    }

    public static void onSearchFatal(Throwable t) {
        trackingManager.trackGAEvent(CATEGORY, "search-error");
    }
}
