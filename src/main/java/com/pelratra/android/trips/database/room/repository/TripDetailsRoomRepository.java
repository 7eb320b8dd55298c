/*
 * Stores and rebuilds trip details and boarding passes in a Room database, using three DAOs taken
 * from one shared database instance. A trip is replaced as a whole: saveTrip deletes the stored
 * trip row, then writes the trip, its serialized events, notes, days with their fragments, shares
 * and display messages in one transaction. Reads rebuild that graph through fillTripDetails.
 * Boarding passes are upserted instead: saveBoardingPass loads the cached pass with its segments,
 * then updates the segments that match and inserts the rest. Event details and notes are kept as
 * JSON strings and parsed with the shared trips Gson instances on every read.
 */
package com.pelratra.android.trips.database.room.repository;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.database.room.TripsRoomDatabase;
import com.pelratra.android.trips.database.room.dao.BoardingPassDao;
import com.pelratra.android.trips.database.room.dao.FlightTrackerDao;
import com.pelratra.android.trips.dates.TripsGson;
import com.pelratra.android.trips.event.details.EventDetailsHolder;
import com.pelratra.android.trips.event.details.TripNotesHolder;
import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.boardingpass.FlightSegment;
import com.pelratra.android.trips.models.boardingpass.SegmentTiming;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.summaries.TripDisplayMessage;
import com.pelratra.android.trips.storage.TripDetailsDao;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class TripDetailsRoomRepository implements TripDetailsDao {

    private final TripsRoomDatabase roomDatabase;

    private final FlightTrackerDao flightTrackerRoomDao;

    private final BoardingPassDao boardingPassRoomDao;

    /**
     * Fully qualified because the Room DAO has the same simple name as the storage interface this
     * class implements.
     */
    private final com.pelratra.android.trips.database.room.dao.TripDetailsDao tripDetailsDao;

    public TripDetailsRoomRepository(Context context) {
        // All DAOs come from this one instance, so roomDatabase.runInTransaction covers writes
        // made through any of them.
        roomDatabase = TripsRoomDatabase.getInstance(context);
        tripDetailsDao = roomDatabase.tripDetailsRoomDao();
        flightTrackerRoomDao = roomDatabase.flightTrackerDao();
        boardingPassRoomDao = roomDatabase.boardingPassRoomDao();
    }

    /**
     * Mutates each segment in place, attaching its timing row and, when it has a status id, its
     * tracked flight.
     */
    private void addTripsDataAndFlightsTrackers(List<FlightSegment> segments) {
        for (FlightSegment segment : segments) {
            getTripDataForBoardingPassSegment(segment);
            getFlightTrackerForBoardingPassSegment(segment);
        }
    }

    /**
     * Mutates the given trip row and returns the same object, loading every child collection by
     * its encoded trip id. Days must already carry the ids saveTrip generated, because fragments
     * are looked up by day id.
     */
    private TripDetails fillTripDetails(TripDetails tripDetails) {
        String tripDetailsId = tripDetails.getEncodedTripId();

        List<EventDetailsHolder> eventDetails = tripDetailsDao.getEventsDetails(tripDetailsId);
        // A fresh list is set first so the parsed events are never appended to a list the entity
        // already held.
        tripDetails.setEventDetails(new ArrayList<>());
        for (EventDetailsHolder eventDetail : eventDetails) {
            EventDetails eventDetails1 = TripsGson.TRIPS_GSON.fromJson(eventDetail.getEventDetailsJson(), EventDetails.class);
            tripDetails.getEventDetails().add(eventDetails1);
        }

        tripDetails.setTripNotes(getNotes(tripDetailsId));
        tripDetails.setDays(tripDetailsDao.getTripDays(tripDetailsId));

        if (tripDetails.getDays() != null) {
            for (TripDay tripDay : tripDetails.getDays()) {
                tripDay.setFragments(tripDetailsDao.getEventsFragments(tripDay.getId()));
            }
        }
        tripDetails.setTripShares(tripDetailsDao.getTripsShares(tripDetailsId));

        tripDetails.setDisplayMessages(tripDetailsDao.getDisplayMessages(tripDetailsId));

        return tripDetails;
    }

    /**
     * Builds the key shared by a day and its fragments, for example timestamp 1234, city Paris and
     * trip T1 give "1234-Paris-T1". Two days in one trip with the same timestamp and city get the
     * same id.
     */
    private String generateTripDayId(TripDay tripDay, String tripDetailsId) {
        String tripDayId = String.valueOf(tripDay.getDateTimestamp()) + '-' + tripDay.getCityName() + '-' + tripDetailsId;
        return tripDayId;
    }

    /**
     * A null or empty result is returned unchanged; otherwise every segment is enriched before
     * returning.
     */
    private List<FlightSegment> getBoardingPassSegments(String tripDetailsId) {
        List<FlightSegment> boardingPassSegments = boardingPassRoomDao.getBoardingPassSegments(tripDetailsId);
        if (!CollectionUtils.isEmpty(boardingPassSegments)) {
            addTripsDataAndFlightsTrackers(boardingPassSegments);
        }
        return boardingPassSegments;
    }

    /**
     * Falls back to all segments of the pass when none match the airline code and flight number.
     * For example, a pass with segments for flights 100 and 200, queried for flight 300, returns
     * both segments. The result is empty only when the pass has no segments.
     */
    private List<FlightSegment> getBoardingPassSegmentsForSegment(String tripDetailsId, String airlineCode, String flightNumber) {
        List<FlightSegment> boardingPassSegments = boardingPassRoomDao.getBoardingPassSegmentsForSegment(tripDetailsId, airlineCode, flightNumber);
        if (!CollectionUtils.isEmpty(boardingPassSegments)) {
            addTripsDataAndFlightsTrackers(boardingPassSegments);
        } else {
            boardingPassSegments = boardingPassRoomDao.getBoardingPassSegments(tripDetailsId);
            if (!CollectionUtils.isEmpty(boardingPassSegments)) {
                addTripsDataAndFlightsTrackers(boardingPassSegments);
            }
        }
        return boardingPassSegments;
    }

    /**
     * An empty or null status id leaves the segment's flight status untouched.
     */
    private void getFlightTrackerForBoardingPassSegment(FlightSegment segment) {
        if (!TextUtils.isEmpty(segment.getFlightStatusId())) {
            segment.setFlightStatus(flightTrackerRoomDao.getFlight(segment.getFlightStatusId()));
        }
    }

    private void getTripDataForBoardingPassSegment(FlightSegment segment) {
        segment.setTripData(boardingPassRoomDao.getBoardingPassTripDataFor(segment.getId()));
    }

    /**
     * The timing row is linked through the segment's database row id, so it can only be saved
     * after the segment insert returns that id.
     */
    private void saveBoardingPassSegmentTripData(SegmentTiming tripData, long segmentId) {
        if (tripData != null) {
            tripData.setBoardingPassSegmentId(segmentId);
            boardingPassRoomDao.saveBoardingPassTripData(tripData);
        }
    }

    /**
     * Each segment is stamped with the pass id before insert. The returned row id becomes the
     * foreign key for its timing row.
     */
    private void saveBoardingPassesSegment(List<FlightSegment> segments, String boardingPassId) {
        for (FlightSegment segment : segments) {
            segment.setBoardingPassId(boardingPassId);
            long segmentId = boardingPassRoomDao.saveBoardingPassSegment(segment);
            saveBoardingPassSegmentTripData(segment.getTripData(), segmentId);
        }
    }

    /**
     * The pass row is always updated. Segments are touched only when the incoming list is
     * non-empty, so an incoming pass with no segments leaves stored segments as they are. If the
     * cached pass had no segments, every incoming one is inserted.
     */
    private void updateBoardingPass(BoardingPassImage boardingPassImage, String boardingPassId, BoardingPassImage cachedBoardingPass) {
        boardingPassRoomDao.updateBoardingPass(boardingPassImage);
        if (!CollectionUtils.isEmpty(boardingPassImage.getSegments())) {
            if (!CollectionUtils.isEmpty(cachedBoardingPass.getSegments())) {
                List<FlightSegment> cachedSegments = cachedBoardingPass.getSegments();
                updateBoardingPassesSegment(boardingPassImage.getSegments(), boardingPassId, cachedSegments);
            } else {
                saveBoardingPassesSegment(boardingPassImage.getSegments(), boardingPassId);
            }
        }
    }

    /**
     * Reconciles one timing row: both present updates, only the cached one deletes it, only the
     * incoming one inserts it, neither does nothing.
     */
    private void updateBoardingPassSegmentTripData(SegmentTiming tripData, long segmentId) {
        SegmentTiming cachedTripData = boardingPassRoomDao.getBoardingPassTripDataFor(segmentId);
        if (cachedTripData != null) {
            if (tripData != null) {
                tripData.setBoardingPassSegmentId(segmentId);
                boardingPassRoomDao.updateBoardingPassTripData(tripData);
            } else {
                boardingPassRoomDao.deleteTripData(cachedTripData);
            }
        } else {
            if (tripData != null) {
                tripData.setBoardingPassSegmentId(segmentId);
                boardingPassRoomDao.saveBoardingPassTripData(tripData);
            }
        }
    }

    /**
     * Matching uses FlightSegment.equals through indexOf. Matched segments are updated under the
     * stored id and unmatched ones are inserted. Cached segments absent from the incoming list are
     * neither updated nor deleted.
     */
    private void updateBoardingPassesSegment(List<FlightSegment> segments, String boardingPassId, List<FlightSegment> boardingPassSegments) {
        for (FlightSegment segment : segments) {
            segment.setBoardingPassId(boardingPassId);
            int index = boardingPassSegments.indexOf(segment);
            if (index >= 0) {
                FlightSegment cachedSegment = boardingPassSegments.get(index);
                // The update matches rows by id, and an incoming segment has none, so it is copied
                // under the stored segment's id.
                boardingPassRoomDao.updateBoardingPassSegment(new FlightSegment(cachedSegment.getId(), boardingPassId,
                        segment.getConfirmationNumber(), segment.getDepartureCityName(), segment.getDepartureAirportCode(),
                        segment.getDepartureTimezoneId(), segment.getArrivalCityName(), segment.getArrivalAirportCode(),
                        segment.getAirlineCode(), segment.getAirlineName(), segment.getFlightNumber(), segment.getDateOfFlight(),
                        segment.getDateOfFlightTimestamp(), segment.getSeatNumber(), segment.isTsaPrecheck(),
                        segment.getCabinClassName(), segment.getFlightStatusId()));
                // Uses the stored segment's id, because the incoming segment has no row id of its
                // own.
                updateBoardingPassSegmentTripData(segment.getTripData(), cachedSegment.getId());
            } else {
                long segmentId = boardingPassRoomDao.saveBoardingPassSegment(segment);
                saveBoardingPassSegmentTripData(segment.getTripData(), segmentId);
            }
        }
    }

    /**
     * Two separate DAO calls outside a transaction; both trip details and boarding passes are
     * cleared.
     */
    @Override
    public void deleteAll() {
        tripDetailsDao.deleteAllTrips();
        boardingPassRoomDao.deleteAllBoardingPasses();
    }

    @Override
    public void deleteTrip(String id) {
        tripDetailsDao.deleteTripDetails(id);
    }

    @Override
    public void deleteTripNote(String id) {
        tripDetailsDao.deleteTripNote(id);
    }

    /**
     * Returns null when no event row exists for the id.
     */
    @Override
    public EventDetails findTripEventDetailsByEventId(String encodedEventId) {
        EventDetails eventDetails = null;
        EventDetailsHolder eventDetailsFromDb = tripDetailsDao.getTripsEventsDetailsById(encodedEventId);
        if (eventDetailsFromDb != null) {
            eventDetails = TripsGson.TRIPS_GSON.fromJson(eventDetailsFromDb.getEventDetailsJson(), EventDetails.class);
        }

        return eventDetails;
    }

    @Override
    public List<EventDetails> findTripEventDetailsListByEventId(List<String> encodedEventIds) {
        List<EventDetailsHolder> eventDetailsHolders = tripDetailsDao.getTripsEventsDetailsListById(encodedEventIds);
        List<EventDetails> eventDetailsList = new ArrayList<>();
        for (EventDetailsHolder eventDetails : eventDetailsHolders) {
            eventDetailsList.add(TripsGson.TRIPS_GSON.fromJson(eventDetails.getEventDetailsJson(), EventDetails.class));
        }

        return eventDetailsList;
    }

    /**
     * Parses every stored event of every trip, so cost grows with the total event count. stayId
     * must be non-null, because equals is called on it.
     */
    @Override
    public List<String> findTripEventIdsByStayId(String stayId) {
        List<EventDetailsHolder> eventDetailsHolders = tripDetailsDao.getAllTripsEventsDetails();
        List<String> tripEventIds = new ArrayList<>();
        for (EventDetailsHolder eventDetailsHolder : eventDetailsHolders) {
            EventDetails eventDetails = TripsGson.TRIPS_GSON.fromJson(eventDetailsHolder.getEventDetailsJson(), EventDetails.class);
            if (eventDetails instanceof HotelDetails && stayId.equals(((HotelDetails) eventDetails).getHid())) {
                tripEventIds.add(eventDetailsHolder.getEventId());
            }
        }

        return tripEventIds;
    }

    /**
     * Stops at the first matching event. Returns an optional holding null when no event has that
     * result id; resultId must be non-null.
     */
    @Override
    public SimpleOptional<String> findTripIdBySearchResultId(String resultId) {
        String tripDetailsId = null;
        List<EventDetailsHolder> eventDetailsHolders = tripDetailsDao.getAllTripsEventsDetails();
        for (EventDetailsHolder eventDetailsHolder : eventDetailsHolders) {
            EventDetails eventDetails = TripsGson.TRIPS_GSON.fromJson(eventDetailsHolder.getEventDetailsJson(), EventDetails.class);
            if (resultId.equals(eventDetails.getResultId())) {
                tripDetailsId = eventDetailsHolder.getTripDetailsId();
                break;
            }
        }
        return new SimpleOptional<>(tripDetailsId);
    }

    /**
     * Nothing runs until subscription. Each trip then gets its child rows through fillTripDetails,
     * one set of queries per trip, on the subscribing thread.
     */
    @Override
    public Single<List<TripDetails>> getAllUpcomingTripsSingle() {
        return Single.fromSupplier(tripDetailsDao::getUpcomingTrips)
                .flatMapObservable(Observable::fromIterable)
                .map(tripDetail -> fillTripDetails(tripDetail))
                .toList();
    }

    /**
     * Segments are loaded before the pass row, but an empty optional is returned if the pass row
     * is missing, even when segments exist.
     */
    @Override
    public SimpleOptional<BoardingPassImage> getBoardingPass(String boardingPassId) {
        List<FlightSegment> segments = getBoardingPassSegments(boardingPassId);
        BoardingPassImage boardingPass = boardingPassRoomDao.getBoardingPass(boardingPassId);
        if (boardingPass != null) {
            boardingPass.setSegments(segments);
        } else {
            return SimpleOptional.empty();
        }
        return new SimpleOptional<>(boardingPass);
    }

    @Override
    public SimpleOptional<BoardingPassImage> getBoardingPassForSegment(String boardingPassId, String airlineCode,
                                                                       String flightNumber) {
        List<FlightSegment> segments = getBoardingPassSegmentsForSegment(boardingPassId, airlineCode, flightNumber);
        BoardingPassImage boardingPass = boardingPassRoomDao.getBoardingPass(boardingPassId);
        if (boardingPass != null) {
            boardingPass.setSegments(segments);
        } else {
            return SimpleOptional.empty();
        }
        return new SimpleOptional<>(boardingPass);
    }

    /**
     * Never returns null; yields an empty list when the trip has no notes.
     */
    @Override
    public List<TripNote> getNotes(String tripDetailsId) {
        List<TripNotesHolder> tripNotesHolders = tripDetailsDao.getTripNotes(tripDetailsId);
        ArrayList<TripNote> notes = new ArrayList<>();

        if (!CollectionUtils.isEmpty(tripNotesHolders)) {
            for (TripNotesHolder noteHolder : tripNotesHolders) {
                notes.add(TripsGson.TRIPS_GSON.fromJson(noteHolder.getNoteJson(), TripNote.class));
            }
        }

        return notes;
    }

    /**
     * Returns null rather than an empty response when the trip is not stored.
     */
    @Override
    public TripDetailsResponse getTrip(String tripId) {
        TripDetails tripDetails = tripDetailsDao.getTripDetails(tripId);
        if (tripDetails != null) {
            fillTripDetails(tripDetails);
        }

        return tripDetails != null ? new TripDetailsResponse(tripDetails) : null;
    }

    /**
     * The child queries in fillTripDetails run again for every emission of the Room flowable.
     */
    @Override
    public Flowable<TripDetailsResponse> getTripDetailsFlowable(String tripId) {
        return tripDetailsDao.getTripDetailsFlowable(tripId)
                .map(tripDetail -> {
                    if (tripDetail != null) {
                        fillTripDetails(tripDetail);
                    }
                    return new TripDetailsResponse(tripDetail);
                });
    }

    @Override
    public boolean isTripCached(String tripId) {
        return tripDetailsDao.getTripDetails(tripId) != null;
    }

    /**
     * Lookup and writes share one transaction, so the update-or-insert decision matches what is
     * written. Whether a cached pass exists decides which path runs.
     */
    @Override
    public void saveBoardingPass(BoardingPassImage boardingPassImage) {
        roomDatabase.runInTransaction(() -> {
            String id = boardingPassImage.getEncodedId();
            SimpleOptional<BoardingPassImage> cachedBoardingPass = getBoardingPass(id);
            if (!cachedBoardingPass.isEmpty()) {
                updateBoardingPass(boardingPassImage, id, cachedBoardingPass.get());
            } else {
                saveBoardingPass(boardingPassImage, id);
            }
        });
    }

    @Override
    public void saveTrip(TripDetailsResponse tripDetailsResponse) {
        // A failed response is only logged, and the stored trip is left untouched.
        if (!tripDetailsResponse.isSuccess()) {
            KayakLogger.crashlyticsNoContext(
                    new IllegalStateException("error while saving trip details object into database, error message: "
                            + tripDetailsResponse.getErrorMessage() + ", errorCode:" + tripDetailsResponse.getErrorCode()));
            return;
        }

        roomDatabase.runInTransaction(() -> {
            TripDetails tripDetails = tripDetailsResponse.getTrip();
            String tripDetailsId = tripDetails.getEncodedTripId();
            // An incoming trip without notes keeps the locally stored ones: they are read here,
            // before the delete below, then written back. Moving this after the delete would read
            // nothing.
            if (CollectionUtils.isEmpty(tripDetails.getTripNotes())) {
                tripDetails.setTripNotes(getNotes(tripDetails.getEncodedTripId()));
            }

            // Removes the stored trip row before the new one is inserted, so each save replaces
            // the trip rather than merging with it.
            tripDetailsDao.deleteTripDetails(tripDetailsId);
            tripDetailsDao.saveTripDetails(tripDetails);

            if (tripDetails.getEventDetails() != null) {
                List<EventDetailsHolder> eventDetailsHolders = new ArrayList<>();
                for (EventDetails eventDetails : tripDetails.getEventDetails()) {
                    String eventDetailsJson = TripsGson.TRIPS_GSON_SER.toJson(eventDetails, EventDetails.class);
                    // The event id is stored as the string form of getTripEventId.
                    EventDetailsHolder eventDetailsHolder =
                            new EventDetailsHolder(tripDetailsId, eventDetailsJson, eventDetails.getTripEventId() + "");

                    eventDetailsHolders.add(eventDetailsHolder);
                }
               tripDetailsDao.saveEventsDetails(eventDetailsHolders);
            }

            if (tripDetails.getTripNotes() != null) {
                List<TripNotesHolder> tripNotesHolders = new ArrayList<>();
                for (TripNote tripNote : tripDetails.getTripNotes()) {
                    tripNotesHolders.add(TripNotesHolder.from(tripNote, tripDetailsId));
                }
                tripDetailsDao.saveTripNotes(tripNotesHolders);
            }

            // Day ids are assigned before the days are saved, so the next loop can stamp the same
            // id onto each day's fragments.
            if (tripDetails.getDays() != null) {
                for (TripDay tripDay : tripDetails.getDays()) {
                    tripDay.setId(generateTripDayId(tripDay, tripDetailsId));
                    tripDay.setTripDetailsId(tripDetailsId);
                }
                tripDetailsDao.saveTripsDays(tripDetails.getDays());

                for (TripDay day : tripDetails.getDays()) {
                    if (day.getFragments() != null) {
                        String tripDayId = day.getId();
                        for (EventFragment fragment : day.getFragments()) {
                            fragment.setTripDayId(tripDayId);
                        }
                       tripDetailsDao.saveEventsFragments(day.getFragments());
                    }
                }
            }

            // Shares and display messages are stamped with the trip id so fillTripDetails can load
            // them back by it.
            if (tripDetails.getTripShares() != null) {
                for (TripShare tripShare : tripDetails.getTripShares()) {
                    tripShare.setTripDetailsId(tripDetailsId);
                }
                tripDetailsDao.saveTripsShares(tripDetails.getTripShares());
            }

            if (tripDetails.getDisplayMessages() != null) {
                for (TripDisplayMessage displayMessage : tripDetails.getDisplayMessages()) {
                    displayMessage.setTripDetailsId(tripDetailsId);
                }
                tripDetailsDao.saveDisplayMessages(tripDetails.getDisplayMessages());
            }
        });
    }

    /**
     * A null note is ignored. The single note is saved outside any transaction.
     */
    @Override
    public void saveTripNote(TripNote tripNote, String encodedTripId) {
        if (tripNote != null) {
            List<TripNotesHolder> tripNotesHolders = new ArrayList<>();
            tripNotesHolders.add(TripNotesHolder.from(tripNote, encodedTripId));
            tripDetailsDao.saveTripNotes(tripNotesHolders);
        }
    }

    /**
     * Insert path for a pass with no cached row; segments are written only when the list is
     * non-empty.
     */
    private void saveBoardingPass(BoardingPassImage boardingPassImage, String boardingPassId) {
        boardingPassRoomDao.saveBoardingPass(boardingPassImage);
        if (!CollectionUtils.isEmpty(boardingPassImage.getSegments())) {
            saveBoardingPassesSegment(boardingPassImage.getSegments(), boardingPassId);
        }
    }
}
