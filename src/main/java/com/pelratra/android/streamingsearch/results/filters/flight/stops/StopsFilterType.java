/*
 * Fixed set of stops filter types, each tied to a server value string. An option is matched to a
 * type by exact string equality on that value, using the option's value or the item's id.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.stops;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.filter.model.SelectableFilterItem;

public enum StopsFilterType {
    ANY("0;"),
    ONE_STOP("0;1"),
    NONSTOP("0;0");

    private final String serverValue;

    StopsFilterType(String serverValue) {
        this.serverValue = serverValue;
    }

    public String getServerValue() {
        return serverValue;
    }

    /**
     * Can this StopsFilterType be viewed as a more "strict" filter in the UI than the provided filter?
     */
    public boolean isMoreStrictThan(OptionFilter filter) {
        StopsFilterType filterValue = fromFilter(filter);
        // ANY is the broadest, then ONE_STOP, then NONSTOP. For example, NONSTOP is stricter than
        // a ONE_STOP option, ANY is never stricter than any option, and NONSTOP is not stricter
        // than another NONSTOP.
        return (filterValue == ANY && this != ANY) || (filterValue == ONE_STOP && this == NONSTOP);
    }

    public static StopsFilterType fromFilter(OptionFilter filter) {
        for (StopsFilterType stopsFilterType : values()) {
            if (matchesFilter(stopsFilterType, filter)) {
                return stopsFilterType;
            }
        }
        // A value that matches no type raises IllegalArgumentException instead of returning null.
        throw new IllegalArgumentException("no StopsFilterType matching filter values: " + filter.getValue());
    }

    public static boolean matchesFilter(StopsFilterType stopsFilterType, OptionFilter filter) {
        return (filter.getValue().equals(stopsFilterType.serverValue));
    }

    public static boolean matchesFilter(StopsFilterType stopsFilterType, SelectableFilterItem filter) {
        return (filter.getId().equals(stopsFilterType.serverValue));
    }

}
