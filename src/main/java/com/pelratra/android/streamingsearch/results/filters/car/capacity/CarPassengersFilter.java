/*
 * Reports whether the passengers range filter should be shown and whether it is narrowing results,
 * reading both from the host's current filter data; this section offers no selected-count text.
 */
package com.pelratra.android.streamingsearch.results.filters.car.capacity;

import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

public class CarPassengersFilter extends CarFilterSection {

    public CarPassengersFilter(CarFiltersHost host) {
        super(host);
    }

    @Override
    public boolean isVisible() {
        // The short-circuit keeps getFilterData from being read when there is no data, so a
        // missing data set means the section is hidden.
        return hasFilterData() && RangeFilter.isEnabled(getFilterData().getPassengers());
    }

    @Override
    public boolean isActive() {
        return hasFilterData() && RangeFilter.isActive(getFilterData().getPassengers());
    }

    @Override
    public String getSelectedCountText() {
        throw new UnsupportedOperationException("No selected count");
    }
}
