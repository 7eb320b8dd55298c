/*
 * Builds an identity for one transit leg notification, either from a leg inside TransitDetails or
 * from explicit airport, airline and time values. It also stamps the moment the key was created.
 * equals and hashCode use the same four fields, so keys made at different moments for the same
 * flight can find each other in hash-based sets or maps. The creation time is only read back
 * through its getter.
 */
package com.pelratra.android.trips.models.checkin;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;

/**
 * Identifies a transit notification by departure and arrival airports, airline and departure time.
 * The time the notification was shown is not part of equality.
 */
public class TransitNotificationKey {
    private final long departureTimestamp;
    private final String departureAirportCode;
    private final String arrivalAirportCode;
    private final String airlineCode;
    /**
     * Set to the current clock time in milliseconds by both constructors and read through
     * getTimeWhenNotificationWasShown.
     */
    private long time;

    /**
     * legPosition must be a valid index into getLegs, because List.get throws otherwise. Departure
     * airport, departure time and airline come from the leg's first segment, and the arrival
     * airport from its last. Example: for a leg A to B to C, the key holds A, C and the operating
     * airline of the A to B segment.
     */
    public TransitNotificationKey(final TransitDetails transitDetails, final int legPosition) {
        final TransitLeg leg = transitDetails.getLegs().get(legPosition);
        this.departureAirportCode = leg.getFirstSegment().getDepartureAirportCode();
        this.departureTimestamp = leg.getFirstSegment().getDepartureTimestamp();
        this.arrivalAirportCode = leg.getLastSegment().getArrivalAirportCode();
        this.airlineCode = leg.getFirstSegment().getOperatingAirlineCode();
        this.time = System.currentTimeMillis();
    }

    public TransitNotificationKey(String departure, String arrival, String airline, long departureTimestamp) {
        this.departureAirportCode = departure;
        this.arrivalAirportCode = arrival;
        this.airlineCode = airline;
        this.departureTimestamp = departureTimestamp;
        this.time = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        boolean areEqual = false;
        if (o != null && o instanceof TransitNotificationKey) {
            TransitNotificationKey other = (TransitNotificationKey) o;
            areEqual = EqualityUtils.eq(this.departureAirportCode, other.getDepartureAirportCode()) &&
                    EqualityUtils.eq(this.arrivalAirportCode, other.getArrivalAirportCode()) &&
                    EqualityUtils.eq(this.airlineCode, other.getAirlineCode()) &&
                    EqualityUtils.eq(this.departureTimestamp, other.getDepartureTimestamp());

        }

        return areEqual;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public long getTimeWhenNotificationWasShown() {
        return time;
    }

    /**
     * Combines exactly the four fields that equals compares and leaves out time.
     */
    @Override
    public int hashCode() {
        return HashCodeUtils.combinedHashCode(
                departureAirportCode,
                arrivalAirportCode,
                airlineCode,
                departureTimestamp
        );
    }
}
