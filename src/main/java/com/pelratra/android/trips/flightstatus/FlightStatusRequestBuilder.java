/*
 * Turns flight segments, or earlier flight tracker responses, into FlightTrackerRequests built
 * from airline code, flight number, departure date and departure airport. Both single-item
 * builders apply the same filter and return null when a flight does not qualify. The list builder
 * runs each segment through the segment builder and keeps only non-null results, so it returns an
 * empty list when none qualify.
 */
package com.pelratra.android.trips.flightstatus;

import android.text.TextUtils;

import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.network.flighttracker.FlightTrackerRequest;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;

public class FlightStatusRequestBuilder {
    /**
     * The date is the LocalDate parsed from the departure timestamp. A null airline code passes
     * the filter; only an empty one is rejected. Example: with today as day 10, a departure on day
     * 8 gives 2 and is requested, one on day 7 gives 3 and returns null, and a future departure
     * gives a negative count and is requested.
     */
    public static FlightTrackerRequest buildFlightStatusRequest(TransitTravelSegment transitTravelSegment) {
        LocalDate parseLocalDate = TripDateUtils.parseLocalDate(transitTravelSegment.getDepartureTimestamp());
        String marketingAirlineCode = transitTravelSegment.getMarketingAirlineCode();
        String marketingCarrierNumber = transitTravelSegment.getMarketingCarrierNumber();
        String departureAirportCode = transitTravelSegment.getDepartureAirportCode();
        // No request for an empty airline code, a missing flight number, or a departure three or more days ago
        if (!((marketingAirlineCode == null || !marketingAirlineCode.isEmpty()) && !TextUtils.isEmpty(marketingCarrierNumber)) || ChronoUnit.DAYS.between(parseLocalDate, LocalDate.now()) >= 3) {
            return null;
        }
        return new FlightTrackerRequest(marketingAirlineCode, marketingCarrierNumber, parseLocalDate, departureAirportCode);
    }

    public static List<FlightTrackerRequest> buildFlightStatusRequests(Iterable<TransitTravelSegment> iterable) {
        List<FlightTrackerRequest> arrayList = new ArrayList<>();
        for (TransitTravelSegment segment : iterable) {
            FlightTrackerRequest request = buildFlightStatusRequest(segment);
            if (request != null) {
                arrayList.add(request);
            }
        }
        return arrayList;
    }

    /**
     * Same filter as the segment version, applied to the scheduled departure gate local date, so a
     * stored response can be requested again until that date is three days past.
     */
    public static FlightTrackerRequest buildFlightStatusRequest(FlightTrackerResponse flightTrackerResponse) {
        LocalDate scheduledDepartureGateLocalDate = flightTrackerResponse.getScheduledDepartureGateLocalDate();
        String airlineCode = flightTrackerResponse.getAirlineCode();
        String flightNumber = flightTrackerResponse.getFlightNumber();
        String departureAirportCode = flightTrackerResponse.getDepartureAirportCode();
        if (!((airlineCode == null || !airlineCode.isEmpty()) && !TextUtils.isEmpty(flightNumber)) || ChronoUnit.DAYS.between(scheduledDepartureGateLocalDate, LocalDate.now()) >= 3) {
            return null;
        }
        return new FlightTrackerRequest(airlineCode, flightNumber, scheduledDepartureGateLocalDate, departureAirportCode);
    }
}
