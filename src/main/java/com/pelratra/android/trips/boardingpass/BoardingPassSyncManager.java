/*
 * Syncs boarding passes for a trip and announces them with one notification. processBoardingPass
 * walks the trip's event details down to transit travel segments and fetches every boarding pass
 * id listed on each segment from the service. It keeps only passes that are new or changed
 * compared with the local repository, saves them with flight tracker ids attached, and collects a
 * summary per saved pass. After all passes are handled, it posts one notification, and its text
 * and tap target depend on whether one pass, several passes for one segment, or passes across
 * segments were saved. The service, the repository and the context are created or captured once at
 * construction and shared by every call.
 */
package com.pelratra.android.trips.boardingpass;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.trips.boardingpass.segments.BoardingPassSegment;
import com.pelratra.android.trips.database.room.repository.TripDetailsRoomRepository;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.boardingpass.FlightSegment;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitSegmentBoardingPass;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.network.services.BoardingPassService;
import com.pelratra.android.trips.tracking.BoardingPassTracking;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Provides mechanism to sync boarding pass information.
 */
public class BoardingPassSyncManager {

    /**
     * Local store of boarding passes, read to decide whether a fetched pass is new or updated and
     * written when one is saved.
     */
    private final TripDetailsRoomRepository tripDetailsDbDelegate;
    private final Context context;
    private final BoardingPassService service;

    /**
     * Private, so instances come only from newInstance; each instance builds its own service
     * client and repository around the given context.
     */
    private BoardingPassSyncManager(Context context) {
        service = ServiceFactory.newService(BoardingPassService.class);
        tripDetailsDbDelegate = new TripDetailsRoomRepository(context);
        this.context = context;
    }

    /**
     * Always goes to the network; the local copy is neither consulted nor updated here.
     */
    public Single<BoardingPassImage> getBoardingPass(final String encodedId) {
        return service.getBoardingPass(encodedId);
    }

    /**
     * fromSupplier defers the repository lookup until subscription, so the database read runs on
     * whichever scheduler the caller subscribes on, not on the calling thread.
     */
    public Single<SimpleOptional<BoardingPassImage>> getBoardingPassFromCacheWithSegment(final String encodedId, final String originAirport, final String destinationAirport) {
        return Single.fromSupplier(() -> tripDetailsDbDelegate.getBoardingPassForSegment(encodedId, originAirport, destinationAirport));
    }

    /**
     * Emits the same response it was given once all passes are fetched, saved and announced, so
     * callers can chain it after a trip details load. A failed fetch or save surfaces as an error
     * from the returned source instead of the response.
     */
    public ObservableSource<TripDetailsResponse> processBoardingPass(final TripDetailsResponse tripDetailsResponse) {
        List<EventDetails> eventDetails = tripDetailsResponse.getTrip().getEventDetails();
        // With no events there is nothing to fetch, so the response is passed straight through
        // with no network call and no notification.
        if (CollectionUtils.isEmpty(eventDetails)) {
            return Observable.just(tripDetailsResponse);
        }
        // Events are flattened to travel segments, each segment's passes are fetched and filtered,
        // and the toList step waits for all of them. Only then does doOnSuccess post a single
        // notification, before the response is emitted; flatMapObservable emits exactly one item,
        // so first always yields the response.
        return Observable.fromIterable(eventDetails)
                .compose(this::getTransitTravelSegments)
                .flatMap(this::downloadAndSaveBoardingPasses)
                .filter(BoardingPassSegment::shouldNotify)
                .toList()
                .doOnSuccess(boardingPassSegments -> broadcastBoardingPassesSaved(boardingPassSegments, tripDetailsResponse.getTrip().getEncodedTripId(),
                        tripDetailsResponse.getTrip().getTripName()))
                .flatMapObservable(ignored -> Observable.just(tripDetailsResponse))
                .first(tripDetailsResponse).toObservable();
    }

    /**
     * ofType drops events that are not transit details and segments that are not travel segments,
     * so only flight-like legs reach the download step.
     */
    private ObservableSource<TransitTravelSegment> getTransitTravelSegments(Observable<EventDetails> f) {
        return f.ofType(TransitDetails.class)
                .flatMapIterable(TransitDetails::getLegs)
                .flatMapIterable(TransitLeg::getSegments)
                .ofType(TransitTravelSegment.class);
    }

