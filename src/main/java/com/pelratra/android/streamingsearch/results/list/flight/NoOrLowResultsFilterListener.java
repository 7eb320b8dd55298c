/*
 * Function4 adapter that casts its four untyped arguments to Context, FlightFilterData and two
 * Booleans, forwards them with the stored FlightFiltersHost to a static FlightResultsListFragment
 * helper, and returns null.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;

import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import kotlin.jvm.functions.Function4;

public final class NoOrLowResultsFilterListener implements Function4 {
    public final FlightFiltersHost filters;

    public NoOrLowResultsFilterListener(FlightFiltersHost flightFiltersHost) {
        this.filters = flightFiltersHost;
    }

    @Override
    public final Object invoke(Object context, Object data, Object bool, Object bool2) {
        FlightResultsListFragment._lambda$addNoOrLowResults$3(this.filters, (Context) context, (FlightFilterData) data,
                (Boolean) bool, (Boolean) bool2);
        return null;
    }
}
