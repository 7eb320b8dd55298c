package com.pelratra.android.trips.storage;

import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import io.reactivex.rxjava3.core.Observable;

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
    Observable<List<FlightTrackerResponse>> getAllTrackedFlights();

    /**
     * Retrieves tracked flights by trips
     */
    Observable<List<FlightTrackerResponse>> getTripsTrackedFlights();

    /**
     * Retrieves tracked flights by the user
     */
    Observable<List<FlightTrackerResponse>> getManuallyTrackedFlights();

    /**
     * Retrieves a tracked flight from the database
     */
    Observable<FlightTrackerResponse> getFlight(String encodedString);

    /**
     * Saves a single flight
     */
    Observable<FlightTrackerResponse> saveFlight(FlightTrackerResponse flightTrackerResponse);

    /**
     * Saves a list of flights
     */
    Observable<List<FlightTrackerResponse>> saveFlights(List<FlightTrackerResponse> flightTrackerResponses);

    /**
     * Updates a list of flights
     */
    void updateFlights(List<FlightTrackerResponse> flightTrackerResponses);

    /**
     * Deletes all trip tracked flights from the database
     */
    Observable<Boolean> deleteTripsTrackedFlights();

    /**
     * Deletes an specific tracked flight from the database
     */
    Observable<Boolean> deleteFlight(FlightTrackerResponse flightTrackerResponse);

    /**
     * Deletes all tracked flights matching the trip ID from the database
     */
    Observable<Boolean> deleteTripTrackedFlights(String tripId);

    /**
     * Retrieves all tracked flights matching the trip ID from the database
     */
    Observable<List<FlightTrackerResponse>> getTripTrackedFlights(String tripId);

    /**
     * Checks whether the cached data for the segment has expired
     */
    boolean cacheHasExpired(TransitTravelSegment transitTravelSegment);

    /**
     * Deletes all flight tracker data from the database
     */
    void deleteAll();

}
