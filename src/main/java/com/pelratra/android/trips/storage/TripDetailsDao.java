package com.pelratra.android.trips.storage;

import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.trips.SearchResultTripLookup;
import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.details.events.EventDetails;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Also answers SearchResultTripLookup queries through findTripIdBySearchResultId.
 */
public interface TripDetailsDao extends SearchResultTripLookup {

    /**
     * Returns the stored trip directly; getTripDetailsFlowable gives the same lookup as a stream.
     */
    TripDetailsResponse getTrip(String tripId);

    /**
     * @param tripId id to be looked up in the trips table
     * @return a stream of the trip's details
     */
    Flowable<TripDetailsResponse> getTripDetailsFlowable(String tripId);

    /**
     * Returns list of upcoming trips data
     *
     * @return a list of upcoming trips
     */
    Single<List<TripDetails>> getAllUpcomingTripsSingle();

    void saveTrip(TripDetailsResponse details);

    SimpleOptional<BoardingPassImage> getBoardingPass(String boardingPassId);

    /**
     * Matches on segment id, type and MD5 together. An empty SimpleOptional means no pass was
     * stored for that segment.
     */
    SimpleOptional<BoardingPassImage> getBoardingPassForSegment(String segmentId, String segmentType, String segmentMD5);

    void saveBoardingPass(BoardingPassImage result);

    void deleteAll();

    /**
     * Deletes all trip data that is related to provided tripId
     *
     * @param tripId tripId that refers the trip which referenced data will be deleted
     */
    void deleteTrip(String tripId);

    /**
     * The note is stored under the given tripId.
     */
    void saveTripNote(TripNote result, String tripId);

    void deleteTripNote(String noteId);

    @Override
    SimpleOptional<String> findTripIdBySearchResultId(String searchResultId);


    List<String> findTripEventIdsByStayId(String stayEventResultId);

    /**
     * Takes a single event id; findTripEventDetailsListByEventId is the list form.
     */
    EventDetails findTripEventDetailsByEventId(String stayEventResultId);

    List<EventDetails> findTripEventDetailsListByEventId(List<String> eventIdList);

    boolean isTripCached(String tripId);

    List<TripNote> getNotes(String tripId);
}
