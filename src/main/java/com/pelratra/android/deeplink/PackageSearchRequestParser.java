/*
 * Maps a package deeplink's path segments, read at fixed positions, into a package search request.
 * Position 1 is the destination, 2 the start date, 3 the return date or flex day count, 4 the
 * duration, 5 the adults, 6 the children's ages and 7 the origin; position 0 is never read.
 * buildRequest drives the helpers, each reading straight from the list, and adds the app's
 * currency and the encoded filter state. Bad numbers, dates, destinations or child lists throw,
 * and a list shorter than eight entries throws IndexOutOfBoundsException.
 */
package com.pelratra.android.deeplink;

import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import com.pelratra.android.streamingsearch.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategyUtils;

import java.time.LocalDate;

import java.util.List;

public class PackageSearchRequestParser {

    private static final int INDEX_DESTINATION = 1;
    private static final int INDEX_START_DATE = 2;
    private static final int INDEX_RETURN_DATE = 3;
    private static final int INDEX_DURATION = 4;
    private static final int INDEX_ADULTS = 5;
    private static final int INDEX_CHILDREN = 6;
    private static final int INDEX_ORIGIN = 7;

    /**
     * The list is kept by reference, so changes the caller makes to it before buildRequest runs
     * affect the parse.
     */
    private final List<String> pathSegments;
    private final String encodedInitialFilterState;

    public PackageSearchRequestParser(List<String> pathSegments, String encodedInitialFilterState) {
        this.pathSegments = pathSegments;
        this.encodedInitialFilterState = encodedInitialFilterState;
    }

    private int parseAdults(List<String> pathSegments) {
        String adults = pathSegments.get(INDEX_ADULTS);
        return Integer.parseInt(adults);
    }

    private PackageSearchDestinationParams parseDestination(List<String> pathSegments) {
        String destination = pathSegments.get(INDEX_DESTINATION);

        // The split happens only at the last dash whose remainder is word characters to the end,
        // so "Big-City-ABC" gives name "Big-City" and code "ABC". A segment with no dash gives one
        // part and throws.
        String[] explodedDestinations = destination.split("-(?=\\w+$)");
        if (explodedDestinations.length != 2) {
            throw new IllegalArgumentException("Invalid package destination " + destination);
        }
        String cleanedUpName = DeepLinkHandler.cleanUpDisplayName(explodedDestinations[0]);
        return new PackageSearchDestinationParams.Builder()
                .setDisplayName(cleanedUpName)
                .setSearchFormPrimary(cleanedUpName)
                .setDestinationCode(explodedDestinations[1])
                .build();
    }

    private PackageFlexDateStrategy parseExactOrGermanFlexStrategy(List<String> pathSegments) {
        DateRange dateRange = DateRange.create(parseStartDate(pathSegments), parseReturnDate(pathSegments));
        // How the duration segment is read here is left to PackageFlexDateStrategyUtils.
        return PackageFlexDateStrategyUtils.getExactOrGermanFlexDateStrategy(dateRange, pathSegments.get(INDEX_DURATION));
    }

    private PackageFlexDateStrategy parseFlexDateStrategy(List<String> pathSegments) {
        // matches needs the whole segment to be one digit, so "3" selects French flex days. "12"
        // or a date takes the exact path, where anything other than a canonical date fails to
        // parse.
        boolean isFrenchFlexDates = pathSegments.get(INDEX_RETURN_DATE).matches("\\d");
        if (isFrenchFlexDates) {
            return parseFrenchFlexStrategy(pathSegments);
        } else {
            return parseExactOrGermanFlexStrategy(pathSegments);
        }
    }

    private PackageFlexDateStrategy parseFrenchFlexStrategy(List<String> pathSegments) {
        LocalDate startDate = parseStartDate(pathSegments);
        // Only the first comma-separated value counts, so a duration of "7,9" yields 7. The end
        // date is the start plus 7 days, and the digit at index 3 gives the flex days.
        int durationSegment = Integer.parseInt(pathSegments.get(INDEX_DURATION).split(",")[0]);
        int flexDays = Integer.parseInt(pathSegments.get(INDEX_RETURN_DATE));
        LocalDate endDate = startDate.plusDays(durationSegment);
        return new FrenchFlexDaysStrategy(flexDays, DateRange.create(startDate, endDate));
    }

    private PackageSearchOriginParams parseOrigin(List<String> pathSegments) {
        String segment = pathSegments.get(INDEX_ORIGIN);
        // The single origin segment fills the display name, form text, airport code and API code
        // alike.
        return new PackageSearchOriginParams.Builder()
                .setDisplayName(segment)
                .setSearchFormPrimary(segment)
                .setAirportCode(segment)
                .setAirportApiCode(segment)
                .build();
    }

    private LocalDate parseReturnDate(List<String> pathSegments) {
        return LocalDate.parse(pathSegments.get(INDEX_RETURN_DATE), DateStrings.CANONICAL_DATE_FORMATTER);
    }

    private LocalDate parseStartDate(List<String> pathSegments) {
        return LocalDate.parse(pathSegments.get(INDEX_START_DATE), DateStrings.CANONICAL_DATE_FORMATTER);
    }

    public StreamingPackageSearchRequest buildRequest() {
        PackageSearchOriginParams originParam = parseOrigin(pathSegments);
        PackageSearchDestinationParams destination = parseDestination(pathSegments);
        PackageFlexDateStrategy flexDateStrategy = parseFlexDateStrategy(pathSegments);
        int adults = parseAdults(pathSegments);
        String children = pathSegments.get(INDEX_CHILDREN);
        // split drops trailing empty strings, so "4,7," gives two parts and throws just like
        // "4,7". "4,7,9" gives ages 4, 7 and 9.
        String[] childrenArray = children.split(",");
        if (childrenArray.length != 3) {
            throw new IllegalArgumentException("should have ages for exactly 3 children, segment=" + children);
        }
        int childAge0 = Integer.parseInt(childrenArray[0]);
        int childAge1 = Integer.parseInt(childrenArray[1]);
        int childAge2 = Integer.parseInt(childrenArray[2]);
        // The currency is read from app settings when the request is built, not from the link.
        String currencyCode = AppSettings.getCurrencyCode();
        return new StreamingPackageSearchRequest(originParam, destination, flexDateStrategy, adults, childAge0, childAge1, childAge2,
                currencyCode, encodedInitialFilterState);
    }
}
