/*
 * Picks one trip event to show on a preview tile by walking every day's event fragments in order,
 * looking up each fragment's details and handing them to a builder for that event type. Each
 * builder emits an item for each event endpoint (start, end, departure, arrival, pickup, drop-off)
 * that falls within a day of the current time, with the current time taken in that endpoint's own
 * time zone. Endpoints that fall on a later day are labelled with the tomorrow wording. Flight
 * segments also merge live flight-tracker data, found in the passed map under the key that getKey
 * builds. The first item collected wins, so the order of iteration decides the result.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.LocalDateTimes;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventState;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.summaries.adapters.items.TripEventPreviewItem;
import com.pelratra.android.trips.util.TripEventTitles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Constructs the TripEventPreviewItem for preview tile
 */
public class TripEventPreviewFactory {

    /**
     * Gets the most eligible upcoming event.
     *
     * @param tripDetails   trip details model
     * @param flightTrackerStatus flight tracker model
     * @param context       activity context.
     * @return Most eligible upcoming event.
     */
    public static TripEventPreviewItem getUpcomingEventItem(final TripDetails tripDetails, final Map<String, FlightTrackerResponse> flightTrackerStatus,
                                                            final Context context) {
        // Collects candidates from every day, but only the first is returned, so the order in
        // which items are added here decides which event the tile shows.
        final List<TripEventPreviewItem> upcomingEvents = new ArrayList<>();

        // Items are added in day order, then in fragment order within a day, and each builder adds
        // an event's start before its end, so the earliest-listed qualifying endpoint wins.
        for (final TripDay day : tripDetails.getDays()) {
            for (final EventFragment eventFragment : day.getFragments()) {
                // Null fragments are skipped rather than looked up.
                if (eventFragment == null) {
                    continue;
                }

                // If the lookup yields null or a details type not listed below, every instanceof
                // check fails and the fragment adds nothing.
                final EventDetails eventDetails = TripEventUtils.getEventDetails(eventFragment.getTripEventId(), tripDetails.getEventDetails());
                // Transit details are passed uncast because the flight builder casts them itself
                // when it reads the legs.
                if (eventDetails instanceof TransitDetails) {
                    upcomingEvents.addAll(constructFlightEventPreviewItems(context, eventDetails, flightTrackerStatus));
                }
                else if (eventDetails instanceof HotelDetails) {
                    upcomingEvents.addAll(constructHotelEventPreviewItems(context, (HotelDetails) eventDetails));
                }
                else if (eventDetails instanceof CustomEventDetails) {
                    upcomingEvents.addAll(constructCustomEventPreviewItems(context, (CustomEventDetails) eventDetails));
                }
                else if (eventDetails instanceof CarRentalDetails) {
                    upcomingEvents.addAll(constructCarEventPreviewItems(context, (CarRentalDetails) eventDetails));
                }
                else if (eventDetails instanceof TransportationDetails) {
                    upcomingEvents.addAll(constructTransportationEventPreviewItems(context, (TransportationDetails) eventDetails));
                }
                else if (eventDetails instanceof ParkingEventDetails) {
                    upcomingEvents.addAll(constructParkingEventPreviewItems(context, (ParkingEventDetails) eventDetails));
                }
            }
        }

        // Returns null when no endpoint of any event falls within the one-day window, so the
        // result must be null-checked.
        return upcomingEvents.isEmpty() ? null : upcomingEvents.get(0);
    }

