/*
 * Counts, in one pass at construction, how many airline filters are enabled, active and selected;
 * the counts do not change afterwards.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;

import java.util.List;

public class AirlineCounter {

    private int enabledCount = 0;
    private int activeCount = 0;
    private int selectedCount = 0;

    public AirlineCounter(List<AirlineOptionFilter> airlines, CategoryFilter multipleAirlines) {
        // A null list leaves all three counts at zero; the checks are independent, so one filter
        // can add to every count.
        if (airlines != null) {
            for (AirlineOptionFilter filter : airlines) {
                if (filter.isEnabled()) {
                    enabledCount++;
                }
                if (filter.isActive()) {
                    activeCount++;
                }
                // selected multiple-airline entries don't count while the "multiple airlines" option is active
                if (filter.isSelected() && !(filter.isMultipleAirline() && CategoryFilter.isActive(multipleAirlines))) {
                    // For example, three selected filters of which one is a multiple-airline entry
                    // give 2 while the option is active and 3 otherwise.
                    selectedCount++;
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

    public int getSelectedCount() {
        return selectedCount;
    }
}
