/*
 * Static helpers that report taps and provider-loading results on the car details screen as
 * analytics events, all sent through one TrackingManager obtained from Koin. Every event uses this
 * class's category. Booking-related taps share one action, are told apart by their label, and
 * carry 1 or 0 depending on the provider's whisky flag.
 */
package com.pelratra.android.tracking.analytics2;

import android.content.Context;

import com.pelratra.android.streamingsearch.model.car.CarDetailsResponse;
import com.pelratra.android.streamingsearch.model.car.CarProvider;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class CarSearchDetailsTracker {

	private static final String CATEGORY = "car-search-details";
    private static final String BOOK = "book";

    /**
     * Resolved from Koin during static initialisation, so Koin must already hold a TrackingManager
     * before any method here is first called.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private CarSearchDetailsTracker() {
	}

	/**
	 * Maps the flag to the numeric event value: a whisky provider gives 1L and any other gives 0L.
	 * A null provider throws.
	 */
	private static Long getWhiskyValue(CarProvider provider) {
		return provider.isWhisky() ? 1L : 0L;
	}

    public static void onBookNowClick(Context context, CarProvider provider) {
        trackingManager.trackGAEvent(CATEGORY, BOOK, "book-button", getWhiskyValue(provider));
    }

    public static void onExpandProvidersClick() {
        trackingManager.trackGAEvent(CATEGORY, "expand-providers", null);
    }

    public static void onMapClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-map", null);
    }

    public static void onProviderClick(StreamingCarSearchRequest streamingCarSearchRequest,
                                       CarSearchResult carSearchResult, CarProvider provider, String analyticsOrigin) {
        trackingManager.trackGAEvent(CATEGORY, BOOK, "provider-list", getWhiskyValue(provider));
    }

    public static void onProvidersComplete(CarDetailsResponse response) {
        // A missing or failed response reports nothing at all. A successful one with a null
        // provider list is reported as a count of 0.
        if (response == null || !response.isSuccessful()) {
            return;
        }
        int providerCount = response.getProviders() != null ? response.getProviders().size() : 0;
        trackingManager.trackGAEvent(CATEGORY, "provider-count", null, (long)providerCount);
    }

    public static void onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share", null);
    }

}
