/*
 * Summarises a list of options for a filter section: whether the section should show, whether it
 * is active, and the text for its selected count. The counts are taken once in the constructor
 * through OptionFilterCounts2. Later changes to the options are therefore not reflected until a
 * new summary is built.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.res.Resources;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

public class FilterSummary {

    private final boolean isFilterReadyForDisplay;
    private final boolean isPreChecked;

    private final int enabledCount;
    private final int activeCount;
    private final int selectedCount;


    public FilterSummary(FilterSetting.ShowRule showRule, List<? extends OptionFilter> filterOptions) {
        // A null show rule means the filter is not ready for display and not pre-checked.
        this(showRule != null, showRule != null && showRule.isPreChecked(), filterOptions);
    }


    public FilterSummary(boolean isFilterReadyForDisplay, boolean isPreChecked, List<? extends OptionFilter> filterOptions) {
        this.isFilterReadyForDisplay = isFilterReadyForDisplay;
        this.isPreChecked = isPreChecked;

        OptionFilterCounts2 filterCounts = new OptionFilterCounts2(filterOptions);
        enabledCount = filterCounts.getEnabledCount();
        activeCount = filterCounts.getActiveCount();
        selectedCount = filterCounts.getSelectedCount();
    }


    public boolean isVisible() {
        // Visible only when the filter is ready and at least one option is enabled.
        return isFilterReadyForDisplay && enabledCount > 0;
    }


    public boolean isActive() {
        return activeCount > 0;
    }


    /**
     * Returns null when no option is active. With pre-checked options and nothing selected it
     * returns the "none" string; for example, 3 active and 0 selected gives FILTERS_SELECTED_NONE.
     * Without pre-checking, the count is shown even when it is 0.
     */
    public String getSelectedCountText(Resources res) {
        if (isActive()) {
            if (isPreChecked) {
                return selectedCount > 0
                        ? res.getString(R.string.FILTERS_SELECTED_COUNT, selectedCount)
                        : res.getString(R.string.FILTERS_SELECTED_NONE);
            } else {
                return res.getString(R.string.FILTERS_SELECTED_COUNT, selectedCount);
            }
        } else {
            return null;
        }
    }

}
