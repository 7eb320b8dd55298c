/*
 * Adapts the navigation fragment's onValueCallback to a Kotlin one-argument function: invoke casts
 * its argument to String, forwards it and returns null, so a non-String argument throws
 * ClassCastException.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import kotlin.jvm.functions.Function1;

// Forwards the received string value to the navigation fragment.
public final class FlightFiltersValueCallback implements Function1 {
    public final FlightFiltersNavigationFragment fragment;

    public FlightFiltersValueCallback(FlightFiltersNavigationFragment flightFiltersNavigationFragment) {
        this.fragment = flightFiltersNavigationFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.onValueCallback((String) obj);
        return null;
    }
}
