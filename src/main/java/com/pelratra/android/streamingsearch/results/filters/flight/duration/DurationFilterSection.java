/*
 * Derives the duration section's state from the host's flight filter data: it is visible when any
 * layover or leg-length range is enabled, and active when any is active. Per-leg checks decide
 * which sliders a leg gets, and missing filter data counts as hidden and inactive throughout.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.duration;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;

public class DurationFilterSection extends FlightFilterSection {

    public DurationFilterSection(FlightFiltersHost<?> filterHost) {
        super(filterHost);
    }

    @Override
    public String getSelectedCountText() {
        // Shows the custom subtitle only while a range is active; otherwise it returns null.
        return (isActive()) ? getResources().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    @Override
    public boolean isActive() {
        FlightFilterData filterData = getFilterData();
        return filterData != null && (RangeFilter.isAnyActive(filterData.getLayover())
                || RangeFilter.isAnyActive(filterData.getLegLength()));
    }

    public boolean isLayoverVisible(int legIdx) {
        FlightFilterData filterData = getFilterData();
        List<RangeFilter> layover = filterData == null ? null : filterData.getLayover();
        // The index must fall inside the list, and the entry must be non-null and enabled. For
        // example, with two layover entries, legIdx 2 returns false.
        return layover != null && layover.size() > legIdx && layover.get(legIdx) != null && layover.get(legIdx).isEnabled();
    }

    public boolean isLegVisible(int legIdx) {
        FlightFilterData filterData = getFilterData();
        List<RangeFilter> legLength = filterData == null ? null : filterData.getLegLength();
        return legLength != null && legLength.size() > legIdx && legLength.get(legIdx) != null && legLength.get(legIdx).isEnabled();
    }

    @Override
    public boolean isVisible() {
        FlightFilterData filterData = getFilterData();
        return filterData != null && (RangeFilter.isAnyEnabled(filterData.getLayover())
                || RangeFilter.isAnyEnabled(filterData.getLegLength()));
    }

}
