/*
 * Static helpers that report taps on the flight details screen, and the number of booking
 * providers loaded, as analytics events sent through a TrackingManager taken from Koin at class
 * initialisation. Provider-related taps take their action from the provider itself: split fare,
 * informational price or bookable. Their value comes from the provider's whisky flag, and the
 * label names where the tap happened.
 */
package com.pelratra.android.tracking.analytics2;

import android.content.Context;

import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchResult;
import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class FlightSearchDetailsTracker {

	private static final String CATEGORY = "flight-search-details";

    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    private FlightSearchDetailsTracker() {
    }

    /**
     * Checks split first, so a split provider is "hacker-fare" even if its price is informational.
     * Otherwise an info price gives "info" and any other price gives "book". A null provider
     * throws.
     */
    private static String getProviderAction(FlightProvider flightProvider) {
        if (flightProvider.isSplit()) {
            return "hacker-fare";
        }
        else {
            return PriceUtils.isInfoPrice(flightProvider.getTotalPrice()) ? "info" : "book";
        }
    }

    /**
     * Turns the whisky flag into the event value: 1L when set, 0L otherwise.
     */
    private static Long getWhiskyValue(FlightProvider provider) {
        return provider.isWhisky() ? 1L : 0L;
    }

	/**
	 * Uses a literal category string that equals CATEGORY, so these events group with the rest of
	 * the class.
	 */
	public static void onAirlineBaggagePolicyClick(FlightProvider provider) {
        trackingManager.trackGAEvent("flight-search-details", getProviderAction(provider), "airline-baggage-policy-link", getWhiskyValue(provider));
	}

	public static void onBaggagePolicyClick(FlightProvider provider) {
        trackingManager.trackGAEvent("flight-search-details", getProviderAction(provider), "baggage-policy-dialog", getWhiskyValue(provider));
	}

	public static void onBookNowClick(Context context, FlightProvider flightProvider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(flightProvider), "book-button", getWhiskyValue(flightProvider));
	}

	public static void onProviderClick(
		StreamingFlightSearchRequest flightSearchRequest,
		MergedFlightSearchResult flightResult,
		FlightProvider flightProvider
	) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(flightProvider), "provider-list", getWhiskyValue(flightProvider));
	}

    /**
     * Unlike the car details variant, there is no success check, and a null result throws. A null
     * provider list is counted as 0.
     */
    public static void onProvidersComplete(StreamingFlightSearchResult flightDetailsResponse) {
        int providerCount = flightDetailsResponse.getProviders() != null ? flightDetailsResponse.getProviders().size() : 0;
        trackingManager.trackGAEvent(CATEGORY, "provider-count", null, (long)providerCount);
    }

    public static void onReceiptBookClick(FlightProvider flightProvider) {
        trackingManager.trackGAEvent(CATEGORY, getProviderAction(flightProvider), "price-info", getWhiskyValue(flightProvider));
	}

	/**
	 * The action alone identifies this event, and the label is null.
	 */
	public static void onReceiptInfoClick() {
        trackingManager.trackGAEvent(CATEGORY, "show-price-info", null);
	}

	public static void onShareClick() {
        trackingManager.trackGAEvent(CATEGORY, "share", null);
	}

}
