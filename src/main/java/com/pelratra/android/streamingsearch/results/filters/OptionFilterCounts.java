/*
 * Tallies option filters across grouped lists once, at construction, into three read-only counts;
 * a null outer list leaves all three at zero.
 */
package com.pelratra.android.streamingsearch.results.filters;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

public class OptionFilterCounts {
    private int enabledCount = 0;
    private int activeCount = 0;
    private int enabledSelectedCount = 0;

    public OptionFilterCounts(List<List<OptionFilter>> groupedOptionFilters) {
        if (groupedOptionFilters != null) {
            for (List<OptionFilter> listForSortGroup : groupedOptionFilters) {
                for (OptionFilter filter : listForSortGroup) {
                    if (filter.isEnabled()) {
                        enabledCount++;

                        // A selected filter counts only if it is also enabled. For example,
                        // filters that are enabled and selected, enabled only, and disabled and
                        // active give enabled 2, enabledSelected 1 and active 1.
                        if (filter.isSelected()) {
                            enabledSelectedCount++;
                        }
                    }
                    // Active filters are counted whether or not they are enabled.
                    if (filter.isActive()) {
                        activeCount++;
                    }
                }
            }
        }
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getEnabledCount() {
        return enabledCount;
    }

    public int getEnabledSelectedCount() {
        return enabledSelectedCount;
    }
}
