/*
 * Fills in traveler, booking and flight details that an assisted check-in attempt reported as
 * missing. It also supplies the check-in templates, notification text and screen title that go
 * with that flow. updateMissingCheckInInfo is the entry point for fixes: it reads the event, then,
 * following the flags in an AssistedCheckInErrors, creates or patches the traveler profile and
 * sends event edits through the event repository, each call blocking inside one Completable.
 * extractCheckInError builds those flags from a 400 response. Templates are cached per trip and
 * event: fetchAndSaveCheckInTemplates writes or clears that cache entry, and getCheckInTemplates
 * reads it before falling back to the network.
 */
package com.pelratra.android.trips.checkin.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelratra.android.account.traveler.TravelerProfileService;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.network.okhttp.RawBodies;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.checkin.CheckInTracking;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.events.editing.TripEventRepository;
import com.pelratra.android.trips.events.editing.api.EventEditRequest;
import com.pelratra.android.trips.models.AccountTraveler;
import com.pelratra.android.trips.models.checkin.AssistedCheckInErrors;
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams;
import com.pelratra.android.trips.models.checkin.CheckInTemplates;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.network.services.CheckInService;
import com.pelratra.android.trips.util.ParamsMap;
import com.pelratra.android.trips.util.TripsFileCache;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;

import java.util.List;

import retrofit2.HttpException;
import org.koin.java.KoinJavaComponent;

public class AssistedCheckInController {

    private final TripsRepository tripDetailsController;
    private final TripEventRepository tripEventController;
    private final TravelerProfileService travelerController;
    private final CheckInService checkInApiService;

    /**
     * Package-private, so same-package code can pass its own collaborators; newInstance is the
     * public way in and wires the service, repositories and profile service itself.
     */
    AssistedCheckInController(CheckInService checkInApiService, TripsRepository tripDetailsController, TripEventRepository tripEventController, TravelerProfileService travelerController) {
        this.checkInApiService = checkInApiService;
        this.tripDetailsController = tripDetailsController;
        this.tripEventController = tripEventController;
        this.travelerController = travelerController;
    }

    private void createTravelerProfile(String firstName, String middleName, String lastName, String emailAddress) {
        // Blocks the calling thread until the profile service finishes; a failure is rethrown here
        // and ends the surrounding Completable with an error.
        travelerController.createTravelerProfile(firstName, middleName, lastName, emailAddress).blockingGet();
    }

    public static AssistedCheckInController newInstance(Context context) {
        return new AssistedCheckInController(ServiceFactory.newService(CheckInService.class), TripsRepository.newInstance(context),
                (TripEventRepository) KoinJavaComponent.get(TripEventRepository.class), TravelerProfileService.newInstance());
    }

    @Nullable
    private String updateFlightAndConfirmationNumber(
            EventDetails eventDetails,
            int leg, int segmentNumber,
            String flightNumber,
            String confirmationNumber) {

        // A null or empty confirmation number leaves the event's current value in place.
        if (!TextUtils.isEmpty(confirmationNumber)) {
            eventDetails.setConfirmationNumber(confirmationNumber);
        }

        // Assumes the event is a transit event; leg and segmentNumber are zero-based indexes into
        // its legs and that leg's segments.
        final TransitDetails transitDetails = (TransitDetails) eventDetails;
        final TransitLeg transitLeg = transitDetails.getLegs().get(leg);
        final TransitTravelSegment transitTravelSegment = (TransitTravelSegment) transitLeg.getSegments().get(segmentNumber);
        if (!TextUtils.isEmpty(flightNumber)) {
            transitTravelSegment.setMarketingCarrierNumber(flightNumber);
        }

        // associating the updated transit details to the editing request and making the editing api call
        final ParamsMap paramsMap = tripEventController.createEditEventRequestMap(transitDetails, leg, segmentNumber);
        paramsMap.put("tripEventId", eventDetails.getTripEventId());
        final EventEditRequest eventEditRequest = new EventEditRequest("flightSegment", paramsMap);
        Single<TripDetailsResponse> editedResponseSingle = tripEventController.editEventAndCache(eventEditRequest);
        TripDetailsResponse response = editedResponseSingle.blockingGet();
        // Null means success; otherwise the server's error message is returned for the caller to
        // merge.
        return response.isSuccess() ? null : response.getErrorMessage();
    }

