/*
 * Coordinates trip data between the remote trip service and two local stores: trip summaries and
 * full trip details. Network calls return Rx streams whose success callbacks write the results
 * into the stores, refresh price alerts and stamp the trips "last updated" preference, so the
 * writes happen only when a caller subscribes. Reads of details go to the details store first and
 * fall back to a blocking network refresh. Refreshing a trip also downloads its notes, syncs
 * boarding passes and downloads booking receipts before the response is emitted. Helpers locate
 * flight legs and segments, pick an owned trip from a list and send analytics for trip and event
 * changes.
 */
package com.pelratra.android.trips.details;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository;
import com.pelratra.android.tracking.analytics.TrackingManager;
import com.pelratra.android.trips.TripNotesDownloader;
import com.pelratra.android.trips.boardingpass.BoardingPassSyncManager;
import com.pelratra.android.trips.bookingreceipts.BookingReceiptsRepository;
import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.ErrorCodeException;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.database.room.repository.TripSummaryRoomRepository;
import com.pelratra.android.trips.dates.TripsGson;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.details.TripNoteLink;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.LegSegNumbersWrapper;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.network.services.TripService;
import com.pelratra.android.trips.network.flighttracker.TripRequestParams.TripRequestParamsBuilder;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.storage.TripDetailsDao;
import com.pelratra.android.trips.storage.TripSummaryDao;
import com.pelratra.android.trips.util.TripUtils;

import androidx.collection.SparseArrayCompat;

import io.reactivex.rxjava3.core.Observable;

import java.time.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.converter.gson.GsonConverterFactory;
import org.koin.java.KoinJavaComponent;

public class TripsRepository {

    /**
     * Used by getLegSegNumbers: a segment's departure date is formatted with this pattern and its
     * hyphens are removed, giving eight digits to compare with the date group of the deeplink
     * string.
     */
    private static final String API_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Five groups, in order: three-letter departure code, three-letter arrival code, eight digits
     * compared with the segment date, an airline code of capitals and digits, and a numeric flight
     * number. The string must match in full, because getLegSegNumbers calls matches(), not find().
     */
    private static final Pattern DEEPLINK_FLIGHT_INFO_PATTERN = Pattern.compile("([A-Z]{3})-([A-Z]{3})-([0-9]{8})-([A-Z|0-9]+)-([0-9]+)");

    private final TripService service;
    private final Context context;
    private final TripSummaryDao tripSummaryDbDelegate;
    private final TripDetailsDao tripDetailsDbDelegate;
    private final BookingReceiptsRepository bookingReceiptsController;
    private final LoginService loginController;
    private final TrackingManager trackingManager;
    private final TripNotesDownloader notesRepository;
    private final PriceAlertsRepository priceAlertsRepository;

    /**
     * Takes every collaborator from the caller so that tests can supply their own; newInstance
     * builds the production set.
     */
    public TripsRepository(Context context, TripService service, TripSummaryDao tripSummaryDbDelegate,
            TripDetailsDao tripDetailsDbDelegate, BookingReceiptsRepository bookingReceiptsController,
            LoginService loginController, TrackingManager trackingManager, TripNotesDownloader notesRepository,
            PriceAlertsRepository priceAlertsRepository) {
        this.service = service;
        // Keeps the application context rather than the one passed in, so a long-lived repository
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.tripSummaryDbDelegate = tripSummaryDbDelegate;
        this.tripDetailsDbDelegate = tripDetailsDbDelegate;
        this.bookingReceiptsController = bookingReceiptsController;
        this.loginController = loginController;
        this.trackingManager = trackingManager;
        this.notesRepository = notesRepository;
        this.priceAlertsRepository = priceAlertsRepository;
    }

    /**
     * Local-only removal used by hideSharedTrip when no user is signed in. Both stores are cleared
     * and the timestamp is bumped inside the supplier, so nothing happens until subscription, and
     * the Single then always emits true.
     */
    private io.reactivex.rxjava3.core.Single<Boolean> deleteSharedTripFromDisc(String encodedTripId) {
        return io.reactivex.rxjava3.core.Single.fromSupplier(() -> {
            tripSummaryDbDelegate.deleteTrip(encodedTripId);
            tripDetailsDbDelegate.deleteTrip(encodedTripId);

            TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
            return true;
        });
    }

