/*
 * Counts in a single pass how many options are enabled, active and selected. One option may add to
 * all three counts.
 */
package com.pelratra.android.streamingsearch.results.filters;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

public class OptionFilterCounts2 {

    private int enabledCount = 0;
    private int activeCount = 0;
    private int selectedCount = 0;


    public OptionFilterCounts2(List<? extends OptionFilter> filterOptions) {
        // A null list leaves all three counts at zero.
        if (filterOptions == null) {
            return;
        }

        for (OptionFilter filter : filterOptions) {
            if (filter.isEnabled()) {
                enabledCount++;
            }
            if (filter.isActive()) {
                activeCount++;
            }
            if (filter.isSelected()) {
                selectedCount++;
            }
        }
    }

    public int getEnabledCount() {
        return enabledCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

}
