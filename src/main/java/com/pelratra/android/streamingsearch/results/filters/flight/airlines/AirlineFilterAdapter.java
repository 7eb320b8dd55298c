/*
 * Rebuilds the shared item list from the host's current filter data, clearing it first and leaving
 * it empty when the data or its airline list is null.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

public class AirlineFilterAdapter extends FilterItemAdapter {

    protected AirlineFilterAdapter(FlightFiltersHost host) {
        super(host);
    }

    @Override
    protected void computeItems() {
        items.clear();
        if (host.getFilterData() != null && host.getFilterData().getAirlines() != null) {
            new AirlineItemsBuilder(items, host.getFilterData()).build();
        }
    }

}
