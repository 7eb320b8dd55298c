/*
 * Base class for car filter sections that read their data through a shared CarFiltersHost. The
 * final accessors ask the host again on each call rather than caching anything. Subclasses answer
 * the three abstract questions from that data.
 */
package com.pelratra.android.streamingsearch.results.filters.car;

import android.content.res.Resources;

import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;

public abstract class CarFilterSection {

    protected final CarFiltersHost host;

    protected CarFilterSection(CarFiltersHost host) {
        this.host = host;
    }

    protected final CarFilterData getFilterData() {
        return host.getFilterData();
    }

    protected final Resources getResources() {
        return host.getResources();
    }

    protected final CarSearchState getSearchState() {
        return host.getSearchState();
    }

    /**
     * The value is false whenever the host has no filter data; StreamingCarFiltersActivity reports
     * none until a successful poll response arrives.
     */
    protected final boolean hasFilterData() {
        return getFilterData() != null;
    }

    public abstract String getSelectedCountText();

    public abstract boolean isActive();

    public abstract boolean isVisible();

}
