package com.pelratra.android.trips.storage;

import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;

import g.b.m.b.d0;

import java.util.List;

/**
 * Reads return d0 wrappers; saves and deletes return nothing.
 */
public interface TripSummaryDao {

    d0<List<TripSummary>> getAllTrips();

    d0<List<TripSummary>> getPastTrips();

    d0<List<TripSummary>> getUpcomingTrips();

    void saveTrips(List<TripSummary> trips);

    void saveTrip(TripSummary trip);

    void deleteAll();

    void deleteTrip(String tripId);

    List<TripsGeneralDisplayMessage> getDisplayMessages();

    void saveTripsDisplayMessages(List<TripsGeneralDisplayMessage> response);

}