    @Nullable
    private String updateReferenceNumber(long eventId, String referenceNumber) {
        // A "bookingDetail" edit carries only the event id and the new reference number; like the
        // flight edit, it blocks and returns null on success.
        final ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("tripEventId", eventId);
        paramsMap.put("referenceNumber", referenceNumber);
        final EventEditRequest eventEditRequest = new EventEditRequest("bookingDetail", paramsMap);
        Single<TripDetailsResponse> editedResponseSingle = tripEventController.editEventAndCache(eventEditRequest);
        TripDetailsResponse response = editedResponseSingle.blockingGet();
        return response.isSuccess() ? null : response.getErrorMessage();
    }

    private void updateTravelerProfile(
            long eventId, Integer leg, String firstName, String middleName, String lastName, String emailAddress, AssistedCheckInErrors checkInErrors) {

        // Starts from the profile the check-in service already holds for this event, so any field
        // without an error flag keeps its stored value.
        final Single<AccountTraveler> checkInProfile = checkInApiService.getCheckInProfile(eventId, leg);
        AccountTraveler traveler = checkInProfile.blockingGet();
        final AccountTraveler.AccountTravelerBuilder builder = traveler.builder();

        if (checkInErrors.hasFirstNameMissingError()) {
            builder.setFirstName(firstName);
        }

        if (checkInErrors.hasMiddleNameMissingError()) {
            builder.setMiddleName(middleName);
        }

        if (checkInErrors.hasLastNameMissingError()) {
            builder.setLastName(lastName);
        }

        // The email is also replaced when the traveler was not found, not only when the email
        // itself is flagged.
        if (checkInErrors.hasEmailAddressError() || checkInErrors.hasTravelerNoFoundError()) {
            builder.setEmailAddress(emailAddress);
        }

        travelerController.updateTravelerProfile(builder.build()).blockingGet();
        // Tracked only after the update returns; a failed update throws from blockingGet and skips
        // this.
        CheckInTracking.onUserProfileSubmitted();
    }

    /**
     * Returns parsed errors only for a HttpException whose code() is 400. A parse failure is logged to
     * Crashlytics and returns null, like every other throwable, so callers must handle null.
     */
    public AssistedCheckInErrors extractCheckInError(Throwable throwable) {
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 400) {
            try {
                return AssistedCheckInErrors.fromString(RawBodies.extractRawBody(((HttpException) throwable).response()));
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
            }
        }

