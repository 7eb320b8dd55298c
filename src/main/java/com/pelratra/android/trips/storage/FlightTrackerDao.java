package com.pelratra.android.trips.storage;

import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import g.b.m.b.u;

import java.util.List;

/**
 * Only updateFlights, cacheHasExpired and deleteAll return their result directly instead of
 * wrapped in u. getFlight's encodedString is the flight's key: the legacy migration below uses the
 * encodedString column to link a flight to its trip and to its TSA wait time.
 */
public interface FlightTrackerDao {

    /**
     * Retrieves all tracked flights
     */
    u<List<FlightTrackerResponse>> getAllTrackedFlights();

    /**
     * Retrieves tracked flights by trips
     */
    u<List<FlightTrackerResponse>> getTripsTrackedFlights();

    /**
     * Retrieves tracked flights by the user
     */
    u<List<FlightTrackerResponse>> getManuallyTrackedFlights();

    /**
     * Retrieves a tracked flight from the database
     */
    u<FlightTrackerResponse> getFlight(String encodedString);

    /**
     * Saves a single flight
     */
    u<FlightTrackerResponse> saveFlight(FlightTrackerResponse flightTrackerResponse);

    /**
     * Saves a list of flights
     */
    u<List<FlightTrackerResponse>> saveFlights(List<FlightTrackerResponse> flightTrackerResponses);

    /**
     * Updates a list of flights
     */
    void updateFlights(List<FlightTrackerResponse> flightTrackerResponses);

    /**
     * Deletes all trip tracked flights from the database
     */
    u<Boolean> deleteTripsTrackedFlights();

    /**
     * Deletes an specific tracked flight from the database
     */
    u<Boolean> deleteFlight(FlightTrackerResponse flightTrackerResponse);

    /**
     * Deletes all tracked flights matching the trip ID from the database
     */
    u<Boolean> deleteTripTrackedFlights(String tripId);

    /**
     * Retrieves all tracked flights matching the trip ID from the database
     */
    u<List<FlightTrackerResponse>> getTripTrackedFlights(String tripId);

    /**
     * Checks whether the cached data for the segment has expired
     */
    boolean cacheHasExpired(TransitTravelSegment transitTravelSegment);

    /**
     * Deletes all flight tracker data from the database
     */
    void deleteAll();

}
