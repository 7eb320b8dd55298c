/*
 * Caches flight tracker responses per flight segment in a string-keyed map. A subclass or
 * setFlightStatusBySegment must supply that map before any add or lookup.
 */
package com.pelratra.android.trips.viewmodel;

import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.Map;

public abstract class FlightStatusHolder {

    protected Map<String, FlightTrackerResponse> flightStatusBySegment;

    /**
     * Builds the key by plain concatenation of marketing airline code, carrier number, departure
     * airport and departure timestamp, so the same flight on another day maps to a different
     * entry.
     */
    private String getKey(TransitTravelSegment leg) {
        return leg.getMarketingAirlineCode() + leg.getMarketingCarrierNumber() + leg.getDepartureAirportCode() + leg.getDepartureTimestamp();
    }

    public void addFlightStatus(TransitTravelSegment leg, FlightTrackerResponse response) {
        flightStatusBySegment.put(getKey(leg), response);
    }

    public FlightTrackerResponse getFlightStatus(TransitTravelSegment leg) {
        return flightStatusBySegment.get(getKey(leg));
    }

    public void setFlightStatusBySegment(Map<String, FlightTrackerResponse> flightStatusBySegment) {
        this.flightStatusBySegment = flightStatusBySegment;
    }

    public Map<String, FlightTrackerResponse> getFlightStatus() {
        return flightStatusBySegment;
    }
}
