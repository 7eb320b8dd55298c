/*
 * Each constant pairs a title string resource id with a description id held as a nullable Integer,
 * so that NONE can carry no description.
 */
package com.pelratra.android.trips.model.enums;

import com.pelratra.android.checkfelix.R;

/**
 * Type of flight status alert shown to the user, with its title and optional description.
 */
public enum FlightStatusAlert {
    TRAVELER(R.string.TRIPS_FLIGHT_STATUS_ALERT_TRAVELER, R.string.TRIPS_FLIGHT_STATUS_ALERT_TRAVELER_DESCRIPTION),
    PICKUP(R.string.TRIPS_FLIGHT_STATUS_ALERT_PICKUP, R.string.TRIPS_FLIGHT_STATUS_ALERT_PICKUP_DESCRIPTION),
    DROPOFF(R.string.TRIPS_FLIGHT_STATUS_ALERT_DROPOFF, R.string.TRIPS_FLIGHT_STATUS_ALERT_DROPOFF_DESCRIPTION),
    NONE(R.string.TRIPS_FLIGHT_STATUS_ALERT_NONE, null);

    private int titleId;
    private Integer descriptionId;

    FlightStatusAlert(int titleId, Integer descriptionId) {
        this.titleId = titleId;
        this.descriptionId = descriptionId;
    }

    /**
     * Returns null for NONE; unboxing it or passing it where an int is expected throws a
     * NullPointerException, so callers must check it first.
     */
    public Integer getDescription() {
        return descriptionId;
    }

    public int getTitle() {
        return titleId;
    }
}
