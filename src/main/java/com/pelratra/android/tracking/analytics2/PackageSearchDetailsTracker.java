/*
 * Sends events for the package details screen under a fixed category, through a TrackingManager
 * fetched from Koin when the class initializes; each public method sends one unlabelled action.
 * Its action names match those in HotelSearchDetailsTracker, so only the category separates the
 * two screens' events.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class PackageSearchDetailsTracker {

    private static final String CATEGORY = "package-search-details";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private PackageSearchDetailsTracker() {
    }

    public static void onExpandDescriptionClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-about");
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

    public static void onReviewClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-review");
    }
}
