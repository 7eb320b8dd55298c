/*
 * Parses a car search deeplink eagerly in its constructor, so buildRequest and getResultId only
 * read the fields it filled. Each path segment is offered to the location, date-time and result-id
 * readers in turn. The first location or date seen becomes the pickup, and later ones become the
 * dropoff. Missing dates fall back to the coming weekend, and missing locations fall back to plain
 * address segments at fixed positions. buildRequest returns null when a pickup location or either
 * date is still absent.
 */
package com.pelratra.android.deeplink;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for parsing a car search deeplink URI.
 */
public class CarSearchUriParser {

    /**
     * A segment ending in "-c" plus digits is read as a city, and one ending in "-a" plus digits
     * as an airport. A date segment is yyyy-MM-dd, optionally followed by "-<hour>h", and anything
     * after that is ignored.
     */
    private static final Pattern CITY_ID_PATTERN = Pattern.compile("-c[0-9]+$");
    private static final Pattern AIRPORT_CODE_PATTERN = Pattern.compile("-a[0-9]+$");
    private static final Pattern DATE_TIME_PATTERN = Pattern.compile("([0-9]{4}-[0-9]{2}-[0-9]{2})(?:-([0-9]{1,2})h)?.*");

    private static final int PICKUP_ADDRESS_POSITION = 1;
    private static final int DROPOFF_ADDRESS_POSITION = 2;
    private static final int DEFAULT_MINUTE_OF_HOUR = 0;
    /**
     * Both times stay at 12:00 unless a date segment carries an hour.
     */
    private static final int DEFAULT_HOUR_OF_DAY = 12;

    private final Uri uri;

    private CarSearchLocationParams pickupLocation;
    private LocalDate pickupDate;
    private LocalTime pickupTime;
    private CarSearchLocationParams dropoffLocation;
    private LocalDate dropoffDate;
    private LocalTime dropoffTime;
    private String encodedInitialFilterState;
    private String resultId;

    /**
     * Constructor.
     *
     * @param uri The full deeplink URI.
     */
    public CarSearchUriParser(Uri uri) {
        this.uri = uri;
        pickupTime = LocalTime.of(DEFAULT_HOUR_OF_DAY, DEFAULT_MINUTE_OF_HOUR);
        dropoffTime = LocalTime.of(DEFAULT_HOUR_OF_DAY, DEFAULT_MINUTE_OF_HOUR);
        parseUri();
    }

    private CarSearchLocationParams parseAddressLocation(String address) {
        return new CarSearchLocationParams.Builder()
                .setDisplayName(address)
                .setSearchFormPrimary(address)
                .setAddress(address)
                .build();
    }

    /**
     * "XYZ-a123" splits into airport code "XYZ" and city id "123".
     */
    private CarSearchLocationParams parseAirportLocation(String airportCode) {
        String[] parts = airportCode.split("-a");
        String airportApiCodeParam = parts[0];
        String cityIdParam = parts[1];

        return new CarSearchLocationParams.Builder()
                .setDisplayName(airportApiCodeParam)
                .setSearchFormPrimary(airportApiCodeParam)
                .setAirportCode(airportApiCodeParam)
                .setCityId(cityIdParam)
                .build();
    }

    private CarSearchLocationParams parseCityLocation(String cityId) {
        // The lookahead cuts only at a "-c" followed by digits up to the end, so "Big-city-c42"
        // gives name "Big-city" and id "42".
        String[] parts = cityId.split("-c(?=[0-9]+$)");
        String cityNameParam = parts[0];
        String cityIdParam = parts[1];
        String cleanCityNameParam = DeepLinkHandler.cleanUpDisplayName(cityNameParam);
        return new CarSearchLocationParams.Builder()
                .setDisplayName(cleanCityNameParam)
                .setSearchFormPrimary(cleanCityNameParam)
                .setCityId(cityIdParam)
                .build();
    }

