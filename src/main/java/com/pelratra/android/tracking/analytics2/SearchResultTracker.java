/*
 * Sends events from the search result screen under one fixed category, through a TrackingManager
 * fetched from Koin when the class initializes. Each public method sends a single action. The
 * currency picker and share-with-activity methods pass their argument through unchanged as the
 * label, and the three expiration methods each send their own action.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class SearchResultTracker {

    private static final String CATEGORY = "search-result";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private SearchResultTracker() {
    }

    public static void onChangeSearchClick() {
        trackingManager.trackGAEvent(CATEGORY, "change-search-tapped");
    }

    public static void onCurrencyPickerClick(String currentCurrency) {
        trackingManager.trackGAEvent(CATEGORY, "currency-picker-tapped", currentCurrency);
    }

    public static void onExpirationDialogShown() {
        trackingManager.trackGAEvent(CATEGORY, "search-expiration-shown");
    }

    public static void onExpirationIgnore() {
        trackingManager.trackGAEvent(CATEGORY, "search-expiration-ignored");
    }

    public static void onExpirationRefresh() {
        trackingManager.trackGAEvent(CATEGORY, "search-expiration-refreshed");
    }

    public static void onNoResults() {
        trackingManager.trackGAEvent(CATEGORY, "no-result-found");
    }

    public static void onShareWithActivity(String pkgName) {
        trackingManager.trackGAEvent(CATEGORY, "share-with-activity", pkgName);
    }

    public static void onShareWithClipboard() {
        trackingManager.trackGAEvent(CATEGORY, "share-with-clipboard");
    }
}
