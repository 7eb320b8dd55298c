/*
 * Sends events for the hotel details screen, all under one category, through a TrackingManager
 * fetched from Koin when the class initializes. Most methods send one action with an optional
 * label. The booking methods add a numeric value taken from the provider, and onProviderClick
 * sends a second event when a sort label is present. The private constructor leaves the class as a
 * holder of static calls only.
 */
package com.pelratra.android.tracking.analytics2;

import android.content.Context;

import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.streamingsearch.model.hotel.HotelDetailsResponse;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class HotelSearchDetailsTracker {

    private static final String CATEGORY = "hotel-search-details";

    private static final String BOOK = "book";
    private static final String BOOK_WITH_SORTING = "book-with-sorting";
    private static final String DISCLAIMER = "disclaimer";

    /**
     * Resolved in the static initializer, so Koin must be able to supply a TrackingManager before
     * any method here is first called; an exception from that lookup surfaces as a class
     * initialization error.
     */
    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private HotelSearchDetailsTracker() {
    }

    /**
     * Maps the provider flag to a numeric event value: 1 when isWhisky() is true, otherwise 0. A
     * null provider throws NullPointerException.
     */
    private static Long getWhiskyValue(HotelProvider provider) {
        return provider.isWhisky() ? 1L : 0L;
    }

    public static void onBookNowCallClick() {
        trackingManager.trackGAEvent(CATEGORY, "call", "book-button");
    }

    public static void onBookNowClick(Context context, HotelProvider provider) {
        trackingManager.trackGAEvent(CATEGORY, BOOK, "book-button", getWhiskyValue(provider));
    }

    public static void onBookNowInfoClick() {
        trackingManager.trackGAEvent(CATEGORY, "info", "book-button");
    }

    public static void onDetailPhotoGallerySwiped(int position) {
        trackingManager.trackGAEvent(CATEGORY, "photo-swiped", String.valueOf(position));
    }

    public static void onExpandDescriptionClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-about");
    }

    public static void onExpandPhotoGalleryClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-photos");
    }

    public static void onExpandProvidersClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-providers");
    }

    public static void onFullScreenPhotoSwiped(int position) {
        trackingManager.trackGAEvent(CATEGORY, "full-screen-photo-swiped", String.valueOf(position));
    }

    public static void onFullScreenThumbnailClick(int position) {
        trackingManager.trackGAEvent(CATEGORY, "full-screen-thumbnail-click", String.valueOf(position));
    }

    public static void onLessReviewsClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-less-reviews");
    }

    public static void onMapClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-map");
    }

    public static void onMoreReviewsClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-more-reviews");
    }

    public static void onProviderClick(HotelProvider provider, String sortLabel, String bookClass, String negotiatedCurrency) {
        // A null bookClass falls back to the label provider-list; otherwise bookClass itself is
        // the label. For example, a provider whose isWhisky() is false, tapped with a null
        // bookClass, yields action book, label provider-list, value 0.
        trackingManager.trackGAEvent(CATEGORY, BOOK, (bookClass == null) ? "provider-list" : bookClass, getWhiskyValue(provider));
        // The sorting event is extra: it is sent after the book event, and only when a sort label
        // was given.
        if (sortLabel != null) {
            trackingManager.trackGAEvent(CATEGORY, BOOK_WITH_SORTING, sortLabel);
        }
    }

    public static void onProviderDisclaimerClick() {
        trackingManager.trackGAEvent(CATEGORY, DISCLAIMER);
    }

    public static void onProvidersComplete(HotelDetailsResponse response) {
        // Nothing is sent for a null or unsuccessful response.
        if ((response != null) && response.isSuccessful()) {
            // A null provider list counts as 0 instead of failing, so a successful response
            // without providers still reports provider-count with value 0.
            int providerCount = ((response.getProviders() == null)) ? 0 : response.getProviders().size();
            trackingManager.trackGAEvent(CATEGORY, "provider-count", null, (long) providerCount);
        }
    }

    public static void onReviewClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-review");
    }

    public static void onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share");
    }

    public static void onSimilarHotelClick() {
        trackingManager.trackGAEvent(CATEGORY, "open-similar-hotel");
    }

    public static void onTabSelected(String tab) {
        trackingManager.trackGAEvent(CATEGORY, "tab-selected", tab);
    }
}
