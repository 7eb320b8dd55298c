/*
 * Turns the airport filter's counts into what the filter section shows: the section is visible
 * only once the filter is ready for display and has at least one enabled option. It counts as
 * active when activeCount is positive. The selected-count text is given only while the filter is
 * active.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.content.res.Resources;

import com.pelratra.android.checkfelix.R;

public abstract class AirportFilterProxy {
    private final int enabledCount;
    private final int activeCount;
    private final int selectedCount;
    private final boolean isFilterReadyForDisplay;
    private final boolean isPreChecked;

    public AirportFilterProxy(boolean isFilterReadyForDisplay, boolean isPreChecked, int enabledCount, int activeCount, int selectedCount) {
        this.isFilterReadyForDisplay = isFilterReadyForDisplay;
        this.isPreChecked = isPreChecked;
        this.enabledCount = enabledCount;
        this.activeCount = activeCount;
        this.selectedCount = selectedCount;
    }

    /**
     * Returns null when inactive. When pre-checked, a count of 0 gives the "none" text and 3 gives
     * the formatted count; when not pre-checked, the count is always formatted, 0 included.
     */
    public String getSelectedCount(Resources res) {
        if (isActive()) {
            if (isPreChecked) {
                return selectedCount > 0 ? res.getString(R.string.FILTERS_SELECTED_COUNT, selectedCount)
                        : res.getString(R.string.FILTERS_SELECTED_NONE);
            } else {
                return res.getString(R.string.FILTERS_SELECTED_COUNT, selectedCount);
            }
        } else {
            return null;
        }
    }

    public boolean isActive() {
        return activeCount > 0;
    }

    public boolean isVisible() {
        return isFilterReadyForDisplay && enabledCount > 0;
    }
}
