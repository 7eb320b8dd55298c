/*
 * Declares storage for a trip's details and its child records: days, event details, notes, shares,
 * display messages and event fragments. Child records are saved as lists and read back by trip id.
 */
package com.pelratra.android.trips.database.room.dao;

import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.summaries.TripDisplayMessage;
import com.pelratra.android.trips.event.details.EventDetailsHolder;
import com.pelratra.android.trips.event.details.TripNotesHolder;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface TripDetailsDao {

    TripDetails getTripDetails(String tripId);

    /**
     * Unlike getTripDetails, returns an RxJava Flowable that the caller subscribes to, instead of
     * a single synchronous read.
     */
    Flowable<TripDetails> getTripDetailsFlowable(String tripId);

    List<TripDetails> getUpcomingTrips();

    void saveTripDetails(TripDetails tripDetails);

    void deleteTripDetails(String cTripId);

    void deleteAllTrips();

    void saveTripsDays(List<TripDay> tripDay);

    List<TripDay> getTripDays(String tripId);

    void saveEventsDetails(List<EventDetailsHolder> eventDetails);

    void saveTripNotes(List<TripNotesHolder> tripNotes);

    void saveTripsShares(List<TripShare> tripShare);

    List<EventDetailsHolder> getEventsDetails(String tripId);

    /**
     * Reads event details across all trips, with no trip filter.
     */
    List<EventDetailsHolder> getAllTripsEventsDetails();

    /**
     * Looks up event details by event id rather than trip id; the next method takes several ids in
     * one call.
     */
    EventDetailsHolder getTripsEventsDetailsById(String eventId);

    List<EventDetailsHolder> getTripsEventsDetailsListById(List<String> eventIds);

    List<TripNotesHolder> getTripNotes(String tripId);

    List<TripShare> getTripsShares(String tripId);

    List<TripDisplayMessage> getDisplayMessages(String tripId);

    void saveDisplayMessages(List<TripDisplayMessage> displayMessages);

    /**
     * Takes a trip id, not a note id.
     */
    void deleteTripNote(String tripId);

    void saveEventsFragments(List<EventFragment> eventFragments);

    /**
     * Fragments are read by trip id, matching how the other child lists are read.
     */
    List<EventFragment> getEventsFragments(String tripId);
}
