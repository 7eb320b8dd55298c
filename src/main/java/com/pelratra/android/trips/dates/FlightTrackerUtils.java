/*
 * Static helpers that turn a FlightTrackerResponse's gate times into epoch values, local
 * date-times and durations, check flights and dates against the accepted date windows, match a
 * response to a trip's transit segment, and build the tracker share URL. The "updated" getters
 * fall back to the scheduled gate time when no update is present. The "timezone independent"
 * getters keep the airport's local wall-clock time but relabel it as UTC, so UTC-based date checks
 * on the result see the local calendar date.
 */
package com.pelratra.android.trips.dates;

import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.time.LocalDateTimes;
import org.koin.java.KoinJavaComponent;

public final class FlightTrackerUtils {

    private FlightTrackerUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * withZoneSameLocal keeps the wall-clock fields and swaps the zone, so a 14:30 arrival in a
     * UTC+2 zone yields the epoch millis of 14:30 UTC, two hours after the real instant; the
     * result suits local-date comparisons, not elapsed-time arithmetic.
     */
    public static long getScheduledTimezoneIndependentArrivalTime(FlightTrackerResponse flightTrackerResponse) {
        return ZonedDateTimes
                .ofMillisInZoneId(flightTrackerResponse.getScheduledArrivalGateTime(), flightTrackerResponse.getArrivalTimeZoneId())
                .withZoneSameLocal(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
    }

    /**
     * Same relabelling as the arrival variant, using the scheduled departure time and the
     * departure zone.
     */
    public static long getScheduledTimezoneIndependentDepartureTime(FlightTrackerResponse flightTrackerResponse) {
        return ZonedDateTimes
                .ofMillisInZoneId(flightTrackerResponse.getScheduledDepartureGateTime(), flightTrackerResponse.getDepartureTimeZoneId())
                .withZoneSameLocal(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
    }

    /**
     * Builds a new formatter on each call for a four-digit year followed by a two-digit month and
     * a two-digit day, with no separators; isSupportedByFlightstats parses server date strings
     * with it.
     */
    public static DateTimeFormatter getServerDateFormat() {
        return DateTimeFormatter.ofPattern("yyyyMMdd");
    }

    /**
     * Produces a path of the form /tracker/CARRIER-NUMBER/DATE, with the date rendered by
     * DateStrings, and has the AppConfig resolved from Koin turn it into a server URL.
     */
    public static String getShareLinkDetails(String carrierCode, String flightCode, LocalDate departureDate) {
        String format = String.format("/tracker/%s-%s/%s", carrierCode, flightCode, DateStrings.toString(departureDate));
        return KoinJavaComponent.<AppConfig>get(AppConfig.class).getServerUrl(format);
    }

    public static LocalDateTime getUpdatedArrivalDateTime(FlightTrackerResponse flightTrackerResponse) {
        long updatedArrivalTime = getUpdatedArrivalTime(flightTrackerResponse);
        return LocalDateTimes.ofMillisInZoneId(updatedArrivalTime, flightTrackerResponse.getArrivalTimeZoneId());
    }

    /**
     * Returns the updated gate time when present, otherwise the scheduled one; the result is
     * unboxed to a primitive long.
     */
    private static long getUpdatedArrivalTime(FlightTrackerResponse flightTrackerResponse) {
        return flightTrackerResponse.getUpdatedArrivalGateTime() == null ?
                flightTrackerResponse.getScheduledArrivalGateTime() : flightTrackerResponse.getUpdatedArrivalGateTime();
    }

    public static LocalDateTime getUpdatedDepartureDateTime(FlightTrackerResponse flightTrackerResponse) {
        long updatedDepartureTime = getUpdatedDepartureTime(flightTrackerResponse);
        return LocalDateTimes.ofMillisInZoneId(updatedDepartureTime, flightTrackerResponse.getDepartureTimeZoneId());
    }

    /**
     * Same fallback as getUpdatedArrivalTime, for the departure side.
     */
    private static long getUpdatedDepartureTime(FlightTrackerResponse flightTrackerResponse) {
        return flightTrackerResponse.getUpdatedDepatureGateTime() == null ?
                flightTrackerResponse.getScheduledDepartureGateTime() : flightTrackerResponse.getUpdatedDepatureGateTime();
    }

    /**
     * Subtracts the raw values, not the UTC-relabelled ones; each end falls back to its scheduled
     * time on its own, so an updated time can be paired with a scheduled one.
     */
    public static long getUpdatedFlightDuration(FlightTrackerResponse response) {
        return getUpdatedArrivalTime(response) - getUpdatedDepartureTime(response);
    }

    public static long getUpdatedTimezoneIndependentArrivalTime(FlightTrackerResponse flightTrackerResponse) {
        return ZonedDateTimes
                .ofMillisInZoneId(getUpdatedArrivalTime(flightTrackerResponse), flightTrackerResponse.getArrivalTimeZoneId())
                .withZoneSameLocal(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
    }

    public static long getUpdatedTimezoneIndependentDepartureTime(FlightTrackerResponse flightTrackerResponse) {
        return ZonedDateTimes
                .ofMillisInZoneId(getUpdatedDepartureTime(flightTrackerResponse), flightTrackerResponse.getDepartureTimeZoneId())
                .withZoneSameLocal(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
    }

    /**
     * Tests the relabelled departure time, so the date checked is the departure date in the
     * departure airport's own zone.
     */
    public static boolean isFlightOutOfValidRange(FlightTrackerResponse flightTrackerResponse) {
        long updatedTimezoneIndependentDepartureTime = getUpdatedTimezoneIndependentDepartureTime(flightTrackerResponse);
        return !isFlightWithinValidRange(updatedTimezoneIndependentDepartureTime);
    }

    /**
     * Both bounds are exclusive and the epoch is read as UTC: with today as day D, departure dates
     * D-1, D, D+1 and D+2 pass, while D-2 and D+3 fail. LocalDate.now() uses the device's default
     * zone.
     */
    public static boolean isFlightWithinValidRange(long epochMilli) {
        LocalDate departureDate = TripDateUtils.parseLocalDate(epochMilli);
        LocalDate minValidDate = LocalDate.now().minusDays(2);
        LocalDate maxValidDate = LocalDate.now().plusDays(3);
        return departureDate.isAfter(minValidDate) && departureDate.isBefore(maxValidDate);
    }

    /**
     * A match needs the same departure airport, the same departure date, and the same
     * carrier-plus-number string; the airport and the code are compared case-insensitively. The
     * response side takes its date from the scheduled departure, the segment side from the UTC
     * date of its timestamp.
     */
    public static boolean isSameFlight(FlightTrackerResponse flightTrackerResponse, TransitTravelSegment item) {
        long departureTimestamp = item.getDepartureTimestamp();
        String departureAirport = item.getDepartureAirportCode();
        String eventCarrierCode = item.getMarketingAirlineCode();
        String eventFlightNumber = item.getMarketingCarrierNumber();

        boolean isSameDepartureAirport = flightTrackerResponse.getDepartureAirportCode().equalsIgnoreCase(departureAirport);

        LocalDate departureDate = flightTrackerResponse.getScheduledDepartureGateDateTime().toLocalDate();
        LocalDate eventDepartureDate = TripDateUtils.parseLocalDate(departureTimestamp);
        boolean isSameDepartureDate = departureDate.equals(eventDepartureDate);

        String carrierCodeAndFlightNumber = flightTrackerResponse.getAirlineCode() + flightTrackerResponse.getFlightNumber();
        String eventCarrierCodeAndFlightNumber = eventCarrierCode + eventFlightNumber;
        boolean isSameFlightCode = isSameDepartureDate && carrierCodeAndFlightNumber.equalsIgnoreCase(eventCarrierCodeAndFlightNumber);

        return isSameDepartureAirport && isSameFlightCode;
    }

    public static boolean isSupportedByFlightstats(String dateString) {
        // Throws DateTimeParseException when the string does not match the compact server format.
        LocalDate flightDate = LocalDate.parse(dateString, getServerDateFormat());
        return isSupportedByFlightstats(flightDate);
    }

    /**
     * The bound is exclusive, so every past date and dates up to two days ahead are accepted.
     */
    public static boolean isSupportedByFlightstats(LocalDate date) {
        return date.isBefore(LocalDate.now().plusDays(3));
    }

    /**
     * Both bounds are exclusive: dates from yesterday up to exactly one year from today pass.
     */
    public static boolean isWithinValidDateRange(LocalDate date) {
        LocalDate minValidDate = LocalDate.now().minusDays(2);
        LocalDate maxValidDate = LocalDate.now().plusYears(1).plusDays(1);
        return date.isAfter(minValidDate) && date.isBefore(maxValidDate);
    }
}