    /**
     * Emits the same response it received, once every receipt download has finished. Only events
     * that have a non-empty booking detail and are not saved events are downloaded. ignoreElements
     * throws away the download results, and toSingleDefault brings the original response back. If
     * any download fails, the error reaches the caller in place of the response.
     */
    private Observable<TripDetailsResponse> downloadEventsBookingsReceipts(final TripDetailsResponse tripDetailsResponse) {
        return Observable.fromIterable(tripDetailsResponse.getTrip().getEventDetails())
                .filter(eventDetails -> !TripEventUtils.isEmpty(eventDetails.getBookingDetail()) && !eventDetails.isSavedEvent())
                .flatMap(eventDetails -> bookingReceiptsController.downloadBookingReceipts(eventDetails.getTripEventId()).toObservable())
                .ignoreElements()
                .toSingleDefault(tripDetailsResponse)
                .toObservable();
    }

    /**
     * Returns the first trip whose permissions mark the user as owner, or null when no trip is
     * owned or the list is empty.
     */
    private TripDetails extractOnlyOwnerTrip(List<TripDetails> allTripsDetails) {
        TripDetails possibleOwnerTrip = null;
        for (TripDetails tripDetails : allTripsDetails) {
            if (tripDetails.getPermissions().isOwner()) {
                possibleOwnerTrip = tripDetails;
                break;
            }
        }

        return possibleOwnerTrip;
    }

    // Falls back to the last trip of the list when none of them is owned.
    private TripDetails extractOwnerTripIfPossible(List<TripDetails> allTripsDetails) {
        TripDetails possibleOwnerTrip = null;
        for (TripDetails tripDetails : allTripsDetails) {
            possibleOwnerTrip = tripDetails;
            if (tripDetails.getPermissions().isOwner()) {
                break;
            }
        }
        return possibleOwnerTrip;
    }

    /**
     * True when the summary is upcoming and the details store has no entry for it, or has an entry
     * whose modification timestamp differs from the summary's. A stored response with a null trip
     * counts as not updated. The store is read synchronously on whatever thread calls this.
     */
    private boolean isUpcomingTripUpdated(TripSummary summary) {
        TripDetailsResponse tripDetailsResponse = tripDetailsDbDelegate.getTrip(summary.getEncodedTripId());
        return summary.isUpcoming() && (tripDetailsResponse == null ||
                (tripDetailsResponse.getTrip() != null &&
                        tripDetailsResponse.getTrip().getModificationTimestamp() != summary.getModificationTimestamp()));
    }

