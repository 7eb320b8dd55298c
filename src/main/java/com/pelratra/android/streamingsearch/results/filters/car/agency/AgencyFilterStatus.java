/*
 * Reports the agency section's visibility, active state and selected-count text by handing each
 * query to a FilterSummary. The summary is built once in the constructor from the agency show rule
 * and the agency options, and a null is passed for any part whose data is missing.
 */
package com.pelratra.android.streamingsearch.results.filters.car.agency;

import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;
import com.pelratra.android.streamingsearch.results.filters.FilterSummary;

import java.util.List;

public class AgencyFilterStatus extends CarFilterSection {

    private final FilterSummary proxy;

    public AgencyFilterStatus(CarFiltersHost host) {
        super(host);

        // The show rule needs both filter data and agency settings; if either is absent,
        // FilterSummary gets a null rule.
        FilterSetting.ShowRule showRule = hasFilterData() && hasSettingsData() ? getFilterData().getSettings().getAgency().getType() : null;
        List<OptionFilter> options = hasFilterData() ? getFilterData().getAgency() : null;
        proxy = new FilterSummary(showRule, options);
    }

    private boolean hasSettingsData() {
        // Callers first check hasFilterData, because this dereferences getFilterData without a
        // null check.
        return getFilterData().getSettings() != null && getFilterData().getSettings().getAgency() != null;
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