    /**
     * Produces one summary per fetched pass that is new or changed; unchanged passes are dropped
     * without being saved again.
     */
    private Observable<BoardingPassSegment> downloadAndSaveBoardingPasses(final TransitTravelSegment segment) {
        List<String> boardingPasses = getBoardingPasses(segment);
        if (!CollectionUtils.isEmpty(boardingPasses)) {
            return Observable.fromIterable(boardingPasses)
                    .flatMapSingle(this::getBoardingPass)
                    // new or updated boarding pass
                    .filter(boardingPassImage -> isNewBoardingPass(boardingPassImage) || isBoardingPassUpdated(boardingPassImage))
                    // save boarding pass
                    // and map to boarding pass segment to display notification
                    .map(boardingPassImage -> {
                        // Must be computed before saving, because after the save the stored copy
                        // equals the image and the check would always return false.
                        boolean isUpdated = isBoardingPassUpdated(boardingPassImage);
                        saveBoardingPass(boardingPassImage, segment);
                        return new BoardingPassSegment(
                                boardingPassImage.getEncodedId(),
                                segment.departureAirportCode,
                                segment.arrivalAirportCode,
                                boardingPassImage.getArrivalCityName(),
                                segment.getDepartureTimestamp(),
                                isUpdated);
                    });
        }
        // A segment that lists no boarding pass ids adds nothing to the stream.
        return Observable.empty();
    }

    /**
     * Collects the pass ids in list order, keeping duplicates; a segment with an empty pass list
     * gives an empty list, not null.
     */
    public static List<String> getBoardingPasses(TransitSegment segment) {
        List<String> ids = new ArrayList<>();
        if (!CollectionUtils.isEmpty(segment.getBoardingPasses())) {
            for (TransitSegmentBoardingPass boardingPass : segment.getBoardingPasses()) {
                ids.add(boardingPass.getBoardingPassId());
            }
        }
        return ids;
    }

    /**
     * Both indices must be in range for the trip's legs and that leg's segments, otherwise
     * List.get throws IndexOutOfBoundsException.
     */
    public static List<String> getBoardingPasses(int legIndex, int segmentIndex, TransitDetails transitDetails) {
        final TransitLeg transitLeg = transitDetails.getLegs().get(legIndex);
        final TransitSegment transitSegment = transitLeg.getSegments().get(segmentIndex);

        return getBoardingPasses(transitSegment);
    }

    public static BoardingPassSyncManager newInstance(Context context) {
        return new BoardingPassSyncManager(context);
    }

    /**
     * Tracking uses isNewBoardingPass, so it must run before the save below; once saved, the
     * stored copy would no longer look new.
     */
    public void saveBoardingPass(BoardingPassImage boardingPassImage, TransitTravelSegment segment) {
        if (isNewBoardingPass(boardingPassImage)) {
            BoardingPassTracking.trackBoardingPassCreated();
        } else {
            BoardingPassTracking.trackBoardingPassUpdated();
        }
        // add flight tracker id to the segments matching the travel segment
        List<FlightSegment> flightSegments = boardingPassImage.getSegments();
        // Every segment of the pass is kept, matching or not; only matching segments get a flight
        // status id. The segment objects are changed in place, so the caller's image is changed as
        // well.
        List<FlightSegment> newSegments = new ArrayList<>();
        for (FlightSegment segment1 : flightSegments) {
            if (segment1.matchesTravelSegment(segment)) {
                // The tracker key takes the flight date with dashes stripped, so a value shaped
                // like YYYY-MM-DD is passed as YYYYMMDD.
                segment1.setFlightStatusId(segment.getFlightTrackerKey(segment1.getDateOfFlight().replace("-", "")));
            }
            newSegments.add(segment1);
        }
        boardingPassImage.setSegments(newSegments);
        // Writes the image only after its segments carry the flight status ids, so the stored copy
        // includes them.
        tripDetailsDbDelegate.saveBoardingPass(boardingPassImage);
    }

    /**
     * True only when a copy with the same id is stored and differs from the given image according
     * to BoardingPassImage.equals; with nothing stored the result is false.
     */
    private boolean isBoardingPassUpdated(BoardingPassImage boardingPassImage) {
        SimpleOptional<BoardingPassImage> storedBoardingPass = tripDetailsDbDelegate.getBoardingPass(boardingPassImage.getEncodedId());
        // updated when a stored boarding pass with the same id differs from the given one
        return !storedBoardingPass.isEmpty() && storedBoardingPass.get().getEncodedId().equals(boardingPassImage.getEncodedId())
                && !storedBoardingPass.get().equals(boardingPassImage);
    }

