/*
 * Adapts a FlightProviderLayout's trip-approval request to a Kotlin no-argument function: invoking
 * it calls requestTripApproval on the held layout and returns null.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import kotlin.jvm.functions.Function0;

public final class FlightProviderLayoutAction implements Function0 {
    public final FlightProviderLayout flightProviderLayout;

    public FlightProviderLayoutAction(FlightProviderLayout flightProviderLayout) {
        this.flightProviderLayout = flightProviderLayout;
    }

    @Override
    public final Object invoke() {
        flightProviderLayout.requestTripApproval();
        return null;
    }
}
