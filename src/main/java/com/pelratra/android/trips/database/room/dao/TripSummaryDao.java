/*
 * Declares storage for trip summaries, saved singly or as a list and read as upcoming, past or
 * all, plus general display messages not tied to one trip.
 */
package com.pelratra.android.trips.database.room.dao;

import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;

import java.util.List;

public interface TripSummaryDao {

    void saveTrip(TripSummary tripSummary);

    void saveTrips(List<TripSummary> tripsSummary);

    List<TripSummary> getUpcomingTrips();

    List<TripSummary> getPastTrips();

    List<TripSummary> getAllTrips();

    void deleteTrip(String tripId);

    void deleteAllTrips();

    /**
     * Takes no trip id, unlike the TripDetailsDao method of the same name.
     */
    List<TripsGeneralDisplayMessage> getDisplayMessages();

    void saveGeneralDisplayMessages(List<TripsGeneralDisplayMessage> displayMessages);

    void deleteAllGeneralDisplayMessages();

}
