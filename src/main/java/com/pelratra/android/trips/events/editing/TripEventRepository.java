/*
 * Wraps the trip event service for edits, deletes, traveler edits and moves, and writes selected
 * results into the local trip summary and detail stores. Each call takes the service from the Koin
 * container and returns a Single. Storing happens in doOnSuccess, so nothing is written unless the
 * caller subscribes and the request succeeds. Every saveTrip call here is followed by
 * onNewTripDetailsSave, which reschedules check-in notifications and stamps the last-updated time.
 * createEditEventRequestMap is a separate helper that flattens one flight segment into request
 * parameters.
 */
package com.pelratra.android.trips.events.editing;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.trips.checkin.AssistedCheckInLocalNotificationReceiver;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.events.editing.api.TripEventService;
import com.pelratra.android.trips.events.editing.views.TravelersRequest;
import com.pelratra.android.trips.model.responses.TripEventMoveResponse;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse;
import com.pelratra.android.trips.storage.TripDetailsDao;
import com.pelratra.android.trips.storage.TripSummaryDao;
import com.pelratra.android.trips.util.ParamsMap;

import java.time.LocalTime;

import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * Repository for editing, moving and deleting individual trip events.
 */
public class TripEventRepository {

    /**
     * Context used by onNewTripDetailsSave, and to refresh the timestamp after a move deletes the
     * old trip.
     */
    private final Context appContext;
    private final TripSummaryDao tripSummaryDatabaseDelegate;
    private final TripDetailsDao tripDetailsDatabaseDelegate;

    public TripEventRepository(Context appContext, TripSummaryDao tripSummaryDao, TripDetailsDao tripDetailsDao) {
        this.appContext = appContext;
        this.tripSummaryDatabaseDelegate = tripSummaryDao;
        this.tripDetailsDatabaseDelegate = tripDetailsDao;
    }

    /**
     * legnum and segnum index the app's own leg and segment lists. legnum is sent as is, while
     * segnum is converted by the leg's getApiSegmentNumber. The segment must be a
     * TransitTravelSegment or the cast throws. departureDate and arrivalDate carry the raw
     * timestamps, and the hour and minute come from the parsed time: a parsed 14:05 gives
     * departureHour 14 and departureMinute 5.
     */
    public ParamsMap createEditEventRequestMap(TransitDetails transitDetails, int legnum, int segnum) {
        ParamsMap params = new ParamsMap();
        TransitLeg leg = transitDetails.getLegs().get(legnum);
        TransitTravelSegment segment = (TransitTravelSegment) leg.getSegments().get(segnum);
        LocalTime departureTime = TripDateUtils.parseLocalTime(segment.getDepartureTimestamp());
        LocalTime arrivalTime = TripDateUtils.parseLocalTime(segment.getArrivalTimestamp());
        params.put("confirmationNumber", transitDetails.getConfirmationNumber());

        // airlineCode is left out when the marketing code is null or empty.
        if (!TextUtils.isEmpty(segment.getMarketingAirlineCode())) {
            params.put("airlineCode", segment.getMarketingAirlineCode());
        }

        params.put("flightNumber", segment.getMarketingCarrierNumber());
        params.put("departureAirportCode", segment.getDepartureAirportCode());
        params.put("arrivalAirportCode", segment.getArrivalAirportCode());
        params.put("departureDate", segment.getDepartureTimestamp());
        params.put("departureHour", departureTime.getHour());
        params.put("departureMinute", departureTime.getMinute());
        params.put("arrivalDate", segment.getArrivalTimestamp());
        params.put("arrivalHour", arrivalTime.getHour());
        params.put("arrivalMinute", arrivalTime.getMinute());
        params.put("legnum", legnum);
        params.put("segnum", leg.getApiSegmentNumber(segnum));
        params.put("notes", transitDetails.getNotes());
        return params;
    }

