/*
 * Counts, in one pass at construction, how many of the given stop options are enabled and how many
 * are active. A null list leaves both counts at zero, and the counts do not change afterwards; the
 * two getters only read them.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops;

import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.List;

public class RangedStopsCounter {

    private int enabledCount = 0;
    private int activeCount = 0;

    public RangedStopsCounter(List<OptionFilter> rangedStops) {

        if (rangedStops != null) {
            for (OptionFilter optionFilter : rangedStops) {
                if (optionFilter.isEnabled()) {
                    enabledCount++;
                }
                if (optionFilter.isActive()) {
                    activeCount++;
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
}
