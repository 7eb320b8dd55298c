/*
 * Helpers that record a deep-copied snapshot of option filters keyed by label, then compare the
 * live options against it. The stops variants do the same per leg: the outer list index is the map
 * key, and each leg's options are matched by label.
 */
package com.pelratra.android.streamingsearch.results.filters;

import com.google.gson.Gson;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.filters.model.OptionFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionFilterStateUtils {

    private OptionFilterStateUtils() {
        // private constructor
    }

    public static boolean didFilterChange(HashMap<String, OptionFilter> initialFilterValues, List<? extends OptionFilter> filterOptions) {
        for (OptionFilter filter : filterOptions) {
            // Options are matched to the snapshot by label, so options that share a label are
            // compared with one entry.
            if (OptionFilter.isChanged(initialFilterValues.get(filter.getLabel()), filter)) {
                // Stops at the first difference; later options are not checked.
                return true;
            }
        }

        return false;
    }

    public static boolean didStopsFilterChange(List<List<OptionFilter>> stopsFilters, HashMap<Integer, HashMap<String, OptionFilter>> initialStopFilterValues) {

        for (int i = 0; i < stopsFilters.size(); i++) {
            Map<String, OptionFilter> initialFilterValues = initialStopFilterValues.get(i);

            if (initialFilterValues != null) {
                for (OptionFilter filter : stopsFilters.get(i)) {
                    if (OptionFilter.isChanged(initialFilterValues.get(filter.getLabel()), filter)) {
                        return true;
                    }
                }
            } else {
                // A leg with no snapshot is sent to the crash logger with the whole map as JSON.
                // That leg is then skipped and counts as unchanged.
                KayakLogger.crashlytics(new IllegalArgumentException("InitialStopValues had a null value: " + new Gson().toJson(initialStopFilterValues)));
            }
        }

        return false;
    }


    public static HashMap<String, OptionFilter> updateInitialFilterValues(HashMap<String, OptionFilter> initialFilterValues, List<? extends OptionFilter> filterOptions) {
        for (OptionFilter filter : filterOptions) {
            // The map is created only inside the loop, so an empty option list with a null map
            // returns null.
            if (initialFilterValues == null) {
                initialFilterValues = new HashMap<>();
            }
            // Existing labels are kept, so repeated calls add only labels not seen before. Deep
            // copies keep the snapshot unaffected by later toggles of the live options.
            if (!initialFilterValues.containsKey(filter.getLabel())) {
                final OptionFilter copy = filter.deepCopy();
                initialFilterValues.put(filter.getLabel(), copy);
            }
        }

        return initialFilterValues;
    }


    public static HashMap<Integer, HashMap<String, OptionFilter>> updateInitialStopsFilterValues(List<List<OptionFilter>> stopsFilters, HashMap<Integer, HashMap<String, OptionFilter>> initialStopFilterValues) {
        // Unlike the single-list version, this returns a non-null map even when there are no legs.
        if (initialStopFilterValues == null) {
            initialStopFilterValues = new HashMap<>();
        }

        for (int i = 0; i < stopsFilters.size(); i++) {
            // Each leg index gets its own map before its options are copied in.
            if (!initialStopFilterValues.containsKey(i)) {
                initialStopFilterValues.put(i, new HashMap<>());
            }

            Map<String, OptionFilter> initialFilterValues = initialStopFilterValues.get(i);

            for (OptionFilter filter : stopsFilters.get(i)) {
                if (!initialFilterValues.containsKey(filter.getLabel())) {
                    initialFilterValues.put(filter.getLabel(), filter.deepCopy());
                }
            }

        }

        return initialStopFilterValues;
    }

}