    private void parseUri() {
        for (String segment : uri.getPathSegments()) {
            readLocation(segment);
            readDateTime(segment);
            readResultId(segment);
        }

        // Both dates are null only when no segment matched the date pattern, because the first
        // match always fills pickupDate. TemporalAdjusters.next is strictly after, so on a Friday
        // the pickup is the following Friday and the dropoff the Sunday after it.
        if (pickupDate == null && dropoffDate == null) {
            // for links with no dates, default to this weekend
            pickupDate = LocalDate.now()
                    .with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
            dropoffDate = pickupDate
                    .with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        }

        // With no city or airport segment, the segment at index 1 is taken verbatim as the pickup
        // address.
        if (pickupLocation == null && uri.getPathSegments().size() > PICKUP_ADDRESS_POSITION) {
            pickupLocation = parseAddressLocation(uri.getPathSegments().get(PICKUP_ADDRESS_POSITION));
        }

        // Index 2 becomes the dropoff address only if no dropoff was parsed and that segment is
        // not a date. Every other case, including one where a dropoff was already parsed, copies
        // the pickup when the pickup has an address.
        if (dropoffLocation == null
                && uri.getPathSegments().size() > DROPOFF_ADDRESS_POSITION
                && !DATE_TIME_PATTERN.matcher(uri.getPathSegments().get(DROPOFF_ADDRESS_POSITION)).matches()) {
            dropoffLocation = parseAddressLocation(uri.getPathSegments().get(DROPOFF_ADDRESS_POSITION));
        } else if (pickupLocation != null && pickupLocation.hasAddress()) {
            dropoffLocation = pickupLocation;
        }

        encodedInitialFilterState = uri.getQueryParameter("fs");
    }

    /**
     * The first match fills pickupDate, so each later date segment overwrites the dropoff and the
     * last one wins. A segment without an hour keeps the time already held.
     */
    private void readDateTime(String segment) {
        Matcher matcher = DATE_TIME_PATTERN.matcher(segment);
        if (matcher.matches()) {
            LocalDate date = DateStrings.fromString(matcher.group(1));
            LocalTime time = matcher.group(2) == null ? null : parseTime(matcher.group(2));
            if (pickupDate == null) {
                pickupDate = date;
                pickupTime = time == null ? pickupTime : time;
            } else {
                dropoffDate = date;
                dropoffTime = time == null ? dropoffTime : time;
            }
        }
    }

    /**
     * The city check runs before the airport check. Every location after the first overwrites the
     * dropoff.
     */
    private void readLocation(String segment) {
        if (CITY_ID_PATTERN.matcher(segment).find()) {
            CarSearchLocationParams location = parseCityLocation(segment);
            if (pickupLocation == null) {
                pickupLocation = location;
            } else {
                dropoffLocation = location;
            }
        } else if (AIRPORT_CODE_PATTERN.matcher(segment).find()) {
            CarSearchLocationParams location = parseAirportLocation(segment);
            if (pickupLocation == null) {
                pickupLocation = location;
            } else {
                dropoffLocation = location;
            }
        }
    }

    private void readResultId(String segment) {
        if (segment.startsWith("crid-")) {
            // Strips the five-character "crid-" prefix, so "crid-abc" yields "abc". A later such
            // segment replaces an earlier one.
            resultId = segment.substring(5);
        }
    }

    private LocalTime parseTime(String hour) {
        // An hour outside 0 to 23, such as "30h", makes LocalTime.of throw DateTimeException.
        return LocalTime.of(Integer.parseInt(hour), DEFAULT_MINUTE_OF_HOUR);
    }

    /**
     * Build the car search request from the provided deeplink URI.
     *
     * @return A new car search request.
     */
    public StreamingCarSearchRequest buildRequest() {
        // The times can't be null, since they start at 12:00 and are only replaced by parsed
        // values. A null return therefore means there is no pickup location, or the link held just
        // one date segment.
        if (pickupLocation == null || pickupDate == null || pickupTime == null || dropoffDate == null || dropoffTime == null) {
            return null;
        }

        if (dropoffLocation == null) {
            // A missing dropoff falls back to the pickup location, giving a same-location rental.
            dropoffLocation = pickupLocation;
        }

        return new StreamingCarSearchRequest(pickupLocation, pickupDate, pickupTime, dropoffLocation, dropoffDate, dropoffTime, null,
                encodedInitialFilterState, SearchPageType.FRONT_DOOR);
    }

    /**
     * Return the ID of the target result if available.
     *
     * @return target result ID
     */
    @Nullable
    public String getResultId() {
        return resultId;
    }
}
