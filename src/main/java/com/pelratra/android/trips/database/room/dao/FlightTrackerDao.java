/*
 * Declares Room storage for tracked flights: single lookup by encoded string, lists by trip, by
 * manual tracking or all together, and saves, updates and deletes singly, per trip or wholesale.
 */
package com.pelratra.android.trips.database.room.dao;

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.List;

public interface FlightTrackerDao {

    /**
     * The key is the encoded string the repository builds from airline code, carrier number,
     * departure airport and departure date.
     */
    FlightTrackerResponse getFlight(String encodedString);

    List<FlightTrackerResponse> getTripsTrackedFlights();

    List<FlightTrackerResponse> getManuallyTrackedFlights();

    List<FlightTrackerResponse> getTripTrackedFlights(String tripId);

    List<FlightTrackerResponse> getAllTrackedFlights();

    void saveFlight(FlightTrackerResponse flightTrackerResponse);

    void deleteFlight(FlightTrackerResponse flightTrackerResponse);

    void deleteTripTrackedFlights(String tripId);

    void deleteTripsTrackedFlights();

    void updateFlight(FlightTrackerResponse flightTrackerResponse);

    void deleteAll();
}