    /**
     * Production wiring: the trip service uses the trips Gson converter, the two stores are Room
     * repositories, and tracking, login, notes and price alerts come from Koin.
     */
    public static TripsRepository newInstance(Context context) {
        TripService tripService = ServiceFactory.newService(TripService.class, GsonConverterFactory.create(TripsGson.TRIPS_GSON));
        TripSummaryRoomRepository tripSummaryDbDelegate = new TripSummaryRoomRepository(context);
        TripDetailsRoomRepository tripDetailsDbDelegate = new TripDetailsRoomRepository(context);
        BookingReceiptsRepository bookingReceiptsRepository = BookingReceiptsRepository.newInstance(context);
        TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);
        LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
        TripNotesDownloader tripNotesRepository = (TripNotesDownloader) KoinJavaComponent.get(TripNotesDownloader.class);
        PriceAlertsRepository priceAlertsRepository = (PriceAlertsRepository) KoinJavaComponent.get(PriceAlertsRepository.class);
        return new TripsRepository(context, tripService, tripSummaryDbDelegate, tripDetailsDbDelegate,
                bookingReceiptsRepository, loginService, trackingManager, tripNotesRepository, priceAlertsRepository);
    }

    /**
     * Runs after any save of full trip details so that check-in notifications match the saved
     * events and listeners see a new last-updated time.
     */
    private void onNewTripDetailsSaved(TripDetailsResponse tripDetailsResponse) {
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, context);
        TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
    }

    /**
     * Summaries are written only for a response that reports success. Callers chain this first,
     * and their second step still runs for unsuccessful responses.
     */
    private void saveUpdatedTripsSummariesList(TripSummariesAndDetailsResponse response) {
        if (response.isSuccess()) {
            tripSummaryDbDelegate.saveTrips(response.getAllTripsSummaries());
        }
    }

    /**
     * Called when a silent notification brings a trip that was not cached before. The trip-created
     * event takes its label from the first event's created type, and then each event created or
     * modified by the current user is tracked as created. A trip with no events sends nothing.
     */
    private void trackTripDetailCreatedSilentNotification(TripDetailsResponse newTripResponse) {
        if (!CollectionUtils.isEmpty(newTripResponse.getTrip().getEventDetails())) {
            trackTripCreated(newTripResponse.getTrip().getEventDetails().get(0).getCreatedType().getLabel());
            for (EventDetails eventDetails : newTripResponse.getTrip().getEventDetails()) {
                if (eventDetails.isCreatedOrModifiedByCurrentUser()) {
                    trackEventCreated(eventDetails.getCreatedType().getLabel());
                }
            }
        }
    }

    /**
     * Runs only when the incoming trip's modification timestamp is greater than the cached one.
     * The events of the incoming response are walked, and each one touched by the current user is
     * looked up by id in a map built from the cached events. Example: incoming event 7 with
     * modified date 200 against cached event 7 with date 150 is tracked as updated. An incoming
     * event with no cached counterpart is tracked as created. Equal or older dates send nothing.
     */
    private void trackTripDetailUpdatedSilentNotification(TripDetailsResponse newTripResponse, TripDetailsResponse oldTripResponse) {
        if (newTripResponse.getTrip().getModificationTimestamp() > oldTripResponse.getTrip().getModificationTimestamp()) {
            List<EventDetails> oldEvents = newTripResponse.getTrip().getEventDetails();
            List<EventDetails> newEvents = oldTripResponse.getTrip().getEventDetails();
            if (!CollectionUtils.isEmpty(oldEvents)) {
                SparseArrayCompat<EventDetails> newEventsMap = new SparseArrayCompat<>();
                if (!CollectionUtils.isEmpty(newEvents)) {
                    for (EventDetails newEventDetails : newEvents) {
                        newEventsMap.put(newEventDetails.getTripEventId(), newEventDetails);
                    }
                }

                for (EventDetails oldEventDetails : oldEvents) {
                    if (!oldEventDetails.isCreatedOrModifiedByCurrentUser()) {
                        continue;
                    }

                    EventDetails possibleNewEvent = newEventsMap.get(oldEventDetails.getTripEventId());
                    if (possibleNewEvent != null) {
                        if (oldEventDetails.getModifiedDate() > possibleNewEvent.getModifiedDate()) {
                            trackEventUpdated(oldEventDetails.getCreatedType().getLabel());
                        }
                    } else {
                        trackEventCreated(oldEventDetails.getCreatedType().getLabel());
                    }
                }
            }
        }
    }

    /**
     * Only owned trips are checked. Events flagged isWhisky and events with no booking detail are
     * skipped. The first remaining event with a non-empty receipt action sets the preference to
     * true and ends the loop. This method never sets the flag back to false.
     */
    private void updateUserHasForwardedEmailsFlag(TripDetailsResponse tripDetailsResponse) {
        if (tripDetailsResponse.getTrip().isOwner()) {
            List<EventDetails> eventDetails = tripDetailsResponse.getTrip().getEventDetails();
            if (!CollectionUtils.isEmpty(eventDetails)) {
                for (EventDetails eventDetail : eventDetails) {
                    if (eventDetail.isWhisky() || eventDetail.getBookingDetail() == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(eventDetail.getBookingDetail().getReceiptAction())) {
                        TripsPreferences.setUserHasForwardedEmail(KAYAK.getApp().getApplicationContext(), true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The saved note is stored under the encoded trip id carried by the server's response, not
     * under the tripId argument.
     */
    public io.reactivex.rxjava3.core.Single<TripNote> createNewTripNote(String tripId, TripNote tripNote) {
        return service.createTripNote(tripId, tripNote)
                .doOnSuccess(savedTripNote -> tripDetailsDbDelegate.saveTripNote(savedTripNote, savedTripNote.getEncodedTripId()));
    }

    /**
     * The server expects the trip id as a form-style parameter named encodedTripId.
     */
    public io.reactivex.rxjava3.core.Single<TripSummariesAndDetailsResponse> deleteTrip(final String encodedTripId) {
        Map<String, String> params = new HashMap<>();
        params.put("encodedTripId", encodedTripId);

        return service.deleteTrip(params)
                .doOnSuccess(this::saveUpdatedTripsSummariesList)
                .doOnSuccess(tripSummariesAndDetailsResponse -> {
                    // Runs for every emitted response, including unsuccessful ones, so the local
                    // details are removed even when the summaries were left unchanged.
                    tripDetailsDbDelegate.deleteTrip(encodedTripId);
                    priceAlertsRepository.fetchPriceAlerts(null);
                    TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
                });
    }

    /**
     * Unlike the other delete paths, this does not bump the last-updated timestamp.
     */
    public io.reactivex.rxjava3.core.Completable deleteTripLocally(String encodedTripId) {
        return io.reactivex.rxjava3.core.Completable.fromRunnable(() -> {
            tripSummaryDbDelegate.deleteTrip(encodedTripId);
            tripDetailsDbDelegate.deleteTrip(encodedTripId);
        });
    }

    /**
     * The cached note is removed only after the server call completes; a server error leaves it in
     * place.
     */
    public io.reactivex.rxjava3.core.Completable deleteTripNote(String tripId, String tripNoteId) {
        return service.deleteTripNote(tripId, tripNoteId)
                .doOnComplete( () -> tripDetailsDbDelegate.deleteTripNote(tripNoteId));
    }

    /**
     * The first step saves the returned summaries only for a successful response.
     */
    public io.reactivex.rxjava3.core.Single<TripSummariesAndDetailsResponse> editTrip(Map<String, String> tripParams) {
        // After the summaries step, the returned details are saved and check-in notifications are
        // rescheduled whatever the response's success flag is.
        return service.editTrip(tripParams)
                .doOnSuccess(this::saveUpdatedTripsSummariesList)
                .doOnSuccess(tripSummariesAndDetailsResponse -> {
                    tripDetailsDbDelegate.saveTrip(tripSummariesAndDetailsResponse.getTripDetailsResponse());
                    onNewTripDetailsSaved(tripSummariesAndDetailsResponse.getTripDetailsResponse());
                    priceAlertsRepository.fetchPriceAlerts(null);
                });
    }

    /**
     * Like createNewTripNote, the cache write uses the trip id from the returned note.
     */
    public io.reactivex.rxjava3.core.Single<TripNote> editTripNote(String tripId, String noteId, TripNote tripNote) {
        return service.editTripNote(tripId, noteId, tripNote)
                .doOnSuccess(savedTripNote -> tripDetailsDbDelegate.saveTripNote(savedTripNote, savedTripNote.getEncodedTripId()));
    }

    /**
     * With the connection flag set, a non-owned trip may be returned, namely the last one in the
     * list. Without it, only an owned trip qualifies. An empty string means nothing was found,
     * which includes an empty list.
     */
    public String extractTripDetailId(List<TripDetails> allTripsDetails, boolean isTripAdvisorConnected) {
        TripDetails tripDetail;

        if (isTripAdvisorConnected) {
            tripDetail = extractOwnerTripIfPossible(allTripsDetails);
        } else {
            tripDetail = extractOnlyOwnerTrip(allTripsDetails);
        }

        return tripDetail != null ? tripDetail.getEncodedTripId() : "";
    }

    /**
     * Returns trips which has at least one {@link EventDetails} booked
     * and user is within the date range of the trip
     */
    public io.reactivex.rxjava3.core.Single<List<TripDetails>> findActiveTripsWithAtLeastOneBookedEvent() {
        // The filter decides each trip at its first non-saved event: the date check uses the
        // trip's start and end timestamps, so it gives the same answer whichever such event is
        // found first. Trips with only saved events are dropped.
        return tripDetailsDbDelegate.getAllUpcomingTripsSingle()
                .flatMapObservable(Observable::fromIterable)
                .filter(tripDetails -> {
                    for (EventDetails eventDetails : tripDetails.getEventDetails()) {
                        if (eventDetails.isNotSavedEvent()) {
                            return TripUtils.isUserWithinTheDateRangeOfTheTrip(tripDetails.getStartTimestamp(), tripDetails.getEndTimestamp());
                        }
                    }
                    return false;
                })
                .toList();
    }

    /**
     * Returns trips which has at least one {@link EventDetails} within time frame of being user
     * and is not canceled.
     */
    public io.reactivex.rxjava3.core.Single<List<TripDetails>> findTripsWithEventsWithinTimeFrame() {
        // A trip is kept as soon as any non-saved, non-canceled event falls within its own time
        // frame. Canceled and saved events are never considered.
        return tripDetailsDbDelegate.getAllUpcomingTripsSingle()
                .flatMapObservable(Observable::fromIterable)
                .filter(tripDetails -> {
                    for (EventDetails eventDetails : tripDetails.getEventDetails()) {
                        if (eventDetails.isNotSavedEvent() && !eventDetails.isCanceled()) {
                            if (TripUtils.isUserWithinEventTimeFrameOfEvent(eventDetails)) {
                                return true;
                            }
                        }
                    }
                    return false;
                })
                .toList();
    }

    public io.reactivex.rxjava3.core.Single<List<TripDetails>> getAllUpcomingTripsDetails() {
        return tripDetailsDbDelegate.getAllUpcomingTripsSingle();
    }

    public Context getContext() {
        return context;
    }

    /**
     * single("") emits an empty string when no leg is found, and fails if more than one element
     * arrives, for example when two events share the id.
     */
    public io.reactivex.rxjava3.core.Single<String> getFlightLegCheckInUrl(String tripId, long eventId, int legIndex) {
        return getFlightLegDetails(tripId, eventId, legIndex)
                .map(TransitLeg::getCheckinUrl)
                .single("");
    }

    /**
     * A raw address is preferred and reduced to a city name; the place name is used only when the
     * raw address is null.
     */
    public String getFlightLegDestinationName(TransitLeg transitLegDetails) {
        Place arrivalPlace = transitLegDetails.getLastSegment().getArrivalPlace();
        String rawAddress = arrivalPlace.getRawAddress();
        return rawAddress != null ? TripEventUtils.getFlightCityName(rawAddress) : arrivalPlace.getName();
    }

    /**
     * The trip comes from the cache or, on a miss, from a blocking refresh. A legIndex out of
     * range throws inside map and ends the stream with an error instead of an empty result.
     */
    public Observable<TransitLeg> getFlightLegDetails(String tripId, long eventId, int legIndex) {
        return getTripDetails(tripId)
                .flatMap(tripDetailsResponse -> Observable.fromIterable(tripDetailsResponse.getTrip().getEventDetails()))
                .filter(eventDetails -> eventDetails.getTripEventId() == eventId)
                .ofType(TransitDetails.class)
                .map(transitDetails -> transitDetails.getLegs().get(legIndex));
    }

    /**
     * A segment at segIndex that is not a travel segment is filtered out, so the result falls back
     * to the empty string.
     */
    public io.reactivex.rxjava3.core.Single<String> getFlightSegmentAirlineName(String tripId, long eventId, int legIndex, int segIndex) {
        return getFlightLegDetails(tripId, eventId, legIndex)
                .filter(legDetails -> legDetails.getSegments().get(segIndex) instanceof TransitTravelSegment)
                .map(legDetails -> (TransitTravelSegment) legDetails.getSegments().get(segIndex))
                .map(TransitTravelSegment::getMarketingCarrierName)
                .single("");
    }

    /**
     * Legs and segments are scanned in order and the first travel segment whose airports, date,
     * marketing airline code and carrier number all equal the deeplink groups wins. Null is
     * returned when the string does not match the pattern or no segment matches.
     */
    public LegSegNumbersWrapper getLegSegNumbers(TransitDetails transitDetails, String legSegInfo) {
        Matcher matcher = DEEPLINK_FLIGHT_INFO_PATTERN.matcher(legSegInfo);
        if (matcher.matches()) {
            String departureAirport = matcher.group(1);
            String arrivalAirport = matcher.group(2);
            String flightDate = matcher.group(3);
            String airlineCode = matcher.group(4);
            String flightNumber = matcher.group(5);

            for (int legNum = 0; legNum < transitDetails.getLegs().size(); legNum++) {
                TransitLeg transitLeg = transitDetails.getLegs().get(legNum);
                for (int segmentNum = 0; segmentNum < transitLeg.getSegments().size(); segmentNum++) {
                    // Ignore non travel segments.
                    if (!(transitLeg.getSegments().get(segmentNum) instanceof TransitTravelSegment)) {
                        continue;
                    }

                    TransitTravelSegment transitSegment = (TransitTravelSegment) transitLeg.getSegments().get(segmentNum);
                    String segmentDate = DateTimeFormatter.ofPattern(API_DATE_FORMAT)
                            .format(transitSegment.getDepartureDate()).replace("-", "");
                    if (departureAirport.equals(transitSegment.getDepartureAirportCode()) &&
                            arrivalAirport.equals(transitSegment.getArrivalAirportCode()) &&
                            flightDate.equals(segmentDate) &&
                            airlineCode.equals(transitSegment.getMarketingAirlineCode()) &&
                            flightNumber.equals(transitSegment.getMarketingCarrierNumber())) {
                        return new LegSegNumbersWrapper(legNum, segmentNum);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Every trip whose id differs from oldTripId overwrites the result, so the last such trip in
     * the response is returned. Null when all trips share the old id or the list is empty.
     */
    public TripDetails getNewTripDetailsAfterEventMoved(TripEventMoveResponse tripEventMoveResponse, String oldTripId) {
        TripDetails newTripDetails = null;
        for (TripDetails tripId : tripEventMoveResponse.getTrips()) {
            if (!tripId.getEncodedTripId().equals(oldTripId)) {
                newTripDetails = tripId;
            }
        }

        return newTripDetails;
    }

    /**
     * clickedIndex is handed to the response conversion as is, so the caller can relate the link
     * data to the position that was clicked.
     */
    public io.reactivex.rxjava3.core.Single<TripNoteLink> getOpenGraphDataForNotes(String url, int clickedIndex) {
        return service.getOpenGraphData(url)
                .map(openGraphResponse -> openGraphResponse.toTripNoteLink(clickedIndex));
    }

    /**
     * Delegates with a null token, so a cache miss refreshes without the "h" parameter.
     */
    public Observable<TripDetailsResponse> getTripDetails(String encodedTripId) {
        return getTripDetails(encodedTripId, null);
    }

    public TripDetailsDao getTripDetailsDbDelegate() {
        return tripDetailsDbDelegate;
    }

    public io.reactivex.rxjava3.core.Flowable<TripDetailsResponse> getTripDetailsFlowable(String encodedTripId) {
        return tripDetailsDbDelegate.getTripDetailsFlowable(encodedTripId);
    }

    /**
     * singleElement completes empty when no event has the id, and fails if more than one does.
     */
    public io.reactivex.rxjava3.core.Maybe<EventDetails> getTripEventDetails(String encodedTripId, long eventId) {
        return getTripDetails(encodedTripId)
                .flatMap(tripDetailsResponse -> Observable.fromIterable(tripDetailsResponse.getTrip().getEventDetails()))
                .filter(eventDetails -> eventDetails.getTripEventId() == eventId)
                .singleElement();
    }

    public TripSummaryDao getTripSummaryDbDelegate() {
        return tripSummaryDbDelegate;
    }

    /**
     * Emits every TransitDetails event of the trip in list order; no date check is applied here.
     */
    public Observable<TransitDetails> getTripUpcomingFlights(TripDetailsResponse tripDetailsResponse) {
        return Observable.fromIterable(tripDetailsResponse.getTrip().getEventDetails())
                .filter(eventDetails -> eventDetails instanceof TransitDetails)
                .ofType(TransitDetails.class);
    }

    /**
     * Each summary is checked against the details store with isUpcomingTripUpdated, so the result
     * lists trips whose cached details are missing or out of date.
     */
    public io.reactivex.rxjava3.core.Single<List<String>> getUpdatedUpcomingTripsIds(final List<TripSummary> currentUpcomingTripSummaries) {
        return Observable.fromIterable(currentUpcomingTripSummaries)
                .filter(this::isUpcomingTripUpdated)
                .map(TripSummary::getEncodedTripId)
                .toList();
    }

    /**
     * A signed-in user hides the trip on the server, and the local details are then removed
     * whatever the response's success flag is. Otherwise the trip is removed only from local
     * storage. The emitted Boolean is the server's success flag, or true for the local path.
     */
    public io.reactivex.rxjava3.core.Single<Boolean> hideSharedTrip(final String encodedTripId) {
        UserInfo userInfo = loginController.getCurrentUser();
        if (userInfo != null && userInfo.isSignedIn()) {
            return service.hideSharedTrip(encodedTripId)
                    .doOnSuccess(this::saveUpdatedTripsSummariesList)
                    .doOnSuccess(response -> {
                        tripDetailsDbDelegate.deleteTrip(encodedTripId);
                        TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
                    })
                    .map(TripsResponse::isSuccess);
        } else {
            return deleteSharedTripFromDisc(encodedTripId);
        }
    }

    /**
     * Checks if trip is cached in Room or not.
     *
     * @param tripId id of trip which will be checked.
     * @return RxSingle of {@link Boolean} value.
     */
    public io.reactivex.rxjava3.core.Single<Boolean> isTripCached(String tripId) {
        // The store is queried inside fromSupplier, so the check runs on the subscribing thread at
        // subscription time.
        return io.reactivex.rxjava3.core.Single.fromSupplier(() -> tripDetailsDbDelegate.isTripCached(tripId));
    }

    /**
     * Returns false as soon as one share lacks an encoded uid; a trip with no shares yields true.
     */
    public boolean isTripSharesHaveEncodedUids(TripDetails tripDetail) {
        boolean isEncodedUidPresent = true;
        for (TripShare tripShare : tripDetail.getTripShares()) {
            if (TextUtils.isEmpty(tripShare.getEncodedUid())) {
                isEncodedUidPresent = false;
                break;
            }
        }

        return isEncodedUidPresent;
    }

    public io.reactivex.rxjava3.core.Single<TripSummariesAndDetailsResponse> mergeTrip(String tripSourceId, String tripDestinationId) {
        // Notes are downloaded for the merged response before anything is stored.
        return service.mergeTrip(tripSourceId, tripDestinationId)
                .flatMap(tripResponse -> notesRepository.downloadTripNotes(tripResponse))
                .doOnSuccess(tripSummariesAndDetailsResponse -> {
                    if (tripSummariesAndDetailsResponse.isSuccess()) {

                        // The source trip's details are removed before the merged trip is saved,
                        // so they are gone from the details store once the merge is written.
                        tripDetailsDbDelegate.deleteTrip(tripSourceId);
                        tripDetailsDbDelegate.saveTrip(tripSummariesAndDetailsResponse.getTripDetailsResponse());

                        // The timestamp is set here and set again once the summaries are saved.
                        onNewTripDetailsSaved(tripSummariesAndDetailsResponse.getTripDetailsResponse());

                        tripSummaryDbDelegate.saveTrips(tripSummariesAndDetailsResponse.getAllTripsSummaries());

                        TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
                    }
                });
    }

    /**
     * Always goes to the network, unlike getTripDetails, and sends no token.
     */
    public Observable<TripDetailsResponse> refreshTripDetails(final String tripId) {
        return refreshTripDetails(tripId, null);
    }

    public void trackEventCreated(String label) {
        trackingManager.trackGAEvent("trips", "event-created", label);
    }

    public void trackEventUpdated(String label) {
        trackingManager.trackGAEvent("trips", "event-updated", label);
    }

    public void trackTripCreated(String label) {
        trackingManager.trackGAEvent("trips", "trip-created", label);
    }

    /**
     * Returns newTripResponse unchanged so that it can sit inside a map step. Only a successful
     * new response is acted on: the trip is removed from the preference entry for
     * silent-notification updates, and a null old response selects the created path instead of the
     * updated one.
     */
    public TripDetailsResponse trackTripDetailSilentNotification(TripDetailsResponse oldTripResponse, TripDetailsResponse newTripResponse) {
        if (newTripResponse != null && newTripResponse.isSuccess()) {
            TripsPreferences.removeTripsUpdatedFromSilentNotification(context.getApplicationContext(), newTripResponse.getTrip().getEncodedTripId());
            if (oldTripResponse == null) {
                trackTripDetailCreatedSilentNotification(newTripResponse);
            } else {
                trackTripDetailUpdatedSilentNotification(newTripResponse, oldTripResponse);
            }
        }

        return newTripResponse;
    }

    /**
     * The timestamps are sent as decimal strings built by the request params builder, and the
     * result goes through the map-based editTrip, so it gets the same storage steps.
     */
    public io.reactivex.rxjava3.core.Single<TripSummariesAndDetailsResponse> editTrip(final String tripName, final String airportCode, final long tripStartTimestamp, final long tripEndTimestamp) {
        return editTrip(new TripRequestParamsBuilder()
                .destination(airportCode)
                .tripName(tripName)
                .startTimestamp(String.valueOf(tripStartTimestamp))
                .endTimestamp(String.valueOf(tripEndTimestamp)).build().getParams());
    }

    public Observable<TripDetailsResponse> getTripDetails(final String encodedTripId, final String token) {
        // fromCallable defers the work to subscription. On a cache miss the network refresh is
        // awaited with blockingFirst on the subscribing thread, so this must not be subscribed on
        // the main thread, and a refresh error is thrown from the callable and ends this stream.
        return Observable.fromCallable(() -> {
            TripDetailsResponse tripDetailsResponse = tripDetailsDbDelegate.getTrip(encodedTripId);
            if (tripDetailsResponse == null) {
                return refreshTripDetails(encodedTripId, token).blockingFirst();
            } else {
                return tripDetailsResponse;
            }
        });
    }

    /**
     * Order of steps: fetch, notes, a conditional save, the forwarded-email flag, price alerts,
     * boarding passes, then booking receipts. Each step works on the result of the one before it.
     */
    public Observable<TripDetailsResponse> refreshTripDetails(final String encodedTripId, String token) {

        Map<String, String> params = new HashMap<>();
        // The token is sent as parameter "h" only when it is non-empty; a null or empty token
        // sends no parameters.
        if (!TextUtils.isEmpty(token)) {
            params.put("h", token);
        }

        // Created when this method is called, not on subscription.
        BoardingPassSyncManager boardingPassSyncManager = BoardingPassSyncManager.newInstance(getContext());
        return service.getTrip(encodedTripId, params)
                .doOnError(errorThrowable -> {
                    if (errorThrowable instanceof ErrorCodeException) {
                        ErrorCodeException error = (ErrorCodeException) errorThrowable;

                        // When the server reports the trip as missing, the cached details are
                        // dropped so later reads do not serve a deleted trip. The summaries are
                        // left as they are.
                        if ("TRIP_NOT_FOUND".equals(error.getErrorCode())) {
                            tripDetailsDbDelegate.deleteTrip(encodedTripId);
                            TripsPreferences.setTripsLastUpdatedTimestamp(context, System.currentTimeMillis());
                        }
                    }
                })
                .flatMap(tripDetailsResponse -> notesRepository.downloadTripNotes(tripDetailsResponse))
                .doOnSuccess(tripDetailsResponse -> {
                    Permissions permissions = tripDetailsResponse.getTrip().getPermissions();
                    if (permissions != null) {

                        // Only owners, editors and friends have the trip cached. Other responses,
                        // and ones with null permissions, still flow on to the later steps but are
                        // not saved.
                        if (permissions.isOwner() || permissions.isEditor() || permissions.isFriend()) {
                            tripDetailsDbDelegate.saveTrip(tripDetailsResponse);
                            onNewTripDetailsSaved(tripDetailsResponse);
                        }
                    }
                })
                .doOnSuccess(this::updateUserHasForwardedEmailsFlag)
                .doOnSuccess(tripDetailsResponse -> priceAlertsRepository.fetchPriceAlerts(null))
                .flatMapObservable(tripResponse -> boardingPassSyncManager.processBoardingPass(tripResponse))
                .flatMap(tripDetails -> downloadEventsBookingsReceipts(tripDetails));
    }

}