    public io.reactivex.rxjava3.core.Single<TripDetailsResponse> deleteEvent(int eventId) {
        Map<String, String> map = new HashMap<>();
        // The response is the updated trip, which is saved over the cached copy before the caller
        // sees it.
        map.put("tripEventId", String.valueOf(eventId));
        return KoinJavaComponent.<TripEventService>get(TripEventService.class).deleteTripEvent(map)
                .doOnSuccess(tripDetailsResponse -> {
                    tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse);
                    onNewTripDetailsSave(tripDetailsResponse);
                });
    }

    public io.reactivex.rxjava3.core.Single<TripDetailsResponse> deleteSingleFlightLeg(int eventId, int legnum) {
        Map<String, String> map = new HashMap<>();
        map.put("tripEventId", String.valueOf(eventId));
        // Same endpoint and caching as deleteEvent, with the leg number added to the parameters.
        map.put("legnum", String.valueOf(legnum));
        return KoinJavaComponent.<TripEventService>get(TripEventService.class).deleteTripEvent(map)
                .doOnSuccess(tripDetailsResponse -> {
                    tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse);
                    onNewTripDetailsSave(tripDetailsResponse);
                });
    }

    private io.reactivex.rxjava3.core.Single<TripSummariesAndDetailsResponse> editEventInternal(EventEditRequest request) {
        // The request's edit type and parameter map are passed straight to the service. The public
        // edit methods unwrap the details part of the combined response.
        return KoinJavaComponent.<TripEventService>get(TripEventService.class).editTripEvent(request.getEditType(), request.getParameters());
    }

    public io.reactivex.rxjava3.core.Single<TripDetailsResponse> editEvent(EventEditRequest request) {
        // Does not cache. EventEditNetworkFragment uses this for the booking-detail step and saves
        // only the final response.
        return editEventInternal(request)
                .map(TripSummariesAndDetailsResponse::getTripDetailsResponse);
    }

    public io.reactivex.rxjava3.core.Single<TripDetailsResponse> editEventAndCache(EventEditRequest request) {
        return editEventInternal(request)
                .map(TripSummariesAndDetailsResponse::getTripDetailsResponse)
                .doOnSuccess(tripDetailsResponse -> {
                    tripDetailsDatabaseDelegate.saveTrip(tripDetailsResponse);
                    onNewTripDetailsSave(tripDetailsResponse);
                });
    }

    public io.reactivex.rxjava3.core.Single<TripDetailsResponse> editEventTravelers(TravelersRequest request) {
        // Does not cache; the caller stores the result.
        return KoinJavaComponent.<TripEventService>get(TripEventService.class).editTravelers(request.getEventId(), request.getNames(), request.getTicketNumbers(), request.getLoyaltyNumbers());
    }

    public io.reactivex.rxjava3.core.Single<TripEventMoveResponse> moveTripEvent(String oldTripId, int eventId) {
        // The overloads all delegate to the five-argument method, passing null for the arguments
        // they leave out.
        return moveTripEvent(null, eventId, null, oldTripId, null);
    }

    public io.reactivex.rxjava3.core.Single<TripEventMoveResponse> moveTripEvent(String destinationTripId, String newDate, int eventId) {
        return moveTripEvent(destinationTripId, eventId, null, newDate, null);
    }

    public io.reactivex.rxjava3.core.Single<TripEventMoveResponse> moveTripEvent(String currentTripId, int eventId, String descriptionETripId) {
        return moveTripEvent(currentTripId, eventId, descriptionETripId, null, null);
    }

    public io.reactivex.rxjava3.core.Single<TripEventMoveResponse> moveTripEvent(final String originalTripId, int eventId, String descriptionETripId, String newDate, final Integer originalLegNumber) {
        // originalTripId is not sent to the service; it is used only to delete the old trip
        // locally. When the response reports failure nothing is stored, yet the Single still
        // succeeds, so callers must check isSuccess themselves.
        return KoinJavaComponent.<TripEventService>get(TripEventService.class).moveEvent(eventId, descriptionETripId, newDate, originalLegNumber)
                .doOnSuccess(tripEventMoveResponse -> {
                    if (tripEventMoveResponse.isSuccess()) {
                        tripSummaryDatabaseDelegate.saveTrips(tripEventMoveResponse.getAllSummaries());
                        tripDetailsDatabaseDelegate.saveTrip(tripEventMoveResponse.getNewTrip());
                        onNewTripDetailsSave(tripEventMoveResponse.getNewTrip());
                        // If the server removed the old trip, its cached details are deleted and
                        // only the timestamp is refreshed. Otherwise the updated old trip is saved
                        // and its notifications are rescheduled, like the new trip's.
                        if (tripEventMoveResponse.isOldTripDeleted()) {
                            tripDetailsDatabaseDelegate.deleteTrip(originalTripId);
                            TripsPreferences.setTripsLastUpdatedTimestamp(appContext, System.currentTimeMillis());
                        } else {
                            tripDetailsDatabaseDelegate.saveTrip(tripEventMoveResponse.getOldTrip());
                            onNewTripDetailsSave(tripEventMoveResponse.getOldTrip());
                        }
                    }
                });
    }

    private void onNewTripDetailsSave(TripDetailsResponse tripDetailsResponse) {
        // Notifications are scheduled before the timestamp is written. EventEditNetworkFragment
        // has an equivalent helper that uses its own context.
        AssistedCheckInLocalNotificationReceiver.scheduleTripCheckInNotifications(tripDetailsResponse, appContext);
        TripsPreferences.setTripsLastUpdatedTimestamp(appContext, System.currentTimeMillis());
    }
}
