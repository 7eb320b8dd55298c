/*
 * Builds the FlightStatusItem display model for one flight, either from a trip's itinerary data
 * (optionally enriched with a live FlightTrackerResponse) or from a tracker response alone. The
 * fragment-based build finds the leg and segment, looks up tracker status unless the event is a
 * layover, and hands everything to the ten-argument build. That build prefers tracker times over
 * itinerary times, shows the scheduled time struck through when the two differ, decides whether
 * the status card stays visible, and asks getTimerWithDuration for a countdown. The tracker-only
 * build follows the same time and countdown steps and always yields a view-only item; the class
 * keeps no per-call state besides two constants.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.flighttracker.ui.FlightTrackerDisplayUtils;
import com.pelratra.android.trips.boardingpass.BoardingPassSyncManager;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventState;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.util.TripsDurationFormatter;
import com.pelratra.android.trips.util.TripUtils;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

/**
 * Has no instance fields, so one instance can build items for any number of events without
 * carrying anything between calls.
 */
public class FlightEventBuilder extends EventDetailsIntentBuilder {

    /**
     * Upper bound for the after-arrival timer: 60 minutes is 3,600,000 ms, and the timer runs only
     * while the time since arrival is strictly between 0 and that value.
     */
    public final static long TIME_AFTER_ARRIVAL_THRESHOLD_MILLISECONDS = TimeUnit.MINUTES.toMillis(60);
    /**
     * Used twice for landed flights: the card hides once arrival is at least this many minutes
     * past and the tracker update is less than this many minutes old.
     */
    private final static long CONTRACT_STATUS_CARDS_AFTER_ARRIVAL_MINUTES = 20;

    /**
     * Gives a disclaimer only when a tracker response exists and reports its status as estimated,
     * with the brand name put into the localized text; otherwise returns null, which is passed
     * straight to the builder.
     */
    private String getDisclaimer(Context context, FlightTrackerResponse flightTrackerResponse) {
        if (flightTrackerResponse != null && flightTrackerResponse.flightStatusIsEstimated()) {
            return context.getString(R.string.FLIGHT_STATUS_CARD_DISCLAIMER, context.getString(R.string.BRAND_NAME));
        }
        return null;
    }

    /**
     * Timestamps become wall-clock LocalDateTimes and are compared with "now" as a wall-clock time
     * in each airport's own zone, so departure is judged in the departure zone and arrival in the
     * arrival zone. Branches are tried in order, and only the first match counts; when none match
     * it returns a null type with a duration of 0.
     */
    private Pair<FlightStatusItem.TimerType, Long> getTimerWithDuration(boolean isTimelyEvent, long departureTimeStamp, long arrivalTimeStamp, String departureTimeZone, String arrivalTimeZone) {
        LocalDateTime departureTime = TripDateUtils.parseLocalDateTime(departureTimeStamp);
        LocalDateTime arrivalTime = TripDateUtils.parseLocalDateTime(arrivalTimeStamp);
        LocalDateTime currentArrivalTime = DateTimeUtils.getZonedLocalDateTime(arrivalTimeZone);
        LocalDateTime currentDepartureTime = DateTimeUtils.getZonedLocalDateTime(departureTimeZone);
        // Positive only once the arrival wall-clock time has passed in the arrival zone; before
        // arrival it is zero or negative, so the last branch cannot match.
        long timeUntilTimerBeginsForFlexPoints = ChronoUnit.MILLIS.between(arrivalTime, currentArrivalTime);

        FlightStatusItem.TimerType timerType = null;
        long timerDuration = 0;
        // In-flight case: past departure in the departure zone and before arrival in the arrival
        // zone. When now equals a timestamp exactly, isAfter and isBefore are both false, so this
        // branch and the next both skip it.
        if (isTimelyEvent && currentDepartureTime.isAfter(departureTime) && currentArrivalTime.isBefore(arrivalTime)) {
            timerType = FlightStatusItem.TimerType.ARRIVAL_COUNTDOWN;
            timerDuration = ChronoUnit.MILLIS.between(currentArrivalTime, arrivalTime);
        } else if (isTimelyEvent && currentDepartureTime.isBefore(departureTime) && ChronoUnit.DAYS.between(currentDepartureTime, departureTime) < 1) {
            timerType = FlightStatusItem.TimerType.DEPARTURE_COUNTDOWN;
            timerDuration = ChronoUnit.MILLIS.between(currentDepartureTime, departureTime);
        } else if (timeUntilTimerBeginsForFlexPoints > 0 && timeUntilTimerBeginsForFlexPoints < TIME_AFTER_ARRIVAL_THRESHOLD_MILLISECONDS) {
            timerType = FlightStatusItem.TimerType.TIME_AFTER_ARRIVAL;
            timerDuration = timeUntilTimerBeginsForFlexPoints;
        }

        return new Pair<>(timerType, timerDuration);
    }

