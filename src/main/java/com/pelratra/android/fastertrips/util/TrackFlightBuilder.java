/*
 * Turns the flight segments of one TransitLeg into TrackFlight objects, each with departure and
 * arrival legs. loadTrackFlights runs four steps in order: create the segment list, collect the
 * FlightTravelSegments, size the result list, then build one TrackFlight per segment. It does this
 * once and caches the result. Blank airport and airline names fall back to their codes.
 */
package com.pelratra.android.fastertrips.util;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;
import com.pelratra.android.trips.model.TripDate;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;

import java.util.ArrayList;
import java.util.List;

public class TrackFlightBuilder {

    private List<FlightTravelSegment> flightSegments;
    /**
     * Null until the first load and non-null afterwards. Later calls return this same list, even
     * if the leg's segments have changed.
     */
    List<TrackFlight> trackFlights;
    private TransitLeg leg;

    public TrackFlightBuilder(TransitLeg leg) {
        this.leg = leg;
    }

    public List<TrackFlight> loadTrackFlights() {
        // The order matters: flightSegments must be filled before initializeTrackFlights reads its
        // size.
        if (trackFlights == null) {
            initializeFlightSegments();
            fillFlightSegments();
            initializeTrackFlights();
            buildTrackFlights();
        }
        return trackFlights;
    }

    private void initializeFlightSegments() {
        this.flightSegments = new ArrayList<>();
    }

    private void fillFlightSegments() {
        for (TransitSegment segment : this.leg.getSegments()) {
            addToFlightSegmentsIfAppropriate(segment);
        }
    }

    private void addToFlightSegmentsIfAppropriate(TransitSegment segment) {
        // Other segment types are skipped, so a leg with no flights gives an empty list.
        if (segment instanceof FlightTravelSegment) {
            FlightTravelSegment flightSegment = (FlightTravelSegment) segment;
            this.flightSegments.add(flightSegment);
        }
    }

    private void initializeTrackFlights() {
        int segementCount = this.flightSegments.size();
        // The capacity is exact because exactly one TrackFlight is added per flight segment.
        this.trackFlights = new ArrayList<>(segementCount);
    }

    private void buildTrackFlights() {
        for (FlightTravelSegment flightSegment : this.flightSegments) {
            buildTrackFlight(flightSegment);
        }
    }

    private void buildTrackFlight(FlightTravelSegment flightSegment) {
        TrackFlightLeg departure = buildDeparture(flightSegment);
        TrackFlightLeg arrival = buildArrival(flightSegment);
        TrackFlight trackFlight = constructNormalTrackFlight(flightSegment);

        trackFlight.setDepartInfo(departure);
        trackFlight.setArrivalInfo(arrival);

        // Results keep the order of the segments in the leg.
        this.trackFlights.add(trackFlight);
    }


    private TrackFlightLeg buildDeparture(FlightTravelSegment flightSegment) {
        TrackFlightLeg leg = new TrackFlightLeg();

        String departureAirportCode = flightSegment.getDepartureAirportCode();
        // getDeparturePlace() must not return null, or this line throws.
        String departureAirportName = flightSegment.getDeparturePlace().getName();

        // A null or whitespace-only place name is replaced by the airport code. The same value
        // then fills both the city and the airport name.
        departureAirportName = !StringUtils.hasText(departureAirportName) ? departureAirportCode : departureAirportName;

        TripDate departureDate = new TripDate(flightSegment.getDepartureTimestamp());

        leg.setAirport(departureAirportCode);
        leg.setAirportCity(departureAirportName);
        leg.setAirportName(departureAirportName);
        leg.setDateScheduled(departureDate);
        // The gate date starts equal to the scheduled departure timestamp.
        leg.setGateDate(departureDate);

        return leg;
    }

    private TrackFlightLeg buildArrival(FlightTravelSegment flightSegment) {
        TrackFlightLeg leg = new TrackFlightLeg();

        String arrivalAirportCode = flightSegment.getArrivalAirportCode();
        String arrivalAirportName = flightSegment.getArrivalPlace().getName();

        // Same fallback as for departure: a blank arrival place name becomes the airport code.
        arrivalAirportName = !StringUtils.hasText(arrivalAirportName) ? arrivalAirportCode : arrivalAirportName;

        TripDate arrivalDate = new TripDate(flightSegment.getArrivalTimestamp());

        leg.setAirport(arrivalAirportCode);
        leg.setAirportCity(arrivalAirportName);
        leg.setAirportName(arrivalAirportName);
        leg.setDateScheduled(arrivalDate);
        leg.setGateDate(arrivalDate);

        return leg;
    }

    private TrackFlight constructNormalTrackFlight(FlightTravelSegment flightSegment) {
        String airlineCode = flightSegment.getMarketingAirlineCode();
        String airlineName = flightSegment.getMarketingCarrierName();
        // A blank marketing carrier name falls back to the airline code.
        airlineName = !StringUtils.hasText(airlineName) ? airlineCode : airlineName;

        String flightNumber = flightSegment.getMarketingCarrierNumber();
        // The flight number string is parsed with 0 passed as the fallback value.
        int flightNumberValue = Utilities.parseInt(flightNumber, 0);

        TrackFlight flight = new TrackFlight();
        flight.setErrorInUpdate(false);
        // Marks the flight as last refreshed three hours before the current time.
        flight.setLastRefreshedAt(threeHoursAgo());

        flight.setAirlineCode(airlineCode);
        flight.setAirlineName(airlineName);
        flight.setFlightNumber(flightNumberValue);

        flight.setFlightStatus("S");

        return flight;
    }

    private long threeHoursAgo() {
        // 1000 * 60 * 60 * 3 = 10,800,000 ms, which fits in an int. It is widened to long in the
        // subtraction.
        int threeHours = 1000 * 60 * 60 * 3;
        long threeHoursAgo = System.currentTimeMillis() - threeHours;
        return threeHoursAgo;
    }
}
