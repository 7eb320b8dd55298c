/*
 * Collects optional price, stop and leg-duration limits through chained setters and renders them
 * as one filter-state string. Each filter that is set becomes a key=min-max; entry, with an empty
 * side for an unset bound, and toString returns null when no filter applies.
 */
package com.pelratra.android.deeplink;

/**
 * Builds the filter-state string for flight searches.
 */
public class FlightSearchFilters {

    private static final String FILTER_SEPARATOR = ";";
    private static final String RANGE_SEPARATOR = "-";
    private static final String FS_PRICE_PARAM = "price=";
    private static final String FS_STOPS_PARAM = "stops=";
    private static final String FS_LEG_DURATION_PARAM = "legdur=";

    private Integer maxPrice = null;
    private Integer minPrice = null;
    private Integer maxNumStops = null;
    private Integer minLegDuration = null;
    private Integer maxLegDuration = null;

    /**
     * An unset bound becomes an empty string, which leaves that side of the range open, as in
     * price=-500.
     */
    private String getFormattedInteger(Integer value) {
        return (value == null) ? "" : Integer.toString(value);
    }

    public FlightSearchFilters setMaxLegDuration(Integer maxLegDuration) {
        this.maxLegDuration = maxLegDuration;
        return this;
    }

    public FlightSearchFilters setMaxNumStops(Integer maxNumStops) {
        this.maxNumStops = maxNumStops;
        return this;
    }

    public FlightSearchFilters setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    public FlightSearchFilters setMinLegDuration(Integer minLegDuration) {
        this.minLegDuration = minLegDuration;
        return this;
    }

    public FlightSearchFilters setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        // Price
        if (minPrice != null || maxPrice != null) {
            stringBuilder.append(FS_PRICE_PARAM)
                    .append(getFormattedInteger(minPrice))
                    .append(RANGE_SEPARATOR)
                    .append(getFormattedInteger(maxPrice))
                    .append(FILTER_SEPARATOR);
        }

        // Stops. We only support filtering for non-stop and allow 1 stop, so anything otherwise is
        // ignored.
        if (maxNumStops != null && (maxNumStops == 0 || maxNumStops == 1)) {
            // maxNumStops 0 writes stops=0; and maxNumStops 1 writes stops=-2;. Any other value
            // writes no stops entry.
            String stopsRange = (maxNumStops == 0) ? "0" : "-2";
            stringBuilder.append(FS_STOPS_PARAM)
                    .append(stopsRange)
                    .append(FILTER_SEPARATOR);
        }

        // Leg duration
        if (minLegDuration != null || maxLegDuration != null) {
            stringBuilder.append(FS_LEG_DURATION_PARAM)
                    .append(getFormattedInteger(minLegDuration))
                    .append(RANGE_SEPARATOR)
                    .append(getFormattedInteger(maxLegDuration))
                    .append(FILTER_SEPARATOR);
        }

        // An empty builder means no filter was set, so callers get null rather than an empty
        // string.
        return stringBuilder.length() > 0 ? stringBuilder.toString() : null;
    }


}
