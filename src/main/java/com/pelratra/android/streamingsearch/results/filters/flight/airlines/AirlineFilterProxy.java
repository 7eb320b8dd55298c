/*
 * Summarizes the airline filter's state for the filter list. The first constructor turns the show
 * rule into two flags: a rule that is present means ready for display, and pre-checked holds only
 * when the rule is present and reports it. It then delegates to the second constructor, where
 * AirlineCounter computes the enabled, active and selected counts once. isActive and isVisible
 * combine those stored counts with the flags. getSelectedCountText builds the summary label only
 * while the filter is active.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import android.content.res.Resources;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSetting;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;

import java.util.List;

public class AirlineFilterProxy {

    private final boolean isFilterReadyForDisplay;
    private final boolean isPreChecked;
    private final CategoryFilter multipleAirlines;

    private final int enabledCount;
    private final int activeCount;
    private final int selectedCount;

    public AirlineFilterProxy(FilterSetting.ShowRule airlinesShowRule, List<AirlineOptionFilter> airlineFilters,
            CategoryFilter multipleAirlines) {
        // A null show rule gives false for both flags, so isVisible returns false whatever the
        // counts are.
        this(airlinesShowRule != null,
                airlinesShowRule != null && airlinesShowRule.isPreChecked(),
                airlineFilters, multipleAirlines);
    }

    public AirlineFilterProxy(
            boolean isFilterReadyForDisplay,
            boolean isPreChecked,
            List<AirlineOptionFilter> airlineFilters,
            CategoryFilter multipleAirlines) {

        this.isFilterReadyForDisplay = isFilterReadyForDisplay;
        this.isPreChecked = isPreChecked;
        this.multipleAirlines = multipleAirlines;

        // The counts are stored as ints here, so later edits to the passed objects do not change
        // them. isActive, however, still reads multipleAirlines through the kept reference each
        // time it is called.
        AirlineCounter airlineCounter = new AirlineCounter(airlineFilters, multipleAirlines);
        this.enabledCount = airlineCounter.getEnabledCount();
        this.activeCount = airlineCounter.getActiveCount();
        this.selectedCount = airlineCounter.getSelectedCount();
    }

    public String getSelectedCountText(Resources resources) {
        // Null means no summary text while the filter is inactive.
        if (isActive()) {
            // With selectedCount 0, pre-checked gives the "none selected" string and not
            // pre-checked gives the count string with 0. With 3, both give the count string with
            // 3.
            if (isPreChecked) {
                return selectedCount > 0 ? resources.getString(R.string.FILTERS_SELECTED_COUNT, selectedCount) : resources.getString(R.string.FILTERS_SELECTED_NONE);
            } else {
                return resources.getString(R.string.FILTERS_SELECTED_COUNT, selectedCount);
            }
        }
        return null;
    }

    public boolean isActive() {
        // The filter is active if AirlineCounter found any active airline or if the
        // multiple-airlines category counts as active.
        return activeCount > 0 || CategoryFilter.isActive(multipleAirlines);
    }

    public boolean isVisible() {
        // Visibility needs both a show rule and at least one enabled airline.
        return isFilterReadyForDisplay && enabledCount > 0;
    }
}
