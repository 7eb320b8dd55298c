/*
 * Pairs the departures and arrivals views with the string and icon resources each one uses for its
 * mode toggle, its time and airport sort columns and its empty-list message. The schedule screen
 * reads these fields to label controls and flips between the two values with toggle.
 */
package com.pelratra.android.newflighttracker.schedule;

import com.pelratra.android.checkfelix.R;

public enum ScheduleTab {
    DEPARTURES(
            R.string.FLIGHT_TRACKER_SCHEDULE_DEPARTURES_LABEL,
            R.drawable.flighttracker_schedule_departures,
            R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_DEPARTURE_TIME_LABEL,
            R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_DESTINATION_LABEL,
            R.string.FLIGHT_TRACKER_SCHEDULE_ZERO_DEPARTURES
    ),
    ARRIVALS(
            R.string.FLIGHT_TRACKER_SCHEDULE_ARRIVALS_LABEL,
            R.drawable.flighttracker_schedule_arrivals,
            R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_ARRIVAL_TIME_LABEL,
            R.string.FLIGHT_TRACKER_SCHEDULE_HEADER_ORIGIN_LABEL,
            R.string.FLIGHT_TRACKER_SCHEDULE_ZERO_ARRIVALS
    );

    /**
     * Android resource ids; for DEPARTURES the airport column is labeled as the destination, and
     * for ARRIVALS as the origin.
     */
    public final int displayTabLabelId;
    public final int displayTabIconId;
    public final int timeSortLabelId;
    public final int airportSortLabelId;
    public final int zeroResultsId;

    ScheduleTab(int displayTabLabelId, int displayTabIconId, int timeSortLabelId, int airportSortLabelId, int zeroResultsId) {
        this.displayTabLabelId = displayTabLabelId;
        this.displayTabIconId = displayTabIconId;
        this.timeSortLabelId = timeSortLabelId;
        this.airportSortLabelId = airportSortLabelId;
        this.zeroResultsId = zeroResultsId;
    }

    public boolean isDeparture() {
        return this == DEPARTURES;
    }

    /**
     * With exactly two values, toggling twice returns the starting tab.
     */
    public ScheduleTab toggle() {
        return this == DEPARTURES ? ARRIVALS : DEPARTURES;
    }
}
