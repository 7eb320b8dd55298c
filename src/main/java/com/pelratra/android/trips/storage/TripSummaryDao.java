/*
 * Declares storage for trip summaries and general display messages. The trip lists come back
 * wrapped in Single, while display messages are read directly as a plain list.
 */
package com.pelratra.android.trips.storage;

import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Reads return Single wrappers; saves and deletes return nothing.
 */
public interface TripSummaryDao {

    Single<List<TripSummary>> getAllTrips();

    Single<List<TripSummary>> getPastTrips();

    Single<List<TripSummary>> getUpcomingTrips();

    void saveTrips(List<TripSummary> trips);

    void saveTrip(TripSummary trip);

    void deleteAll();

    void deleteTrip(String tripId);

    List<TripsGeneralDisplayMessage> getDisplayMessages();

    void saveTripsDisplayMessages(List<TripsGeneralDisplayMessage> response);

}
