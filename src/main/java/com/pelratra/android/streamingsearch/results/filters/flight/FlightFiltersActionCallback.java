/*
 * Adapts the navigation fragment's onActionCallback to a Kotlin no-argument function, so it can be
 * passed where a Function0 is expected; each invoke forwards once and returns null.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import kotlin.jvm.functions.Function0;

// Forwards the invocation to the navigation fragment.
public final class FlightFiltersActionCallback implements Function0 {
    public final FlightFiltersNavigationFragment fragment;

    public FlightFiltersActionCallback(FlightFiltersNavigationFragment flightFiltersNavigationFragment) {
        this.fragment = flightFiltersNavigationFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onActionCallback();
        return null;
    }
}
