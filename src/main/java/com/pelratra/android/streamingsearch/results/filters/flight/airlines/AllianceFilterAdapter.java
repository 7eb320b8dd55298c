/*
 * Supplies the alliance view of the airline filter: on each recompute it empties the shared item
 * list and has AllianceItemsBuilder refill it from the host's filter data.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

public class AllianceFilterAdapter extends FilterItemAdapter {

    protected AllianceFilterAdapter(FlightFiltersHost filterHost) {
        super(filterHost);
    }

    @Override
    protected void computeItems() {
        // Clearing first means that missing airlines or settings leave an empty list rather than
        // stale rows.
        items.clear();
        if (host.getFilterData() != null && host.getFilterData().getAirlines() != null
                && host.getFilterData().getSettings() != null
                && host.getFilterData().getSettings().getAirlines() != null) {
            new AllianceItemsBuilder(items, host.getFilterData()).build();
        }
    }
}
