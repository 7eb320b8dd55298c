/*
 * Reports taps in the flight fee assistant as events under one fixed category, each public method
 * sending a single action, with a label built from its arguments where it takes any. The
 * TrackingManager is fetched from Koin once, when the class initializes.
 */
package com.pelratra.android.tracking.analytics2;

import com.pelratra.android.tracking.analytics.TrackingManager;

import org.koin.java.KoinJavaComponent;

public class FeeAssistantTracker {

    private static final String CATEGORY = "fee-assistant-flights";

    private static TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);

    private FeeAssistantTracker() {
    }

    public static void onAirlineBaggageFeeTapped() {
        trackingManager.trackGAEvent(CATEGORY, "open-airline-fee-page");
    }

    public static void onFeeAssistantTapped() {
        trackingManager.trackGAEvent(CATEGORY, "tap-fee-assistant");
    }

    public static void onIncludeBagsTapped(int checkedBags, int carryonBags) {
        // For 2 checked and 1 carry-on bag the label is checked-2-carryon-1.
        String checkedBagsLabel = "checked-" + checkedBags + "-carryon-" + carryonBags;
        trackingManager.trackGAEvent(CATEGORY, "tap-apply", checkedBagsLabel);
    }

    public static void onReceiptInfoTapped(String legInfo, boolean hackerFare) {
        String label = legInfo + (hackerFare ? "-hackerfare" : "");
        trackingManager.trackGAEvent(CATEGORY, "tap-information", label);
    }
}
