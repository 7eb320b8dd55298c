package com.pelratra.android.newflighttracker.schedule;

import com.pelratra.android.KAYAK;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.Comparator;

/**
 * All of the ways to sort a list of flights: by departure time, desired airport to fly in or out of, etc.
 */
public enum FlightTrackerSort implements Comparator<FlightTrackerResponse> {

    /**
     * Sort by departure date and time.
     */
    DEPARTURE_DATETIME {
        @Override
        public int compare(FlightTrackerResponse left, FlightTrackerResponse right) {
            // Orders by the values returned from both scheduled departure gate times; flights with
            // equal values keep their relative order because Collections.sort is stable.
            return left.getScheduledDepartureGateDateTime().toLocalDateTime().compareTo(right.getScheduledDepartureGateDateTime().toLocalDateTime());
        }
    },
    /**
     * Sort by arrival date and time to the destination.
     */
    ARRIVAL_DATETIME {
        @Override
        public int compare(FlightTrackerResponse left, FlightTrackerResponse right) {
            return left.getScheduledArrivalGateDateTime().toLocalDateTime().compareTo(right.getScheduledArrivalGateDateTime().toLocalDateTime());
        }
    },
    /**
     * Sort by the origin airport code.
     */
    ORIGIN_AIRPORT_CODE {
        @Override
        public int compare(FlightTrackerResponse left, FlightTrackerResponse right) {
            // String.compareTo orders by character code, so uppercase codes sort before lowercase
            // ones.
            return left.getDepartureAirportCode().compareTo(right.getDepartureAirportCode());
        }
    },
    /**
     * Sort by the arrival airport code.
     */
    DESTINATION_AIRPORT_CODE {
        @Override
        public int compare(FlightTrackerResponse left, FlightTrackerResponse right) {
            return left.getArrivalAirportCode().compareTo(right.getArrivalAirportCode());
        }
    },
    /**
     * Sort by the flight's status.
     */
    STATUS {
        @Override
        public int compare(FlightTrackerResponse left, FlightTrackerResponse right) {
            // Each comparison asks the shared status cache for both flights, so a sort makes many
            // cache lookups.
            return ScheduleStatusCache.INSTANCE.get(KAYAK.getApp(), left).compareTo(ScheduleStatusCache.INSTANCE.get(KAYAK.getApp(), right));
        }
    },
    /**
     * Sort by the flight number.
     */
    FLIGHT_NUMBER {
        @Override
        public int compare(FlightTrackerResponse left, FlightTrackerResponse right) {
            // Airline code and flight number are joined and compared as text, so "AA100" sorts
            // before "AA20" because '1' precedes '2'.
            return (left.getAirlineCode() + left.getFlightNumber()).compareTo((right.getAirlineCode() + right.getFlightNumber()));
        }
    },

}
