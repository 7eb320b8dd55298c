/*
 * Immutable value for one flight segment of a boarding pass: an encoded id, route airport codes,
 * arrival city, flight date in epoch milliseconds and an updated flag. Segments match by route
 * alone. A segment is worth notifying about while its flight date falls after the start of the
 * current UTC day.
 */
package com.pelratra.android.trips.boardingpass.segments;

import com.pelratra.android.core.util.StringUtils;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

public class BoardingPassSegment {

    public final String encodedId;
    public final String departureAirportCode;
    public final String arrivalAirportCode;
    public final String arrivalCityName;
    public final long dateOfFlight;
    public final boolean isUpdated;

    public BoardingPassSegment(String encodedId, String departureAirportCode, String arrivalAirportCode, String arrivalCityName, long dateOfFlight, boolean isUpdated) {
        this.encodedId = encodedId;
        this.departureAirportCode = departureAirportCode;
        this.arrivalAirportCode = arrivalAirportCode;
        this.arrivalCityName = arrivalCityName;
        this.dateOfFlight = dateOfFlight;
        this.isUpdated = isUpdated;
    }

    /**
     * Compares only the departure and arrival codes, so two segments on the same route with
     * different dates or ids count as the same; other must not be null.
     */
    public boolean isSameSegment(BoardingPassSegment other) {
        return StringUtils.eq(departureAirportCode, other.departureAirportCode)
                && StringUtils.eq(arrivalAirportCode, other.arrivalAirportCode);
    }

    /**
     * Instant truncation works in UTC, so a flight at exactly 00:00 UTC today returns false while
     * one at 00:01 UTC today returns true.
     */
    public boolean shouldNotify() {
        return Instant.ofEpochMilli(dateOfFlight)
                .isAfter(Instant.now()
                        .truncatedTo(ChronoUnit.DAYS));
    }
}