    /**
     * Emits up to two items, a departure and an arrival, for each non-layover segment of every
     * leg, each carrying the leg and segment indexes so the tile can point at that exact segment.
     */
    private static List<TripEventPreviewItem> constructFlightEventPreviewItems(final Context context, final EventDetails eventDetail, final Map<String, FlightTrackerResponse> flightTrackerStatus) {
        final List<TripEventPreviewItem> tripPreviewItems = new ArrayList<>();

        // A cancellation flag or a CANCELED processing state marks the whole transit as canceled,
        // which suppresses every item below while the loops still run; && binds tighter than ||,
        // so the null check guards only the state comparison.
        boolean isCanceled = false;
        if (eventDetail.isCanceled() || eventDetail.getProcessingState() != null && eventDetail.getProcessingState() == EventState.CANCELED) {
            isCanceled = true;
        }

        // Indexes are counted before layovers are skipped, so segmentIndex is a position in the
        // leg's full segment list, layovers included.
        for (int legIndex = 0; legIndex < ((TransitDetails) eventDetail).getLegs().size(); legIndex += 1) {
            final TransitLeg leg = ((TransitDetails) eventDetail).getLegs().get(legIndex);
            for (int segmentIndex = 0; segmentIndex < leg.getSegments().size(); segmentIndex += 1) {
                final TransitSegment transitSegment = leg.getSegments().get(segmentIndex);
                // Any segment that is not a layover is cast to TransitTravelSegment on the next
                // line, which throws ClassCastException if it is another type.
                if (transitSegment.isLayover()) {
                    continue;
                }

                final TransitTravelSegment travelSegment = (TransitTravelSegment) transitSegment;
                // Looks the tracker entry up under the key built from the segment's scheduled
                // data; a null map throws here, while a missing entry just yields null.
                final FlightTrackerResponse flightTracker = flightTrackerStatus.get(getKey(travelSegment));

                // Scheduled times are the defaults, and a colour id of 0 is kept for non-flight
                // segments that have no tracker data.
                long departureTimestamp = travelSegment.getDepartureTimestamp();
                long arrivalTimestamp = travelSegment.getArrivalTimestamp();
                int segmentColorId = 0;

                // Tracker data overrides the colour and both timestamps; the lookup key still uses
                // the scheduled departure time, so a delayed flight is still found under its
                // original key.
                if (flightTracker != null) {
                    // Maps the tracker's status enum to FlightTrackerStatus by constant name;
                    // valueOf throws IllegalArgumentException if no constant with that name
                    // exists.
                    segmentColorId = FlightTrackerStatus.valueOf(flightTracker.getStatusType().name()).getStatusColorId(flightTracker);
                    departureTimestamp = FlightTrackerUtils.getUpdatedTimezoneIndependentDepartureTime(flightTracker);
                    arrivalTimestamp = FlightTrackerUtils.getUpdatedTimezoneIndependentArrivalTime(flightTracker);
                }
                else if (travelSegment.isFlight()) {
                    // Flights without tracker data get the brand colour in place of a status
                    // colour.
                    segmentColorId = R.color.brand_blue;
                }

                // Add upcoming departure event.
                String timezone = travelSegment.getDeparturePlace().getTimeZoneIdForArithmetic();
                // Departure is judged in the departure place's zone; the today flag changes only
                // the description here, not the title as in the other builders.
                if (isUpcomingWithinADay(timezone, departureTimestamp) && !isCanceled) {
                    final boolean isSegmentStatusWithToday = isUpcomingWithinToday(timezone, departureTimestamp);
                    String flightDescription = constructFlightStatusDescription(context, flightTracker, travelSegment, isSegmentStatusWithToday);

                    // Passing true selects the departure form of the transit title.
                    final String eventTitle = TripEventTitles.getTransitEventTitle(context, travelSegment, true);
                    tripPreviewItems.add(new TripEventPreviewItem(eventTitle, departureTimestamp, flightDescription, segmentColorId, eventDetail.getTripEventId(), legIndex, segmentIndex));
                }

                // Add upcoming destination event.
                timezone = travelSegment.getArrivalPlace().getTimeZoneIdForArithmetic();
                if (isUpcomingWithinADay(timezone, arrivalTimestamp) && !isCanceled) {
                    final boolean isSegmentStatusWithToday = isUpcomingWithinToday(timezone, arrivalTimestamp);
                    String flightDescription = constructFlightStatusDescription(context, flightTracker, travelSegment, isSegmentStatusWithToday);

                    final String eventTitle = TripEventTitles.getTransitEventTitle(context, travelSegment, false);
                    // Both items of a segment share its colour, event id and leg and segment
                    // indexes, and only their title, time and description differ.
                    tripPreviewItems.add(new TripEventPreviewItem(eventTitle, arrivalTimestamp, flightDescription, segmentColorId, eventDetail.getTripEventId(), legIndex, segmentIndex));
                }
            }
        }
        return tripPreviewItems;
    }

    /**
     * Builds the status line: tracker data takes priority, then the scheduled format for flights;
     * a non-flight segment with no tracker data gets an empty string.
     */
    private static String constructFlightStatusDescription(final Context context, final FlightTrackerResponse flightTracker, final TransitTravelSegment travelSegment, final boolean todayBoolean) {
        String description = "";

        if (flightTracker != null) {
            // The short status text is computed from the same tracker response and passed into the
            // formatted string as its last argument.
            final String statusDescription = FlightTrackerStatus.valueOf(flightTracker.getStatusType().name()).getShortDescription(context, false, flightTracker);
            description = context.getString(R.string.FLIGHT_TRACKER_FLIGHT_INFO_AND_STATUS, flightTracker.getAirlineCode(),
                    flightTracker.getFlightNumber(), statusDescription);
        }
        else if (travelSegment.isFlight()) {
            // TextUtils.isEmpty is true for null or empty, and in that case the format without the
            // airline code is used, so the line starts with the carrier number.
            if (TextUtils.isEmpty(travelSegment.getMarketingAirlineCode())) {
                description = context.getString(R.string.FLIGHT_TRACKER_FLIGHT_INFO_AND_STATUS_WITHOUT_AIRLINE_CODE, travelSegment.getMarketingCarrierNumber(),
                        context.getString(R.string.TRIPS_STATUS_SCHEDULED));
            }
            else {
                description = context.getString(R.string.FLIGHT_TRACKER_FLIGHT_INFO_AND_STATUS, travelSegment.getMarketingAirlineCode(),
                        travelSegment.getMarketingCarrierNumber(),
                        context.getString(R.string.TRIPS_STATUS_SCHEDULED));
            }
        }

        // The tomorrow wrapper is applied only to flights, so a tracked non-flight segment keeps
        // its description unchanged even when its time is not today.
        if (!todayBoolean && travelSegment.isFlight()) {
            description = context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, description);
        }

