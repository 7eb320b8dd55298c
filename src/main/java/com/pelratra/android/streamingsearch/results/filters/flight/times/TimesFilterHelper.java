/*
 * Answers questions about the times filter section from the host's FlightFilterData: whether any
 * departure or arrival filter is active or enabled, how many are active, and whether a given leg
 * has a filter to show. Every check returns false or zero when the filter data is null. The
 * fragment and the row views call the static per-leg check to decide which rows to build.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.times;

import android.content.res.Resources;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;

public class TimesFilterHelper extends FlightFilterSection implements FlightTimesFilterState {

    public TimesFilterHelper(FlightFiltersHost<?> filterHost) {
        super(filterHost);
    }

    /**
     * Adds the active counts of the departure list and the arrival list. Returns 0 when there is
     * no filter data.
     */
    public int getActiveFiltersCount() {
        FlightFilterData filterData = getFilterData();
        int activeFilters = 0;
        if (filterData != null) {
            activeFilters += RangeFilter.getActiveFiltersCount(filterData.getDepartures());
            activeFilters += RangeFilter.getActiveFiltersCount(filterData.getArrivals());
        }
        return activeFilters;
    }

    @Override
    public String getSelectedCountText() {
        // Returns a single fixed label when any time filter is active, not a number, and null
        // otherwise.
        if (isActive()) {
            Resources resources = getResources();
            return resources.getString(R.string.FILTERS_SUBTITLE_CUSTOM);
        }
        return null;
    }

    @Override
    public boolean isActive() {
        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            return RangeFilter.isAnyActive(filterData.getDepartures())
                    || RangeFilter.isAnyActive(filterData.getArrivals());
        }
        return false;
    }

    public boolean isArrivalVisible(int leg) {
        FlightFilterData filterData = getFilterData();
        return filterData != null && isVisible(filterData.getArrivals(), leg);
    }

    @Override
    public boolean isDepartureVisible(int leg) {
        FlightFilterData filterData = getFilterData();
        return filterData != null && isVisible(filterData.getDepartures(), leg);
    }

    /**
     * Means at least one leg has an enabled departure or arrival filter. The fragment uses this to
     * decide whether to build any rows at all.
     */
    @Override
    public boolean isVisible() {
        FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            return RangeFilter.isAnyEnabled(filterData.getDepartures())
                    || RangeFilter.isAnyEnabled(filterData.getArrivals());
        }
        return false;
    }

    /**
     * Checks the list bounds before calling get. For example, a list of size 1 with leg 1 returns
     * false instead of throwing. A null entry or a disabled filter also returns false.
     */
    public static boolean isVisible(List<DateRangeFilter> filters, int leg) {
        return filters != null
                && filters.size() > leg
                && filters.get(leg) != null
                && filters.get(leg).isEnabled();
    }

}
