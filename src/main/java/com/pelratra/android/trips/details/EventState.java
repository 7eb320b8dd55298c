/*
 * Classifies a trip event as upcoming or completed by comparing its local date-time with the
 * current time in the event's time zone. The flight variants first let the flight tracker status
 * override the clock.
 */
package com.pelratra.android.trips.details;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDateTime;

public enum EventState {
    UPCOMING,
    COMPLETED;

    public static EventState getFlightArrivalState(LocalDateTime localDateTime, String tzName, FlightTrackerResponse.FlightStatusType flightStatusType) {
        // An active flight has not arrived yet, so its arrival counts as upcoming whatever the
        // clock says.
        if (flightStatusType == FlightTrackerResponse.FlightStatusType.ACTIVE) {
            return EventState.UPCOMING;
        }
        return getFlightState(localDateTime, tzName, flightStatusType);
    }

    public static EventState getFlightState(LocalDateTime localDateTime, String tzName, FlightTrackerResponse.FlightStatusType flightStatusType) {
        // LANDED always gives COMPLETED and SCHEDULED always gives UPCOMING; every other status
        // falls back to the time comparison.
        return flightStatusType == FlightTrackerResponse.FlightStatusType.LANDED ? COMPLETED
                : flightStatusType == FlightTrackerResponse.FlightStatusType.SCHEDULED ? UPCOMING
                : getState(localDateTime, tzName);
    }

    public static EventState getState(long millis, String tzName) {
        LocalDateTime parsedLocalDateTime = TripDateUtils.parseLocalDateTime(millis);
        return getState(parsedLocalDateTime, tzName);
    }

    public static EventState getState(LocalDateTime localDateTime, String tzName) {
        LocalDateTime currentLocalDateTime = DateTimeUtils.getZonedLocalDateTime(tzName);

        // isBefore is strict, so an event at exactly the current local time, e.g. 10:00 when it is
        // 10:00 in the zone, is still UPCOMING.
        return localDateTime.isBefore(currentLocalDateTime)
                ? COMPLETED
                : UPCOMING;
    }

    public boolean isCompleted() {
        return this == COMPLETED;
    }

    public boolean isUpcoming() {
        return this == UPCOMING;
    }
}
