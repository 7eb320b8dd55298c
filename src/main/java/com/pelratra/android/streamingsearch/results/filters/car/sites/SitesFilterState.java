/*
 * Summarises the booking-sites filter by passing its show rule and option list, read when the
 * object is constructed, to a FilterSummary. That summary then answers visibility, active state
 * and the selected-count text for the host's resources.
 */
package com.pelratra.android.streamingsearch.results.filters.car.sites;

import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.FilterSummary;

import java.util.List;

public class SitesFilterState extends CarFilterSection {

    private final FilterSummary proxy;

    public SitesFilterState(CarFiltersHost host) {
        super(host);

        final FilterSetting.ShowRule showRule =
                hasFilterData() && hasSettingsData() ? getFilterData().getSettings().getSites().getType() : null;
        // Without filter data the option list is null, and it is passed to FilterSummary as is.
        final List<OptionFilter> options = hasFilterData() ? getFilterData().getSites() : null;

        proxy = new FilterSummary(showRule, options);
    }

    private boolean hasSettingsData() {
        return getFilterData().getSettings() != null && getFilterData().getSettings().getSites() != null;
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
        return proxy.getSelectedCountText(getResources());
    }
}