        return null;
    }

    public Completable fetchAndSaveCheckInTemplates(String tripId, long eventId, int legNum) {
        // The template fetch runs only on subscription; a success overwrites the cached snippet
        // and a failure deletes it, so getCheckInTemplates never serves a stale copy after a
        // failed refresh. The error still reaches the subscriber, and the templates themselves are
        // dropped by ignoreElement.
        return checkInApiService.fetchCheckInTemplates(eventId, legNum)
                .doOnSuccess(checkInTemplate -> TripsFileCache.saveCheckInSnippet(tripId, eventId, checkInTemplate))
                .doOnError(throwable -> TripsFileCache.deleteSavedCheckInSnippet(tripId, eventId))
                .ignoreElement();
    }

    public AssistedCheckInParams generateCheckInParams(String tripId, TransitDetails transitDetails, int legNum) {
        // legNum is a zero-based index into the event's legs.
        final TransitLeg transitLeg = transitDetails.getLegs().get(legNum);
        return new AssistedCheckInParams.Builder()
                .tripId(tripId)
                .eventId(transitDetails.getTripEventId())
                .legNum(legNum)
                .destinationName(tripDetailsController.getFlightLegDestinationName(transitLeg))
                .airlineCode(transitLeg.getFirstSegment().getMarketingAirlineCode())
                .isCheckInAvailableViaKayak(!TextUtils.isEmpty(transitLeg.getCheckinUrl()))
                .build();
    }

    public String generateNotificationMessage(AssistedCheckInParams checkInParams) {
        Context context = tripDetailsController.getContext();
        // With that availability flag set, the message names the destination and the brand;
        // otherwise it names only the destination.
        return checkInParams.isCheckInAvailableViaKayak() ?
                context.getString(R.string.CHECK_IN_NOTIFICATION_MESSAGE_VIA, checkInParams.getDestinationName(), context.getString(R.string.BRAND_NAME)) :
                context.getString(R.string.CHECK_IN_NOTIFICATION_MESSAGE, checkInParams.getDestinationName());
    }

    public Single<List<String>> getCheckInTemplates(String tripId, long eventId, int legNum) {
        // defer postpones the cache read to subscription time, so each subscriber sees the current
        // cache. A network result fetched here is not written back to the cache.
        return Single.defer(() -> {
            CheckInTemplates checkInTemplate = TripsFileCache.readCheckInSnippet(tripId, eventId);
            return checkInTemplate != null ?
                    Single.just(checkInTemplate) : checkInApiService.fetchCheckInTemplates(eventId, legNum);
        }).map(CheckInTemplates::getTemplates);
    }

    public Context getContext() {
        return tripDetailsController.getContext();
    }

    public Single<String> getSegmentAirportsFormattedString(String tripId, int mainRowPosition, int leg, int segment) {
        // segment is a zero-based index into the leg's segments. If the leg lookup completes
        // without an item, the result is the empty string rather than an error.
        return tripDetailsController.getFlightLegDetails(tripId, mainRowPosition, leg)
                .map(transitLeg -> {
                    String departureAirport = ((TransitTravelSegment) transitLeg.getSegments().get(segment)).getDepartureAirportCode();
                    String arrivalAirport = ((TransitTravelSegment) transitLeg.getSegments().get(segment)).getArrivalAirportCode();
                    return getContext().getString(R.string.ASSISTED_CHECK_IN_SCREEN_TITLE, departureAirport, arrivalAirport);
                }).single("");
    }

    public TripsRepository getTripDetailsController() {
        return tripDetailsController;
    }

    public TripEventRepository getTripEventController() {
        return tripEventController;
    }

    public Completable updateMissingCheckInInfo(String tripId, long eventId, int leg, int segmentNumber, String firstName,
            String middleName, String lastName, String emailAddress, String referenceNumber,
            String flightNumber, String confirmationNumber, AssistedCheckInErrors checkInError) {

        // Every step below runs synchronously on whichever thread subscribes, and any exception
        // thrown by a blockingGet ends the Completable with that error.
        return Completable.fromRunnable(() -> {
            // Loaded first because the traveler update needs isWhisky and the flight update edits
            // these same details.
            EventDetails eventDetails = tripDetailsController.getTripEventDetails(tripId, eventId).blockingGet();
            String errorMessage = "";

            // A missing traveler takes precedence: a new profile is created and the per-field
            // profile update is skipped.
            if (checkInError.hasTravelerNoFoundError()) {
                createTravelerProfile(firstName, middleName, lastName, emailAddress);
            } else if (checkInError.hasFirstNameMissingError() || checkInError.hasMiddleNameMissingError() || checkInError.hasLastNameMissingError() || checkInError.hasEmailAddressError()) {
                // The leg is passed only when isWhisky is true; otherwise null is passed.
                updateTravelerProfile(eventId, eventDetails.isWhisky() ? leg : null, firstName, middleName, lastName, emailAddress, checkInError);
            }

            if (checkInError.hasReferenceNumberError()) {
                // Returns null on success, which TextUtils.isEmpty treats the same as the initial
                // empty string.
                errorMessage = updateReferenceNumber(eventId, referenceNumber);
            }

            if (checkInError.hasFlightNumberError() || checkInError.hasConfirmationNumberError()) {
                String flightErrorMessage = updateFlightAndConfirmationNumber(eventDetails, leg, segmentNumber, flightNumber, confirmationNumber);
                // The reference-number error wins when both edits fail. For example, if the
                // reference edit returns "A" and the flight edit returns "B", the Completable
                // fails with "A".
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = flightErrorMessage;
                }
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                // Surfaces a server-side edit failure as an error, even though both edits may
                // already have been attempted.
                throw new IllegalStateException(errorMessage);
            }
        });
    }

}
