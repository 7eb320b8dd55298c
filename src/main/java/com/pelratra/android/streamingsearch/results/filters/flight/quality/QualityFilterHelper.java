/*
 * Summarises the quality section for the host. It is visible when filter data exists and at least
 * one of the five category filters is enabled, and active when at least one of them is active. A
 * subtitle is given only while the section is active.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.quality;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

public class QualityFilterHelper extends FlightFilterSection {

    public QualityFilterHelper(FlightFiltersHost<?> filterHost) {
        super(filterHost);
    }

    @Override
    public boolean isVisible() {
        FlightFilterData filterData = getFilterData();
        // Null filter data gives false without consulting any filter, and the checks stop at the
        // first enabled one.
        return filterData != null &&
            (CategoryFilter.isEnabled(filterData.getBadItin()) ||
            CategoryFilter.isEnabled(filterData.getCodeShare()) ||
            CategoryFilter.isEnabled(filterData.getHackFares()) ||
            CategoryFilter.isEnabled(filterData.getRedEye()) ||
            CategoryFilter.isEnabled(filterData.getWifi()));
    }

    @Override
    public boolean isActive() {
        FlightFilterData filterData = getFilterData();

        // The same null rule applies; for example, wifi active with the other four inactive still
        // makes the whole section active.
        return filterData != null &&
            (
                CategoryFilter.isActive(filterData.getBadItin()) ||
                    CategoryFilter.isActive(filterData.getCodeShare()) ||
                    CategoryFilter.isActive(filterData.getHackFares()) ||
                    CategoryFilter.isActive(filterData.getRedEye()) ||
                    CategoryFilter.isActive(filterData.getWifi())
            );
    }

    @Override
    public String getSelectedCountText() {
        // In this case, it's binary.
        if (isActive()) {
            // Only a generic custom subtitle is shown rather than a count of the active filters.
            return getResources().getString(R.string.FILTERS_SUBTITLE_CUSTOM);
        }
        // Null rather than an empty string is returned when nothing is active.
        return null;
    }
}
