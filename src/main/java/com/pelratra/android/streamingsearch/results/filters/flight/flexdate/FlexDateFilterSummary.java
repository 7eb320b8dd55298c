/*
 * Summarizes the flex-date filter for the flight filter section by counting departure and return
 * options with FlexDateCounter. Options are counted only when the data has flex prices. The filter
 * is active when at least one option is active, and its text is a custom subtitle then and null
 * otherwise. It is visible only when the settings define flex departure and at least one option is
 * enabled.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterDataSettings;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;

public class FlexDateFilterSummary extends FlightFilterSection {

    private final FlexDateCounter counter;

    public FlexDateFilterSummary(FlightFiltersHost<?> host) {
        super(host);
        FlightFilterData data = getFilterData();
        // The gate is on prices and not on the lists: data with a departure list but null prices
        // gives zero counts, so the filter is inactive and hidden.
        List<FlexDateOptionFilter> departureFilters = hasFlexDateFilterData(data) ? data.getFlexDepart() : null;
        List<FlexDateOptionFilter> returnFilters = hasFlexDateFilterData(data) ? data.getFlexReturn() : null;
        counter = new FlexDateCounter(departureFilters, returnFilters);
    }

    private boolean hasFlexDateFilterData(FlightFilterData data) {
        return data != null && data.getFlexPrices() != null;
    }

    @Override
    public String getSelectedCountText() {
        // Returns null when nothing is active, so no subtitle is shown.
        return isActive() ? getResources().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    @Override
    public boolean isActive() {
        return counter.getActiveCount() > 0;
    }

    @Override
    public boolean isVisible() {
        FlightFilterData data = getFilterData();
        FlightFilterDataSettings settings = data != null ? data.getSettings() : null;
        // The data and settings are read again at call time, but the enabled count comes from the
        // constructor's snapshot.
        return data != null && settings != null && settings.getFlexDepart() != null && counter.getEnabledCount() > 0;
    }
}
