/*
 * Reports whether the bags range filter should be shown and whether it is narrowing results,
 * reading both from the host's current filter data; this section has no selected-count text.
 */
package com.pelratra.android.streamingsearch.results.filters.car.capacity;

import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

public class CarBagsFilter extends CarFilterSection {

    public CarBagsFilter(CarFiltersHost host) {
        super(host);
    }

    @Override
    public boolean isVisible() {
        // hasFilterData is checked first, so getFilterData is only dereferenced when data exists;
        // without data the section is hidden.
        return hasFilterData() && RangeFilter.isEnabled(getFilterData().getBags());
    }

    @Override
    public boolean isActive() {
        return hasFilterData() && RangeFilter.isActive(getFilterData().getBags());
    }

    @Override
    public String getSelectedCountText() {
        throw new UnsupportedOperationException("No selected count");
    }
}
