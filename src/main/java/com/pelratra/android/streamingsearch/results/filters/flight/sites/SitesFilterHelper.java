/*
 * Computes the booking sites section's visibility, active state and subtitle once, in the
 * constructor, and stores them in a FilterSummary that the overrides delegate to. A Koin-provided
 * ExtendedAppConfig flag picks the source: with the Iris flights feature on, the SITES entry of
 * the Iris filter data decides; otherwise the show rule in the flight filter data settings does.
 * Both paths pass along the sites list, which is null when there is no data.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.sites;

import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.filter.model.ValueSetFilter;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterDataSettings;
import com.pelratra.android.streamingsearch.results.filters.FilterSummary;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

import java.util.List;
import org.koin.java.KoinJavaComponent;

public class SitesFilterHelper extends FlightFilterSection {

    /**
     * Built once per helper, so later data changes are not reflected; callers such as
     * isShowResetOption build a new helper on each call to get the current state.
     */
    private final FilterSummary proxy;

    public SitesFilterHelper(FlightFiltersHost<?> filterHost) {
        super(filterHost);

        FlightFilterData filterData = getFilterData();

        List<OptionFilter> sites = filterData != null ? filterData.getSites() : null;

        if (((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Iris_Flights()) {

            // The SITES entry is cast to ValueSetFilter, and missing Iris data or a missing entry
            // gives null.
            ValueSetFilter filter = getIrisFilterData() != null ?
                (ValueSetFilter) getIrisFilterData().get(FilterCategory.SITES)
                : null;

            boolean visible = filter != null;
            // A null entry makes the section both hidden and inactive; an existing entry is
            // visible and is active only when it is pre-checked.
            boolean active = filter != null && filter.isPreChecked();

            proxy = new FilterSummary(visible, active, sites);
        }
        else {
            // Each step of the chain tolerates null, so missing data, settings or a sites setting
            // all end as a null show rule handed to FilterSummary.
            FlightFilterDataSettings settings = filterData != null ? filterData.getSettings() : null;
            FilterSetting filterSetting = settings != null ? settings.getSites() : null;
            FilterSetting.ShowRule type = filterSetting != null ? filterSetting.getType() : null;

            proxy = new FilterSummary(type, sites);
        }
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    @Override
    public String getSelectedCountText() {
        // The text comes from the summary, using this section's resources.
        return proxy.getSelectedCountText(getResources());
    }
}