    /**
     * Finds the segment from the fragment's leg and segment numbers. For a layover the tracker
     * lookup is skipped and the response is null; otherwise the segment is cast to
     * TransitTravelSegment and its status is read from the wrapper.
     */
    public FlightStatusItem build(TripDetailsWrapper tripDetailsWrapper, String tripId, EventFragment eventFragment, TransitDetails transitDetails, Permissions permissions, Context context, boolean isTimelyEvent) {
        int legIndex = eventFragment.getLegnum();
        int segmentIndex = eventFragment.getSegnum();
        boolean isLayover = eventFragment.getSubtype() != null && eventFragment.getSubtype().isLayover();
        TransitSegment transitSegment = transitDetails.getLegs().get(legIndex).getSegments().get(segmentIndex);
        FlightTrackerResponse flightTrackerResponse = isLayover ? null : tripDetailsWrapper.getFlightStatus((TransitTravelSegment)transitSegment);

        return build(eventFragment, tripDetailsWrapper, flightTrackerResponse, tripId, legIndex, segmentIndex, isTimelyEvent, transitDetails, permissions, context);
    }

    /**
     * Check-in time needs the assisted check-in flag, check-in available for this leg and the
     * no-personal-data flag off. The check-in countdown time is computed only under the same
     * check-in flag when the countdown view may show, and stays null otherwise.
     */
    public FlightStatusItem build(EventFragment eventFragment, TripDetailsWrapper tripDetailsWrapper, FlightTrackerResponse flightTrackerResponse, String tripId, int legIndex, int segmentIndex, boolean isTimelyEvent, TransitDetails transitDetails, Permissions permissions, Context context) {
        boolean isCheckInTime = FeatureManager.get().Feature_Trips_Assisted_Check_In() &&
                TripUtils.flightCheckInAvailable(transitDetails, legIndex) && !FeatureManager.get().Feature_Server_NoPersonalData();

        ZonedDateTime timeBeforeCheckIn = null;
        if(FeatureManager.get().Feature_Trips_Assisted_Check_In() && TripUtils.canShowCheckInCountDownView(transitDetails, legIndex)) {
            timeBeforeCheckIn = TripUtils.getCheckInLocalZonedDateTime(transitDetails, legIndex);
        }

        // This cast needs the indexed segment to be a TransitTravelSegment.
        TransitTravelSegment transitSegment = (TransitTravelSegment) transitDetails.getLegs().get(legIndex).getSegments().get(segmentIndex);

        String eventAction = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_FLIGHT);
        // Tracker-updated times win over itinerary times; these two values drive the timer, the
        // event place and the item's departure and arrival times.
        long departureTimeStamp = flightTrackerResponse == null ? transitSegment.getDepartureTimestamp() : FlightTrackerUtils.getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);
        long arrivalTimeStamp = flightTrackerResponse == null ? transitSegment.getArrivalTimestamp() : FlightTrackerUtils.getUpdatedTimezoneIndependentArrivalTime(flightTrackerResponse);

        // The city name comes from the raw address when there is one, else from the place name;
        // the arrival city below follows the same rule.
        String departCityName =
                transitSegment.getDeparturePlace().getRawAddress() != null ?
                TripEventUtils.getFlightCityName(transitSegment.getDeparturePlace().getRawAddress()) :
                transitSegment.getDeparturePlace().getName();

        String arriveCityName =
                transitSegment.getArrivalPlace().getRawAddress() != null ?
                TripEventUtils.getFlightCityName(transitSegment.getArrivalPlace().getRawAddress()) : transitSegment.getArrivalPlace().getName();

        // The subtitle joins marketing carrier name and number through the LocalizedStrings
        // instance that Koin resolves.
        String eventSubTitle = KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(
                R.string.TRIPS_FLIGHT_EVENT_NAME_NUMBER_TITLE,
                transitSegment.getMarketingCarrierName(),
                transitSegment.getMarketingCarrierNumber());

        // Set only when an operating carrier exists and differs from the marketing carrier by
        // case-sensitive equals; a codeshare run by the same-named carrier yields null.
        String operatedBy = transitSegment.getOperatingCarrierName() != null && !transitSegment.getOperatingCarrierName().equals(transitSegment.getMarketingCarrierName()) ? transitSegment.getOperatingCarrierName() : null;
        // With no wrapper there is no click listener; the lambda captures the subtitle and
        // indices, so the details screen opens for this exact segment.
        Action1<View> clickListener = tripDetailsWrapper == null ? null : v -> openTransitEventDetails(v, transitDetails, tripId, eventSubTitle, legIndex, segmentIndex);

        // Itinerary-based defaults, kept only when there is no tracker response.
        CharSequence arrivalTimeFormatted = TripEventUtils.getFormattedEventTime(transitSegment.getArrivalTimestamp(), context);
        CharSequence departureTimeFormatted = TripEventUtils.getFormattedEventTime(transitSegment.getDepartureTimestamp(), context);

        CharSequence departureStrikethroughTime = null;
        CharSequence arrivalStrikethroughTime = null;
        FlightStatusItem.FlightStatusItemBuilder flightStatusEventBuilder = new FlightStatusItem.FlightStatusItemBuilder();

        // With a tracker, the scheduled time is shown; when the updated time differs, the updated
        // time is shown and the scheduled one is struck through. Example: scheduled 10:00 and
        // updated 10:45 show 10:45 with 10:00 struck through.
        if(flightTrackerResponse != null) {
            long scheduledDepartureTime = FlightTrackerUtils.getScheduledTimezoneIndependentDepartureTime(flightTrackerResponse);
            long scheduledArrivalTime = FlightTrackerUtils.getScheduledTimezoneIndependentArrivalTime(flightTrackerResponse);

            arrivalTimeFormatted = TripEventUtils.getFormattedEventTime(scheduledArrivalTime, context);
            departureTimeFormatted = TripEventUtils.getFormattedEventTime(scheduledDepartureTime, context);

            long updatedDepartureTime = FlightTrackerUtils.getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);
            if(scheduledDepartureTime != updatedDepartureTime) {
                departureTimeFormatted = TripEventUtils.getFormattedEventTime(updatedDepartureTime, context);
                departureStrikethroughTime = TripEventUtils.getFormattedEventTime(scheduledDepartureTime, context);
            }

            long updatedArrivalTime = FlightTrackerUtils.getUpdatedTimezoneIndependentArrivalTime(flightTrackerResponse);
            if(scheduledArrivalTime != updatedArrivalTime) {
                arrivalTimeFormatted = TripEventUtils.getFormattedEventTime(updatedArrivalTime, context);
                arrivalStrikethroughTime = TripEventUtils.getFormattedEventTime(scheduledArrivalTime, context);
            }

            FlightTrackerResponse.FlightStatusType flightStatus = flightTrackerResponse.getStatusType();
            // The card starts visible unless the transit is canceled or its processing state is
            // CANCELED.
            boolean showFlightStatusCard = !transitDetails.isCanceled() && (transitDetails.getProcessingState() == null || transitDetails.getProcessingState() != EventState.CANCELED);
            // For a landed flight the card hides when arrival was at least 20 minutes ago and the
            // tracker update is under 20 minutes old. Example: landed 12:00, updated 12:05, now
            // 12:21 gives 21 and 16, so it hides; with a 25-minute-old update it stays.
            if (flightStatus.isLanded()) {
                LocalDateTime arrivalTime = TripDateUtils.parseLocalDateTime(updatedArrivalTime);
                LocalDateTime currentArrivalTime = DateTimeUtils.getZonedLocalDateTime(transitSegment.getArrivalPlace().getTimeZoneIdForArithmetic());
                long minutesSinceArrival = ChronoUnit.MINUTES.between(arrivalTime, currentArrivalTime);
                long minutesSinceStatusUpdate = ChronoUnit.MINUTES.between(flightTrackerResponse.getUpdated(), ZonedDateTime.now());

                if (minutesSinceArrival >= CONTRACT_STATUS_CARDS_AFTER_ARRIVAL_MINUTES && minutesSinceStatusUpdate < CONTRACT_STATUS_CARDS_AFTER_ARRIVAL_MINUTES) {
                    showFlightStatusCard = false;
                }
            }

            // Enum.valueOf throws IllegalArgumentException unless FlightTrackerStatus has a
            // constant with exactly this status type's name.
            FlightTrackerStatus fts = FlightTrackerStatus.valueOf(flightTrackerResponse.getStatusType().name());
            flightStatusEventBuilder
                    .lastUpdateTime(flightTrackerResponse.getUpdated())
                    .eventStatus(fts.getShortDescription(context, true, flightTrackerResponse))
                    .departureTerminal(flightTrackerResponse.getDepartureTerminal())
                    .departureGate(flightTrackerResponse.getDepartureGate())
                    .arrivalTerminal(flightTrackerResponse.getArrivalTerminal())
                    .arrivalGate(flightTrackerResponse.getArrivalGate())
                    .baggageClaim(flightTrackerResponse.getBaggageClaim())
                    .departureStrikethroughTime(departureStrikethroughTime)
                    .arrivalStrikethroughTime(arrivalStrikethroughTime)
                    .flightStatusColor(fts.getStatusColorId(flightTrackerResponse))
                    .showFlightStatusCard(showFlightStatusCard)
                    .tripId(tripId)
                    .isCheckInTime(isCheckInTime);
            flightStatusEventBuilder
                    .timeBeforeCheckIn(timeBeforeCheckIn)
                    .updatedFlightDuration(FlightTrackerUtils.getUpdatedFlightDuration(flightTrackerResponse));
        } else {
            // Without tracker data the status reads as scheduled, and the updated duration is the
            // itinerary minutes in ms, so 95 minutes becomes 5,700,000.
            flightStatusEventBuilder.eventStatus(context.getString(R.string.TRIPS_STATUS_SCHEDULED))
                    .updatedFlightDuration(TimeUnit.MINUTES.toMillis(transitSegment.getDurationMinutes()));
        }

        FlightStatusItem.TimerType timerType = null;
        long timerDuration = 0;

        // A timer is computed when there is no tracker data or the tracker allows a countdown;
        // otherwise the type stays null and the duration 0. Zone ids come from the segment's
        // places.
        if (flightTrackerResponse == null || flightTrackerResponse.showCountdown()) {
            Pair<FlightStatusItem.TimerType, Long> countdownTime = getTimerWithDuration(isTimelyEvent, departureTimeStamp, arrivalTimeStamp, transitSegment.getDeparturePlace().getTimeZoneIdForArithmetic(), transitSegment.getArrivalPlace().getTimeZoneIdForArithmetic());
            timerType = countdownTime.first;
            timerDuration = countdownTime.second;
        }

        // Stays empty unless the next condition holds.
        String confirmationNumber = "";

        // Parsed as (first segment and no tracker) or tracker present: with tracker data every
        // segment gets the number, without it only segment 0. An empty confirmation number falls
        // back to the booking reference when booking details exist.
        if (segmentIndex == 0 && flightTrackerResponse == null || flightTrackerResponse != null) {
            confirmationNumber = transitDetails.getConfirmationNumber();
            if (TextUtils.isEmpty(confirmationNumber) && transitDetails.getBookingDetail() != null) {
                confirmationNumber = transitDetails.getBookingDetail().getReferenceNumber();
            }
        }

        // Minutes for the formatted duration: the tracker's flight duration when it has one, else
        // the itinerary minutes.
        int transitDuration = flightTrackerResponse != null && flightTrackerResponse.hasFlightDuration() ? flightTrackerResponse.getFlightDuration() : transitSegment.getDurationMinutes();
        // The segment's logo is preferred; the tracker logo is used only when the segment has
        // none, and the result can stay null.
        String airlineLogoUrl = null;
        if(transitSegment.getLogoURL() != null) {
            airlineLogoUrl = transitSegment.getLogoURL();
        } else if(flightTrackerResponse != null) {
            airlineLogoUrl = flightTrackerResponse.getAirlineLogoURL();
        }

        // Before the (possibly updated) arrival wall-clock time in the arrival zone the event
        // place is the departure place; at or after it, the arrival place.
        LocalDateTime arrivalTimeInNewLocation = TripDateUtils.parseLocalDateTime(arrivalTimeStamp);
        Place eventPlace = DateTimeUtils.getZonedLocalDateTime(transitSegment.getArrivalPlace().getTimeZoneIdForArithmetic()).isBefore(arrivalTimeInNewLocation) ? transitSegment.getDeparturePlace() : transitSegment.getArrivalPlace();

        // Fills the fields common to both paths. transitDuration always uses itinerary minutes
        // even when the formatted duration came from the tracker; the item is view-only when
        // permissions are null or not editor, and the booking receipt listener opens the same
        // details with the scroll flag true.
        flightStatusEventBuilder
                .eventId(transitDetails.getTripEventId())
                .confirmationNumber(confirmationNumber)
                .processingState(transitDetails.getProcessingState())
                .departureTime(departureTimeStamp)
                .arrivalTime(arrivalTimeStamp)
                .formattedDuration(TripsDurationFormatter.duration(transitDuration))
                .eventAction(eventAction)
                .departureTimezoneId(transitSegment.getDeparturePlace().getTimeZoneIdForArithmetic())
                .arrivalTimezoneId(transitSegment.getArrivalPlace().getTimeZoneIdForArithmetic())
                .transitDuration(transitSegment.getDurationMinutes())
                .departureAirportCode(transitSegment.getDepartureAirportCode())
                .arrivalAirportCode(transitSegment.getArrivalAirportCode())
                .airlineCode(transitSegment.getMarketingAirlineCode())
                .flightNumber(transitSegment.getMarketingCarrierNumber())
                .eventTitle(departCityName)
                .arrivalCity(arriveCityName)
                .seats(TripEventUtils.getSeatNumbers(transitSegment))
                .eventSubTitle(eventSubTitle)
                .operatedBy(operatedBy)
                .bookingReceiptButtonClickListener(tripDetailsWrapper == null ? null : v -> openTransitEventDetailsWithScroll(v, transitDetails, tripId, eventSubTitle, legIndex, segmentIndex,true))
                .clickListener(clickListener)
                .flightStatus(flightTrackerResponse != null ? flightTrackerResponse.getStatusType() : null)
                .hasFlightTrackerInfo(flightTrackerResponse != null)
                .eventFormattedTime(departureTimeFormatted)
                .arrivalFormattedTime(arrivalTimeFormatted)
                .timerType(timerType)
                .timerDuration(timerDuration)
                .airlineLogoUrl(airlineLogoUrl)
                .eventFragment(eventFragment)
                .tripId(tripId)
                .isCheckInTime(isCheckInTime)
                .boardingPasses(BoardingPassSyncManager.getBoardingPasses(legIndex, segmentIndex, transitDetails))
                .timeBeforeCheckIn(timeBeforeCheckIn)
                .flightSegment(transitSegment)
                .isViewOnly(permissions == null || !permissions.isEditor())
                .disclaimer(getDisclaimer(context, flightTrackerResponse))
                .eventPlace(eventPlace);

        // Phone, receipt action and merchant name are set only when booking details exist;
        // otherwise they are left unset on the builder.
        if (transitDetails.getBookingDetail() != null) {
            flightStatusEventBuilder
                    .eventPlacePhoneNumber(transitDetails.getBookingDetail().getPhoneNumber())
                    .eventBookingReceipt(transitDetails.getBookingDetail().getReceiptAction())
                    .bookingMerchantName(transitDetails.getBookingDetail().getMerchantName());
        }

        // Diverted city and airport are copied only for a diverted tracker status.
        if(flightTrackerResponse != null && flightTrackerResponse.getStatusType().isDiverted()) {
            flightStatusEventBuilder
                    .divertedCity(flightTrackerResponse.getDivertedCity())
                    .divertedAirportCode(flightTrackerResponse.getDivertedAirport());
        }

        // The arrival label is set on every path, after all other fields.
        flightStatusEventBuilder.arrivalLabel(context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT));

        return flightStatusEventBuilder.build();
    }

    /**
     * Builds from tracker data alone, so the response must be non-null; isTimelyEvent is fixed to
     * true, making both countdown branches reachable when the tracker allows a countdown. No trip
     * id, listeners or confirmation number are set, and the item is always view-only.
     */
    public FlightStatusItem build(Context context, FlightTrackerResponse flightTrackerResponse) {
        boolean isTimelyEvent = true;

        FlightStatusItem.FlightStatusItemBuilder flightStatusEventBuilder = new FlightStatusItem.FlightStatusItemBuilder();

        // Same scheduled-versus-updated rule as the itinerary path, applied to departure and then
        // to arrival.
        long scheduledDepartureTime = FlightTrackerUtils.getScheduledTimezoneIndependentDepartureTime(flightTrackerResponse);
        long updatedDepartureTime = FlightTrackerUtils.getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);

        CharSequence departureTimeFormatted = TripEventUtils.getFormattedEventTime(scheduledDepartureTime, context);
        CharSequence departureStrikethroughTime = null;
        if(scheduledDepartureTime != updatedDepartureTime) {
            departureTimeFormatted = TripEventUtils.getFormattedEventTime(updatedDepartureTime, context);
            departureStrikethroughTime = TripEventUtils.getFormattedEventTime(scheduledDepartureTime, context);
        }

        long scheduledArrivalTime = FlightTrackerUtils.getScheduledTimezoneIndependentArrivalTime(flightTrackerResponse);
        long updatedArrivalTime = FlightTrackerUtils.getUpdatedTimezoneIndependentArrivalTime(flightTrackerResponse);

        CharSequence arrivalTimeFormatted = TripEventUtils.getFormattedEventTime(scheduledArrivalTime, context);
        CharSequence arrivalStrikethroughTime = null;
        if(scheduledArrivalTime != updatedArrivalTime) {
            arrivalTimeFormatted = TripEventUtils.getFormattedEventTime(updatedArrivalTime, context);
            arrivalStrikethroughTime = TripEventUtils.getFormattedEventTime(scheduledArrivalTime, context);
        }

        // Anchoring each scheduled wall-clock time in its own airport zone makes the minute count
        // cross zones correctly. Example: 10:00 at UTC+01:00 to 12:00 at UTC−04:00 is 09:00 to
        // 16:00 UTC, so 420 minutes.
        ZonedDateTime scheduledArrivalTimeInArrivalTZ = TripDateUtils.parseLocalDateTime(scheduledArrivalTime).atZone(DateTimeUtils.getTimeZoneId(flightTrackerResponse.getArrivalTimeZoneId()));
        ZonedDateTime scheduledDepartureTimeInDepartureTZ = TripDateUtils.parseLocalDateTime(scheduledDepartureTime).atZone(DateTimeUtils.getTimeZoneId(flightTrackerResponse.getDepartureTimeZoneId()));
        int transitDurationMinutes = (int)ChronoUnit.MINUTES.between(scheduledDepartureTimeInDepartureTZ, scheduledArrivalTimeInArrivalTZ);

        FlightStatusItem.TimerType timerType = null;
        long timerDuration = 0;

        // The timer uses updated times and the tracker's own zone ids, not the itinerary's.
        if (flightTrackerResponse.showCountdown()) {
            Pair<FlightStatusItem.TimerType, Long> countdownTime = getTimerWithDuration(isTimelyEvent, updatedDepartureTime, updatedArrivalTime, flightTrackerResponse.getDepartureTimeZoneId(), flightTrackerResponse.getArrivalTimeZoneId());
            timerType = countdownTime.first;
            timerDuration = countdownTime.second;
        }

        // The tracker's own duration goes through duration(); the computed scheduled minutes go
        // through durationWithLabel() instead.
        String transitDuration = flightTrackerResponse.hasFlightDuration()
                ? TripsDurationFormatter.duration(flightTrackerResponse.getFlightDuration())
                : TripsDurationFormatter.durationWithLabel(transitDurationMinutes);

        // Same valueOf rule as above: the status type name must match a FlightTrackerStatus
        // constant.
        FlightTrackerStatus fts = FlightTrackerStatus.valueOf(flightTrackerResponse.getStatusType().name());
        flightStatusEventBuilder
                .eventTitle(flightTrackerResponse.getDepartureCity())
                .arrivalCity(flightTrackerResponse.getArrivalCity())
                .eventSubTitle(FlightTrackerDisplayUtils.getAirlineNameAndFlightNumber(context, flightTrackerResponse))
                .lastUpdateTime(flightTrackerResponse.getUpdated())
                .eventStatus(fts.getShortDescription(context, true, flightTrackerResponse))
                .departureTerminal(flightTrackerResponse.getDepartureTerminal())
                .departureGate(flightTrackerResponse.getDepartureGate())
                .arrivalTerminal(flightTrackerResponse.getArrivalTerminal())
                .arrivalGate(flightTrackerResponse.getArrivalGate())
                .baggageClaim(flightTrackerResponse.getBaggageClaim())
                .departureStrikethroughTime(departureStrikethroughTime)
                .arrivalStrikethroughTime(arrivalStrikethroughTime)
                .flightStatusColor(fts.getStatusColorId(flightTrackerResponse))
                .formattedDuration(transitDuration)
                .departureAirportCode(flightTrackerResponse.getDepartureAirportCode())
                .arrivalAirportCode(flightTrackerResponse.getArrivalAirportCode())
                .arrivalTime(updatedArrivalTime)
                .departureTime(updatedDepartureTime)
                .eventFormattedTime(departureTimeFormatted)
                .arrivalFormattedTime(arrivalTimeFormatted)
                .hasFlightTrackerInfo(true)
                .flightStatus(flightTrackerResponse.getStatusType())
                .timerType(timerType)
                .timerDuration(timerDuration)
                .departureTimezoneId(flightTrackerResponse.getDepartureTimeZoneId())
                .arrivalTimezoneId(flightTrackerResponse.getArrivalTimeZoneId())
                .transitDuration(transitDurationMinutes)
                .updatedFlightDuration(FlightTrackerUtils.getUpdatedFlightDuration(flightTrackerResponse))
                .airlineLogoUrl(flightTrackerResponse.getAirlineLogoURL())
                .disclaimer(getDisclaimer(context, flightTrackerResponse))
                .isViewOnly(true);

        return flightStatusEventBuilder.build();
    }
}