    /**
     * New means nothing is stored under this id, or the given creation time is strictly later than
     * the stored one. An equal creation time is not new, so such a pass passes the download filter
     * only if it otherwise differs.
     */
    private boolean isNewBoardingPass(BoardingPassImage boardingPassImage) {
        SimpleOptional<BoardingPassImage> storedBoardingPass = tripDetailsDbDelegate.getBoardingPass(boardingPassImage.getEncodedId());
        if (storedBoardingPass.isEmpty()) {
            return true;
        } else {
            return boardingPassImage.getCreationDateTime() > storedBoardingPass.get().getCreationDateTime();
        }
    }

    /**
     * Nothing is posted when no summary passed the shouldNotify filter, so an unchanged sync stays
     * silent.
     */
    private void broadcastBoardingPassesSaved(List<BoardingPassSegment> boardingPassSegments, String tripId, String tripName) {
        if (!CollectionUtils.isEmpty(boardingPassSegments)) {
            showNotification(getContext(), boardingPassSegments, tripId, tripName);
        }
    }

    /**
     * True if at least one summary is marked updated; an empty list gives false.
     */
    private boolean containsUpdatedBoardingPasses(List<BoardingPassSegment> boardingPassSegments) {
        boolean isUpdated = false;
        for (BoardingPassSegment boardingPassSegment : boardingPassSegments) {
            isUpdated = isUpdated || boardingPassSegment.isUpdated;
        }
        return isUpdated;
    }

