/*
 * Summarizes the options section by delegating to a FilterSummary. The constructor builds it once
 * from the features show rule and the feature list. Both values are read only at construction, so
 * callers build a fresh helper to see newer data, as OptionsFilterFragment.isShowResetOption does.
 * The selected-count text, the active state and the visibility all come from that proxy.
 */
package com.pelratra.android.streamingsearch.results.filters.car.options;

import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.results.filters.FilterSummary;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

import java.util.List;

public class OptionsFilterHelper extends CarFilterSection {

    /**
     * Proxy used for handling the presentation logic.
     */
    private final FilterSummary proxy;

    public OptionsFilterHelper(CarFiltersHost host) {
        super(host);
        // The show rule is null when filter data, settings or the features setting is missing.
        // hasSettingsData() runs only after hasFilterData() is true, so getFilterData() is not
        // null inside it.
        FilterSetting.ShowRule showRule = hasFilterData() && hasSettingsData() ? getFilterData().getSettings().getFeatures().getType() : null;
        // Without filter data the proxy receives a null option list.
        List<OptionFilter> options = hasFilterData() ? getFilterData().getFeatures() : null;
        proxy = new FilterSummary(showRule, options);
    }

    private boolean hasSettingsData() {
        return getFilterData().getSettings() != null && getFilterData().getSettings().getFeatures() != null;
    }

    @Override
    public String getSelectedCountText() {
        // Resources come from CarFilterSection, and the proxy formats the text.
        return proxy.getSelectedCountText(getResources());
    }

    @Override
    public boolean isActive() {
        return proxy.isActive();
    }

    @Override
    public boolean isVisible() {
        return proxy.isVisible();
    }

}
