/*
 * Reports the fee filters' state for the car filter overview, using the host passed to
 * CarFilterSection for data and resources. The section counts as visible when any of the four fee
 * filters is enabled, and as active when any of them is active. When active, its subtitle is the
 * shared custom string.
 */
package com.pelratra.android.streamingsearch.results.filters.car.fees;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

import java.util.Arrays;

public class FeesFilterHelper extends CarFilterSection {

    public FeesFilterHelper(CarFiltersHost host) {
        super(host);
    }

    @Override
    public String getSelectedCountText() {
        // Returns null rather than a count when no fee filter is active.
        return isActive() ? getResources().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    @Override
    public boolean isActive() {
        // Both methods short-circuit on hasFilterData(), so the fee getters are never called on
        // missing data and the result is false.
        return hasFilterData() && CategoryFilter.isAnyActive(Arrays.asList(
                getFilterData().getYoungDriverFee(),
                getFilterData().getSeniorDriverFee(),
                getFilterData().getOneWayFee(),
                getFilterData().getAfterHoursFee()));
    }

    @Override
    public boolean isVisible() {
        return hasFilterData() && CategoryFilter.isAnyEnabled(Arrays.asList(
                getFilterData().getYoungDriverFee(),
                getFilterData().getSeniorDriverFee(),
                getFilterData().getOneWayFee(),
                getFilterData().getAfterHoursFee()));
    }

}