    /**
     * Compares every summary with the first one, so the list must not be empty or get(0) throws;
     * showNotification reaches this only with two or more entries.
     */
    private boolean isSameSegment(List<BoardingPassSegment> boardingPassSegments) {
        BoardingPassSegment segment = boardingPassSegments.get(0);
        for (int i = 1; i < boardingPassSegments.size(); i++) {
            BoardingPassSegment boardingPassSegment = boardingPassSegments.get(i);
            if (!segment.isSameSegment(boardingPassSegment)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps the summaries' order, so the pass screen receives the ids in the same order they were
     * fetched.
     */
    private List<String> extractBoardingPassesIds(List<BoardingPassSegment> boardingPassSegments) {
        List<String> boardingPassIds = new ArrayList<>();
        for (BoardingPassSegment boardingPassSegment : boardingPassSegments) {
            boardingPassIds.add(boardingPassSegment.encodedId);
        }
        return boardingPassIds;
    }

    /**
     * Returns the first non-empty arrival city name. If none has one, it falls back to the arrival
     * airport code of the last summary, so the message always names a destination.
     */
    private String extractValidArrivalCityName(List<BoardingPassSegment> boardingPassSegments) {
        for (BoardingPassSegment segment : boardingPassSegments) {
            if (!StringUtils.isEmpty(segment.arrivalCityName)) {
                return segment.arrivalCityName;
            }
        }
        // try to use arrival airport if others are not available
        BoardingPassSegment segment = boardingPassSegments.get(boardingPassSegments.size() - 1);
        return segment.arrivalAirportCode;
    }

    /**
     * The first summary supplies the airports and city for the single-pass and single-segment
     * cases. Passes that span segments fall back to a count plus the trip name, because no single
     * route describes them.
     */
    private void showNotification(Context context, List<BoardingPassSegment> boardingPassSegments, String tripId, String tripName) {
        BoardingPassSegment segment = boardingPassSegments.get(0);
        if (boardingPassSegments.size() == 1) {
            // single boarding pass single segment
            createSingleBoardingPassNotification(context, tripId, Collections.singletonList(segment.encodedId), segment.departureAirportCode,
                    segment.arrivalAirportCode, segment.arrivalCityName, segment.isUpdated);
        } else if (isSameSegment(boardingPassSegments)) {
            // multiple boarding passes single segment
            createMultipleBoardingPassesSingleSegmentNotification(context, tripId, extractBoardingPassesIds(boardingPassSegments), segment.departureAirportCode,
                    segment.arrivalAirportCode, extractValidArrivalCityName(boardingPassSegments), containsUpdatedBoardingPasses(boardingPassSegments));
        } else {
            // multiple boarding passes multiple segments
            createMultipleBoardingPassesMultipleSegmentsNotification(context, tripId, boardingPassSegments.size(), tripName,  containsUpdatedBoardingPasses(boardingPassSegments));
        }
    }

    /**
     * The request code is the trip id's hash, and FLAG_UPDATE_CURRENT refreshes the extras of a
     * matching pending intent with that code, so a later sync for the same trip points the tap at
     * the newest passes. FLAG_IMMUTABLE stops other apps from changing the intent.
     */
    private void createSingleBoardingPassNotification(Context context, String tripId, List<String> encodedIds, String originAirport, String destinationAirport, String arrivalCityName, boolean isUpdated) {
        Intent intent = BoardingPassActivity.getBoardingPassActivityIntentForNotification(context, encodedIds, originAirport, destinationAirport);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, tripId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The updated flag only chooses the title and message strings; the tap target is the same
        // either way.
        if (isUpdated) {
            // updated boarding pass notification
            createNotification(context,
                    tripId,
                    context.getString(R.string.TRIPS_BOARDING_PASS_UPDATED_NOTIFICATION_TITLE),
                    context.getString(R.string.TRIPS_BOARDING_PASS_UPDATED_NOTIFICATION_MESSAGE_SINGLE_BOARDINGPASS, arrivalCityName),
                    pendingIntent);
        } else {
            // new boarding pass notification
            createNotification(context,
                    tripId,
                    context.getString(R.string.TRIPS_BOARDING_PASS_NOTIFICATION_TITLE),
                    context.getString(R.string.TRIPS_BOARDING_PASS_NOTIFICATION_MESSAGE_SINGLE_BOARDINGPASS, arrivalCityName),
                    pendingIntent);
        }
    }

    /**
     * Same intent setup as the single-pass case, but the pass screen gets all ids for the shared
     * segment, so every pass on that flight opens from one tap.
     */
    private void createMultipleBoardingPassesSingleSegmentNotification(Context context, String tripId, List<String> encodedId, String originAirport, String destinationAirport, String arrivalCityName, boolean isUpdated) {
        Intent intent = BoardingPassActivity.getBoardingPassActivityIntentForNotification(context, encodedId, originAirport, destinationAirport);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, tripId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (isUpdated) {
            // updated boarding pass notification
            createNotification(context,
                    tripId,
                    context.getString(R.string.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_TITLE),
                    context.getString(R.string.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_SINGLE_FLIGHT, arrivalCityName),
                    pendingIntent);
        } else {
            // new notification
            createNotification(context,
                    tripId,
                    context.getString(R.string.TRIPS_BOARDING_PASSES_NOTIFICATION_TITLE),
                    context.getString(R.string.TRIPS_BOARDING_PASSES_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_SINGLE_FLIGHT, arrivalCityName),
                    pendingIntent);
        }
    }

    /**
     * Since the passes belong to different segments, the tap opens the trip details screen instead
     * of a single pass view. The pending intent uses the same request code as the other cases.
     */
    private void createMultipleBoardingPassesMultipleSegmentsNotification(Context context, String tripId, int numberOfBoardingPasses, String tripName, boolean isUpdated) {
        Intent tripDetailsIntent = TripDetailsActivity.newIntent(context, tripId, -1);
        tripDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tripDetailsActivityPendingIntent = PendingIntent.getActivity(context, tripId.hashCode(), tripDetailsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The message is formatted with the number of passes and the trip name instead of a city
        // name.
        if (isUpdated) {
            // updated boarding passes notification
            createNotification(context,
                    tripId,
                    context.getString(R.string.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_TITLE),
                    context.getString(R.string.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_MULTIPLE_FLIGHTS,
                            numberOfBoardingPasses, tripName),
                    tripDetailsActivityPendingIntent);
        } else {
            // new boarding passes notification
            createNotification(context,
                    tripId,
                    context.getString(R.string.TRIPS_BOARDING_PASSES_NOTIFICATION_TITLE),
                    context.getString(R.string.TRIPS_BOARDING_PASSES_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_MULTIPLE_FLIGHTS,
                            numberOfBoardingPasses, tripName),
                    tripDetailsActivityPendingIntent);
        }
    }

    /**
     * Posts only when the trips feature is on and the no-personal-data flag is off; otherwise the
     * sync still saves passes but shows nothing.
     */
    private void createNotification(Context context, String tripId, String title, String message, PendingIntent intentToLaunch) {
        if (FeatureManager.get().Feature_Trips() && !FeatureManager.get().Feature_Server_NoPersonalData()) {
            // The id comes from a tag built from the trip id's hash, so every boarding pass
            // notification for one trip shares one id and a newer one replaces the older one.
            String generateTripTag = String.format(Locale.getDefault(), "BoardingPass %1$d", tripId.hashCode());
            int notificationId = generateTripTag.hashCode();
            NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, title, message, R.drawable.ic_trip_boardingpass_qrcode_small)
                    .setContentIntent(intentToLaunch)
                    .setAutoCancel(true);
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);

            // notify with an id that is already showing replaces that notification instead of
            // adding another.
            managerCompat.notify(notificationId, builder.build());
        }
    }

    /**
     * Returns the context captured at construction, which every notification and pending intent is
     * built from.
     */
    private Context getContext() {
        return context;
    }
}
