package com.pelratra.android.streamingsearch.results.filters.flight;

import android.content.res.Resources;

import com.pelratra.android.filter.model.Filter;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;

import java.util.Map;

/**
 * Base for one section of the flight filter navigation screen. Data is read through the host on
 * every call, so results follow the host's current state.
 */
public abstract class FlightFilterSection {

    protected final FlightFiltersHost host;

    protected FlightFilterSection(FlightFiltersHost host) {
        this.host = host;
    }

    protected final FlightFilterData getFilterData() {
        return host.getFilterData();
    }

    protected final Map<FilterCategory, Filter> getIrisFilterData() {
        // The host must also implement IrisFilterHost, as StreamingFlightFiltersActivity does, or
        // the cast fails.
        return ((IrisFilterHost)host).getIrisFilterData();
    }

    protected final Resources getResources() {
        return host.getResources();
    }

    /**
     * False until the host has filter data.
     */
    protected final boolean hasFilterData() {
        return getFilterData() != null;
    }

    /**
     * If this section is visible upon the flight filter navigation screen.
     */
    public abstract boolean isVisible();

    /**
     * If this section has an active filter.
     */
    public abstract boolean isActive();

    /**
     * A summary of how many filters of this type are selected.
     */
    public abstract String getSelectedCountText();

}
