/*
 * Tallies how many flex-date options are enabled and how many are active across the departure and
 * return lists together. Both counts are fixed once the constructor returns.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexdate;

import com.pelratra.android.streamingsearch.model.flight.FlexDateOptionFilter;

import java.util.List;

public class FlexDateCounter {

    /**
     * Totals are combined across both lists: for example, 2 enabled departure options plus 1
     * enabled return option give 3.
     */
    private int enabledCount = 0;
    private int activeCount = 0;

    public FlexDateCounter(List<FlexDateOptionFilter> departFilters, List<FlexDateOptionFilter> returnFilters) {
        processFilters(departFilters);
        processFilters(returnFilters);
    }

    private void processFilters(List<FlexDateOptionFilter> filters) {
        // A null list adds nothing, so a counter built with two null lists reports zero for both
        // counts.
        if (filters == null) {
            return;
        }

        for (FlexDateOptionFilter filter : filters) {
            // The enabled and active checks are independent, so a single option can raise both
            // counts.
            if (filter.isEnabled()) {
                enabledCount++;
            }
            if (filter.isActive()) {
                activeCount++;
            }
        }
    }

    public int getActiveCount() {
        return activeCount;
    }

    public int getEnabledCount() {
        return enabledCount;
    }
}