        return description;
    }

    /**
     * Concatenates airline code, carrier number, departure airport code and departure timestamp
     * with no separator; for example "AB", "12", "XYZ" and 1000 give "AB12XYZ1000". A null part
     * becomes the text "null" through string concatenation, and the tracker map must use keys
     * built the same way.
     */
    public static String getKey(final TransitTravelSegment travelSegment) {
        return travelSegment.getMarketingAirlineCode() +
                travelSegment.getMarketingCarrierNumber() +
                travelSegment.getDepartureAirportCode() +
                travelSegment.getDepartureTimestamp();
    }

    /**
     * Check-in and check-out are tested independently against the hotel place's zone, so both can
     * yield items, with check-in added first.
     */
    private static List<TripEventPreviewItem> constructHotelEventPreviewItems(final Context context, final HotelDetails hotelDetails) {
        final List<TripEventPreviewItem> tripPreviewItems = new ArrayList<>();

        final long checkinTimestamp = hotelDetails.getCheckinTimestamp();
        final long checkoutTimestamp = hotelDetails.getCheckoutTimestamp();
        final String timeZoneId = hotelDetails.getPlace().getTimeZoneIdForArithmetic();

        if (isUpcomingWithinADay(timeZoneId, checkinTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(timeZoneId, checkinTimestamp);
            final String eventTitle = TripEventTitles.getHotelEventTitle(context, hotelDetails, true);
            // When the time is within a day but not today, the title is wrapped in the tomorrow
            // format; otherwise it is used as is.
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, checkinTimestamp, hotelDetails.getTripEventId()));
        }
        // Check-out has its own window test, so a stay whose check-in has already passed can still
        // contribute its check-out.
        if (isUpcomingWithinADay(timeZoneId, checkoutTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(timeZoneId, checkoutTimestamp);
            final String eventTitle = TripEventTitles.getHotelEventTitle(context, hotelDetails, false);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, checkoutTimestamp, hotelDetails.getTripEventId()));
        }
        return tripPreviewItems;
    }

    /**
     * Pickup and drop-off are each tested in their own place's zone, since a rental may be
     * returned somewhere else.
     */
    private static List<TripEventPreviewItem> constructCarEventPreviewItems(final Context context, final CarRentalDetails carRentalDetails) {
        final List<TripEventPreviewItem> tripPreviewItems = new ArrayList<>();

        final long pickupTimestamp = carRentalDetails.getPickupTimestamp();
        final long dropOffTimestamp = carRentalDetails.getDropoffTimestamp();
        final String pickUpTimeZoneId = carRentalDetails.getPickupPlace().getTimeZoneIdForArithmetic();
        final String dropOffTimeZoneId = carRentalDetails.getDropoffPlace().getTimeZoneIdForArithmetic();

        // Pickup is added before drop-off, so when both qualify, pickup is the one the caller can
        // pick first.
        if (isUpcomingWithinADay(pickUpTimeZoneId, pickupTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(pickUpTimeZoneId, pickupTimestamp);
            final String eventTitle = TripEventTitles.getCarEventTitle(context, carRentalDetails, true);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, pickupTimestamp, carRentalDetails.getTripEventId()));
        }
        if (isUpcomingWithinADay(dropOffTimeZoneId, dropOffTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(dropOffTimeZoneId, dropOffTimestamp);
            final String eventTitle = TripEventTitles.getCarEventTitle(context, carRentalDetails, false);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, dropOffTimestamp, carRentalDetails.getTripEventId()));
        }
        return tripPreviewItems;
    }

    /**
     * Start and end share the event's single place zone and are tested independently.
     */
    private static List<TripEventPreviewItem> constructCustomEventPreviewItems(final Context context, final CustomEventDetails customEventDetails) {
        final List<TripEventPreviewItem> tripPreviewItems = new ArrayList<>();

        final long startTimestamp = customEventDetails.getStartTimestamp();
        final long endTimestamp = customEventDetails.getEndTimestamp();
        final String timeZoneId = customEventDetails.getPlace().getTimeZoneIdForArithmetic();

        // Passing true selects the start form of the custom title, and false below selects the end
        // form.
        if (isUpcomingWithinADay(timeZoneId, startTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(timeZoneId, startTimestamp);
            final String eventTitle = TripEventTitles.getCustomEventTitle(context, customEventDetails, true);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, startTimestamp, customEventDetails.getTripEventId()));
        }
        if (isUpcomingWithinADay(timeZoneId, endTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(timeZoneId, endTimestamp);
            final String eventTitle = TripEventTitles.getCustomEventTitle(context, customEventDetails, false);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, endTimestamp, customEventDetails.getTripEventId()));
        }
        return tripPreviewItems;
    }

    /**
     * Only the start endpoint produces an item; a transportation event never contributes its end
     * time.
     */
    private static List<TripEventPreviewItem> constructTransportationEventPreviewItems(final Context context, final TransportationDetails transportationEventDetails) {
        final List<TripEventPreviewItem> tripPreviewItems = new ArrayList<>();

        final long startTimestamp = transportationEventDetails.getStartTimestamp();
        final String timeZoneId = transportationEventDetails.getStartPlace().getTimeZoneIdForArithmetic();

        // The window and today checks use the start place's zone.
        if (isUpcomingWithinADay(timeZoneId, startTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(timeZoneId, startTimestamp);
            final String eventTitle = TripEventTitles.getTransportationEventTitle(context, transportationEventDetails);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, startTimestamp, transportationEventDetails.getTripEventId()));
        }
        return tripPreviewItems;
    }

    /**
     * The drop-off time is treated as the start and the pickup time as the end, the reverse of the
     * car rental order, so drop-off is added first.
     */
    private static List<TripEventPreviewItem> constructParkingEventPreviewItems(final Context context, final ParkingEventDetails parkingEventDetails) {
        final List<TripEventPreviewItem> tripPreviewItems = new ArrayList<>();

        final long startTimestamp = parkingEventDetails.getDropoffTimestamp();
        final long endTimestamp = parkingEventDetails.getPickupTimestamp();

        String dropOffTimeZoneId;
        // When the drop-off zone id is empty, the place's zone is used; otherwise the explicit
        // drop-off zone takes precedence.
        if (StringUtils.isEmpty(parkingEventDetails.getDropoffTimeZoneId())) {
            dropOffTimeZoneId = parkingEventDetails.getPlace().getTimeZoneIdForArithmetic();
        }
        else {
            dropOffTimeZoneId = parkingEventDetails.getDropoffTimeZoneId();
        }

        String pickupTimeZoneId;
        // The pickup zone falls back to the place's zone in the same way, independently of the
        // drop-off choice.
        if (StringUtils.isEmpty(parkingEventDetails.getPickupTimeZoneId())) {
            pickupTimeZoneId = parkingEventDetails.getPlace().getTimeZoneIdForArithmetic();
        }
        else {
            pickupTimeZoneId = parkingEventDetails.getPickupTimeZoneId();
        }

        // Passing true selects the drop-off form of the parking title, and false below selects the
        // pickup form.
        if (isUpcomingWithinADay(dropOffTimeZoneId, startTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(dropOffTimeZoneId, startTimestamp);
            final String eventTitle = TripEventTitles.getParkingEventTitle(context, parkingEventDetails, true);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, startTimestamp, parkingEventDetails.getTripEventId()));
        }
        if (isUpcomingWithinADay(pickupTimeZoneId, endTimestamp)) {
            final boolean isEventStatusWithToday = isUpcomingWithinToday(pickupTimeZoneId, endTimestamp);
            final String eventTitle = TripEventTitles.getParkingEventTitle(context, parkingEventDetails, false);
            final String formattedEventTitle = isEventStatusWithToday ? eventTitle : context.getString(R.string.TRIPS_TOMORROW_EVENT_TITLE, eventTitle);
            tripPreviewItems.add(new TripEventPreviewItem(formattedEventTitle, endTimestamp, parkingEventDetails.getTripEventId()));
        }
        return tripPreviewItems;
    }

    private static boolean isUpcomingWithinADay(final String timeZoneId, final long timestamp) {
        // The current time is taken in the given zone while the timestamp is parsed with no zone
        // argument, and both are then passed to TripEventUtils for the one-day window test.
        return TripEventUtils.isUpcomingWithinADay(LocalDateTimes.now(timeZoneId), TripDateUtils.parseLocalDateTime(timestamp));
    }

    private static boolean isUpcomingWithinToday(final String timeZoneId, final long timestamp) {
        // Uses the same pairing of current time and parsed timestamp as the window check, but asks
        // TripEventUtils whether the event falls today; this picks the plain wording or the
        // tomorrow wording.
        return TripEventUtils.isUpcomingWithinToday(LocalDateTimes.now(timeZoneId), TripDateUtils.parseLocalDateTime(timestamp));
    }
}
