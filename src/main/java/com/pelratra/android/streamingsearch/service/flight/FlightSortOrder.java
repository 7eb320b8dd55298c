/*
 * Sort options for flight results. Each option carries the keys used to look up sorted trip
 * results and per-leg results, a tracking label, an event object and value, a subtitle string
 * resource, and a display index. An option with a null leg key can only sort whole trips.
 */
package com.pelratra.android.streamingsearch.service.flight;

import com.pelratra.android.checkfelix.R;

public enum FlightSortOrder {

    // a negative sort index hides the sort option
    CHEAPEST("price", null, "price-cheapest", "price", "asc", R.string.filters_sort_subtitle_cheapest, 1),
    SHORTEST("duration", "duration", "duration-shortest", "duration", "asc", R.string.filters_sort_subtitle_duration, 2),
    EARLIEST_DEPARTURE("depart", "depart", "departure-earliest", "origintakeoff", "asc", R.string.filters_sort_subtitle_leave_earliest, 3),
    /**
     * With index -1, isVisible returns false for this option.
     */
    EARLIEST_ARRIVAL("arrive", null, "arrival-earliest", "destlanding", "asc", R.string.filters_sort_subtitle_leave_latest, -1),
    /**
     * RECOMMENDED has a null event value and index 0; CHEAPEST, SHORTEST and EARLIEST_DEPARTURE
     * follow at 1, 2 and 3.
     */
    RECOMMENDED("bestValue", null, "recommended-best", "recommended", null, R.string.filters_sort_subtitle_recommended, 0);

    private final String tripSortMapKey;
    private final String legSortMapKey;
    private final String trackingLabel;
    private final String vestigoEventObject;
    private final String vestigoEventValue;
    private final int sortName;
    /**
     * Package-private and not final, so code in this package can change it, which changes
     * getSortIndex and isVisible for every user of the constant.
     */
    int sortIndex;

    FlightSortOrder(String tripSortMapKey, String legSortMapKey, String trackingLabel, String vestigoEventObject, String vestigoEventValue, int sortNameRes, int sortIndex) {
        this.tripSortMapKey = tripSortMapKey;
        this.legSortMapKey = legSortMapKey;
        this.trackingLabel = trackingLabel;
        this.vestigoEventObject = vestigoEventObject;
        this.vestigoEventValue = vestigoEventValue;
        this.sortName = sortNameRes;
        this.sortIndex = sortIndex;
    }

    /**
     * True only for SHORTEST and EARLIEST_DEPARTURE, the two options with a leg key.
     */
    public boolean canSortByLeg() {
        return legSortMapKey != null;
    }

    /**
     * Returns the declaration position (CHEAPEST 0 through RECOMMENDED 4), not sortIndex, so
     * reordering the constants changes this value.
     */
    public int getIndex() {
        return ordinal();
    }

    public String getLegSortMapKey() {
        return legSortMapKey;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getSortName() {
        return sortName;
    }

    public String getTrackingLabel() {
        return trackingLabel;
    }

    public String getTripSortMapKey() {
        return tripSortMapKey;
    }

    public String getVestigoEventObject() {
        return vestigoEventObject;
    }

    public String getVestigoEventValue() {
        return vestigoEventValue;
    }

    public boolean isVisible() {
        return sortIndex >= 0;
    }

}
