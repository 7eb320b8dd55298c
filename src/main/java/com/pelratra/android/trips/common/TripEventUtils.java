/*
 * Static helpers for the trips screens: they pick flight segments and events out of a trip's event
 * details, test start times against the current time, build display strings and spans for event
 * times, seats and city names, and check booking and price state. Time-of-day labels come from
 * three fixed windows around 06:00, 15:00 and 21:00 that together run from midnight to
 * 23:59:59.999. Every method is static and keeps no state between calls. Each works only on its
 * arguments and on resources reached through the given Context or Koin, so calls may come in any
 * order.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.TextAppearanceSpan;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.core.util.SpanUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;
import com.pelratra.android.tracking.TrackingVertical;
import com.pelratra.android.trips.dates.FlightTrackerUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripUtils;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.koin.java.KoinJavaComponent;

public class TripEventUtils {

    /**
     * Centers of the three time-of-day windows used by getFormattedTimePeriod; each window spans
     * its center plus or minus the matching half-width below.
     */
    private static final LocalTime MORNING_MIDDLE = LocalTime.MIDNIGHT.plusHours(6);

    private static final LocalTime AFTERNOON_MIDDLE = LocalTime.MIDNIGHT.plusHours(15);

    private static final LocalTime EVENING_MIDDLE = LocalTime.MIDNIGHT.plusHours(21);

    /**
     * Half-widths in minutes: morning 06:00 ± 360 gives 00:00 to 12:00, afternoon 15:00 ± 180
     * gives 12:00 to 18:00, and evening 21:00 ± 180 gives 18:00 to midnight, so the windows meet
     * without gaps.
     */
    private static final int MORNING_PLUS_MINUS_MINUTES = 360;

    private static final int AFTERNOON_PLUS_MINUS_MINUTES = 180;

    private static final int EVENING_PLUS_MINUS_MINUTES = 180;


    /**
     * Holds only static helpers, so no instance is created.
     */
    private TripEventUtils() {
    }

    /**
     * Get the non-layover flight segments of the trip's flight events that are neither saved nor canceled.
     *
     * @param tripDetails The trip from which to extract flight segments
     * @return A list of flight segments.
     */
    public static List<TransitTravelSegment> getFlightSegmentsFromTheTrip(TripDetails tripDetails) {
        return getFlightSegmentsFromTheTrip(tripDetails, true);
    }

    /**
     * Get the non-layover flight segments of the trip's flight events that are neither saved nor canceled.
     *
     * @param tripDetails            The trip from which to extract flight segments
     * @param filterSegmentDateRange When true, will filter flights on the date range. When false, it returns all flight
     *                               segments.
     * @return A list of flight segments.
     */
    public static List<TransitTravelSegment> getFlightSegmentsFromTheTrip(TripDetails tripDetails, boolean filterSegmentDateRange) {
        // Runs the Rx chain synchronously on the calling thread through blockingGet, since
        // fromIterable has no scheduler. Events that are saved, canceled or not flights are
        // dropped first. Each remaining event is cast to TransitDetails, and its legs and then
        // their segments are flattened in order. Layovers are removed, and with the flag set only
        // segments whose departure passes FlightTrackerUtils.isFlightWithinValidRange stay. A trip
        // without matching events gives an empty list.
        return io.reactivex.rxjava3.core.Observable.fromIterable(tripDetails.getEventDetails())
                .filter(e -> e.isNotSavedEvent() && !e.isCanceled())

                .filter(e -> e.getType().isFlight())
                .cast(TransitDetails.class)

                .map(TransitDetails::getLegs) //
                .flatMapIterable(legs -> legs)

                .map(TransitLeg::getSegments) //
                .flatMapIterable(segments -> segments) //
                .filter(segment -> !segment.isLayover())
                .cast(TransitTravelSegment.class)
                .filter(segment -> !filterSegmentDateRange || FlightTrackerUtils.isFlightWithinValidRange(segment.departureTimestamp))
                .toList()
                .blockingGet();
    }

    /**
     * @param eventDetails Event details for a Flight (or non-Flight) event
     * @return True if given event details represent a Flight that is booked or not saved
     */
    private static boolean isValidFlight(EventDetails eventDetails) {
        // Booked flights pass even when marked saved, while unbooked flights pass only when not
        // saved. Any other event type gives false.
        return eventDetails.getType() == EventType.FLIGHT && (eventDetails.isBooked() || !eventDetails.isSavedEvent());
    }

    /**
     * Strict comparison: equal times give false.
     */
    static boolean isBeforeTime(LocalDateTime left, LocalDateTime right) {
        return left.isBefore(right);
    }

    public static boolean isUpcomingWithinToday(LocalDateTime now, LocalDateTime startRef) {
        // Both values must match on toLocalDate(), and the start must be strictly after now. A start equal
        // to now is not upcoming.
        return startRef.toLocalDate().equals(now.toLocalDate()) && isBeforeTime(now, startRef);
    }

    public static boolean isUpcomingWithinADay(LocalDateTime now, LocalDateTime startRef) {
        // The bound is the last minute of tomorrow: with now at 10:00 on day D, midnight of D plus
        // two days minus one minute is 23:59 on D+1. Both ends are strict, so a start exactly at
        // now or at 23:59 on D+1 is excluded.
        final LocalDateTime endOfTomorrow = LocalDateTime
                .of(now.toLocalDate(), LocalTime.MIDNIGHT)
                .plusDays(2)
                .minusMinutes(1);
        return now.isBefore(startRef) && startRef.isBefore(endOfTomorrow);
    }

    public static boolean containsWhiskyBooking(List<EventDetails> tripDayEventDetails) {
        // An empty list gives false; the first event with isWhisky set ends the scan with true.
        if (!tripDayEventDetails.isEmpty()) {
            for (EventDetails eventDetails : tripDayEventDetails) {
                if (eventDetails.isWhisky()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containsBookedEvent(List<EventDetails> eventDetails) {
        // Returns true on the first booked event; an empty list gives false.
        if (!com.pelratra.android.core.util.CollectionUtils.isEmpty(eventDetails)) {
            for (EventDetails event : eventDetails) {
                if (event.isBooked()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getTrackingLabel(EventDetails eventDetails) {
        String label = null;
        // Split flights use the hacker-fare label. Any type other than flight, hotel or car rental
        // falls through and returns null.
        switch (eventDetails.getType()) {
            case FLIGHT:
                label = eventDetails.isSplit() ? TrackingVertical.FLIGHT_HACKER_FARE.getLabel() : TrackingVertical.FLIGHT.getLabel();
                break;
            case HOTEL:
                label = TrackingVertical.HOTEL.getLabel();
                break;
            case CAR_RENTAL:
                label = TrackingVertical.CAR.getLabel();
                break;
        }
        return label;
    }

    public static List<String> getSeatNumbers(TransitTravelSegment segment) {
        String seatNumbers = segment.getSeatNumbers();
        // Null or empty input gives an empty list. Otherwise the string is cut at commas together
        // with any whitespace around them, so "12A, 12B ,12C" becomes [12A, 12B, 12C]. The list
        // from Arrays.asList is fixed-size.
        return TextUtils.isEmpty(seatNumbers) ? Collections.emptyList() : Arrays.asList(seatNumbers.split("\\s*,\\s*"));
    }

    public static String getCorrespondingSeatNumber(List<String> allSeatNumbers, int numberIndex) {
        String numberString = null;
        // A null list, or an index at or past the size, gives null instead of throwing, e.g. index
        // 2 on [12A, 12B].
        if (allSeatNumbers != null && allSeatNumbers.size() > numberIndex) {
            numberString = allSeatNumbers.get(numberIndex);
        }
        return numberString;
    }

    public static String getFormattedTimePeriod(Context context, long eventStartTime) {
        String formattedTimePeriod;
        // Windows are tried in the order morning, afternoon, evening. Starts are inclusive and
        // ends exclusive, so 12:00 is afternoon and 18:00 is evening. The error branch is reached
        // only for a time outside all three windows.
        if (isMorning(eventStartTime)) {
            formattedTimePeriod = context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_MORNING);
        } else if (isAfternoon(eventStartTime)) {
            formattedTimePeriod = context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_AFTERNOON);
        } else if (isEvening(eventStartTime)) {
            formattedTimePeriod = context.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_EVENING);
        } else {
            throw new AssertionError("Event falls in neither of the three time periods");
        }
        return formattedTimePeriod;
    }

    public static boolean watchedItemPriceRefreshAvailable(EventDetails eventDetails) {
        // Refresh is offered only for a watched item that is neither expired nor booked and whose
        // updated display price is not an info price.
        return !eventDetails.isExpired() && !eventDetails.isBooked() && !PriceUtils.isInfoPrice(TripUtils.getUpdatedDisplayPrice(eventDetails));
    }

    public static boolean hasText(String text) {
        // Null, empty and all-whitespace strings give false. The scan stops at the first character
        // that Character.isWhitespace rejects.
        if (text == null) {
            return false;
        }
        final int strLen = text.length();
        for (int i = 0; i < strLen; i++) {
            if (isNotWhitespace(text, i)) {
                return true;
            }
        }
        return false;
    }

    private static boolean noneHaveText(String... strings) {
        // Returns true when no argument has text, including when none are passed. The loop does
        // not stop early, so every argument is checked.
        boolean availableForFlightTracker = true;
        for (String currentAttribute : strings) {
            if (hasText(currentAttribute)) {
                availableForFlightTracker = false;
            }
        }
        return availableForFlightTracker;
    }

    private static boolean isNotWhitespace(String text, int i) {
        return !Character.isWhitespace(text.charAt(i));
    }

    private static boolean isMorning(long eventStartTime) {
        final LocalTime eventLocalTime = TripDateUtils.parseLocalTime(eventStartTime);
        // Morning runs from 00:00 inclusive to 12:00 exclusive.
        final LocalTime morningEnd = MORNING_MIDDLE.plusMinutes(MORNING_PLUS_MINUS_MINUTES);
        final LocalTime morningStart = MORNING_MIDDLE.minusMinutes(MORNING_PLUS_MINUS_MINUTES);
        return eventLocalTime.compareTo(morningStart) >= 0 && eventLocalTime.compareTo(morningEnd) < 0;
    }

    private static boolean isAfternoon(long eventStartTime) {
        final LocalTime eventLocalTime = TripDateUtils.parseLocalTime(eventStartTime);
        final LocalTime afternoonEnd = AFTERNOON_MIDDLE.plusMinutes(AFTERNOON_PLUS_MINUS_MINUTES);
        final LocalTime afternoonStart = AFTERNOON_MIDDLE.minusMinutes(AFTERNOON_PLUS_MINUS_MINUTES);
        return eventLocalTime.compareTo(afternoonStart) >= 0 && eventLocalTime.compareTo(afternoonEnd) < 0;
    }

    private static boolean isEvening(long eventStartTime) {
        final LocalTime eventLocalTime = TripDateUtils.parseLocalTime(eventStartTime);
        // 21:00 plus 180 minutes wraps to 00:00, which would put the upper bound below every time.
        // Subtracting one millisecond gives 23:59:59.999, and that bound is compared inclusively.
        final LocalTime eveningEnd = EVENING_MIDDLE.plusMinutes(EVENING_PLUS_MINUS_MINUTES).minus(1, ChronoUnit.MILLIS);
        final LocalTime eveningStart = EVENING_MIDDLE.minusMinutes(EVENING_PLUS_MINUS_MINUTES);
        return eventLocalTime.compareTo(eveningEnd) <= 0 && eventLocalTime.compareTo(eveningStart) >= 0;
    }

    // Removes a parenthesized part of at least two characters together with the whitespace before it.
    public static String getFlightCityName(String city) {
        // The match is greedy and runs to the last closing parenthesis: "Paris (CDG)" becomes
        // "Paris", "A (B) C (D)" becomes "A", and "Rome (X)" stays unchanged.
        return city.replaceAll("\\s+\\(.{2,}\\)", "");
    }

    public static boolean isEmpty(BookingDetail bookingDetail) {
        // A null detail counts as empty.
        if (bookingDetail == null) {
            return true;
        }

        // Empty means a zero booking timestamp and no text in any of the five string fields; one
        // filled field makes the detail non-empty.
        return bookingDetail.getBookingTimestamp() == 0
                && noneHaveText(
                bookingDetail.getMerchantName(),
                bookingDetail.getMerchantSite(),
                bookingDetail.getPhoneNumber(),
                bookingDetail.getReferenceNumber(),
                bookingDetail.getTotalCost()
        );
    }

    public static CharSequence getFormattedArrivalTimeWithNextDay(Context context, TransitLeg leg) {
        String formattedTime = TripDateFormatter.hoursAndMinutes(leg.getLastSegment().getArrivalTimestamp());
        // When arrival is not on the departure day, a signed day count is appended and styled. A
        // time of 08:15 with daysLater 1 gives "08:15 +1", and the span starting at
        // formattedTime.length() + 1 skips the space so it covers only "+1". Same-day arrivals
        // return the plain time string.
        if (!leg.isArrivalSameDayAsDeparture()) {
            int daysLater = leg.getDaysBetweenDepartureArrival();
            String formattedString = String.format(Locale.getDefault(), "%s %+d", formattedTime, daysLater);
            SpannableStringBuilder builder = new SpannableStringBuilder(formattedString);
            builder.setSpan(
                    new TextAppearanceSpan(context, R.style.FlightLegNextDayAnnotationHighlight),
                    formattedTime.length() + 1,
                    formattedString.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return builder;
        }
        return formattedTime;
    }

    public static CharSequence getFormattedEventTime(long timestamp, Context context) {
        final LocalDateTime timestampDateTime = TripDateUtils.parseLocalDateTime(timestamp);
        final CharSequence formattedTime;
        // The 12-hour branch formats the hour-minute pattern and the AM/PM marker (pattern "a")
        // separately. It passes both, with a pixel size from a dimension resource, to SpanUtils,
        // which gives a CharSequence with spans. The 24-hour branch returns a plain string.
        if (DateFormat.is24HourFormat(context)) {
            formattedTime = timestampDateTime.format(DateTimeFormatter.ofPattern(context.getString(R.string.TWENTY_FOUR_HOUR_TIME)));
        } else {
            final String hourMinuteString = timestampDateTime.format(DateTimeFormatter.ofPattern(context.getString(R.string.TWELVE_HOUR_TIME)));
            final String timePeriodString = timestampDateTime.format(DateTimeFormatter.ofPattern("a"));
            final int timePeriodFontSize = context.getResources().getDimensionPixelSize(R.dimen.tripEventViewTimePeriodFontSize);
            formattedTime = SpanUtils.makeSubstringWithCustomFontSize(hourMinuteString, timePeriodString, timePeriodFontSize);
        }
        return formattedTime;
    }

    public static String getFormattedUpcomingEventTime(Context context, long timestamp) {
        final LocalDateTime timestampDateTime = TripDateUtils.parseLocalDateTime(timestamp);
        final String formattedTime;
        // Uses the same patterns as getFormattedEventTime but returns a plain String, without the
        // separate AM/PM marker.
        if (DateFormat.is24HourFormat(context)) {
            formattedTime = timestampDateTime.format(DateTimeFormatter.ofPattern(context.getString(R.string.TWENTY_FOUR_HOUR_TIME)));
        } else {
            formattedTime = timestampDateTime.format(DateTimeFormatter.ofPattern(context.getString(R.string.TWELVE_HOUR_TIME)));
        }
        return formattedTime;
    }

    public static EventDetails getEventDetails(int tripEventId, List<EventDetails> eventDetails) {
        EventDetails bookingDetails = null;
        // Returns the first event with a matching id, or null when none matches.
        for (EventDetails currentEvent : eventDetails) {
            if (currentEvent.getTripEventId() == tripEventId) {
                bookingDetails = currentEvent;
                break;
            }
        }
        return bookingDetails;
    }

    public static List<EventDetails> getEventDetailsList(List<Integer> confirmationIds, List<EventDetails> eventDetails) {
        List<EventDetails> eventDetailsList = new ArrayList<>();
        // The result has one entry per id, in input order. An id with no match adds null, and a
        // repeated id adds the same event again. Each lookup scans the whole list.
        for (int confirmationId : confirmationIds) {
            eventDetailsList.add(getEventDetails(confirmationId, eventDetails));
        }
        return eventDetailsList;
    }

    public static EventFragment getEventFragment(List<TripDay> tripDays, int tripEventId) {
        EventFragment eventFragment = null;
        // Days and their fragments are searched in order, and the found flag breaks the outer loop
        // at the first match. No match gives null.
        for (TripDay tripDay : tripDays) {
            boolean found = false;
            for (EventFragment fragment : tripDay.getFragments()) {
                if (fragment.getTripEventId() == tripEventId) {
                    eventFragment = fragment;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        return eventFragment;
    }

    public static ArrayList<Integer> extractEventIds(List<EventDetails> tripDayEventDetails) {
        ArrayList<Integer> eventIds = new ArrayList<>();
        // Ids keep the order of the input list, duplicates included.
        for (EventDetails currentEvent : tripDayEventDetails) {
            eventIds.add(currentEvent.getTripEventId());
        }
        return eventIds;
    }

    public static boolean tripHasSavedEvents(TripDetails tripDetails) {
        boolean hasSavedEvents = false;
        for (EventDetails currentEvent : tripDetails.getEventDetails()) {
            // Only saved events that are not booked count; a booked saved event does not.
            if (currentEvent.isSavedEvent() && !currentEvent.isBooked()) {
                hasSavedEvents = true;
            }
        }
        return hasSavedEvents;
    }

    public static String getCheckinFormattedTime(Context context, long checkinTime) {
        // LocalizedStrings is resolved from Koin on every call, and the time formatted by
        // getFormattedEventTime fills the string's argument.
        return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_CHECKIN_AFTER, getFormattedEventTime(checkinTime, context));
    }

    public static String getCheckoutFormattedTime(Context context, long checkoutTime) {
        return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_CHECKOUT_BY, getFormattedEventTime(checkoutTime, context));
    }

    public static int getSplitProviderCount(FlightPollResponse flightPollResponse) {
        int splitProviderCount = 0;
        // Only the first provider of the first raw result is inspected. The caller passes only a
        // poll with results; an empty provider list makes get(0) throw. A non-split one gives 0.
        FlightProvider flightProvider = flightPollResponse.getRawResults().get(0).getProviders().get(0);
        if (flightProvider.isSplit()) {
            // The count is the number of split providers listed on that first provider.
            splitProviderCount = flightProvider.getSplitProviders().size();
        }
        return splitProviderCount;
    }
}
