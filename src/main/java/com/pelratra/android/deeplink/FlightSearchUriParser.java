/*
 * Reads a flight deep link's path segments into per-leg lists and into passenger, cabin and
 * result-id fields, then assembles a StreamingFlightSearchRequest. The constructor parses at once
 * and tests every segment against every reader, so buildRequest and getResultId only read and
 * adjust that state. The leg lists are index-aligned: the origin, destination, date and flex
 * option at position i form leg i. buildRequest turns one airport pair with two dates into a round
 * trip, and returns null unless all four lists end with the same non-zero length.
 */
package com.pelratra.android.deeplink;

import android.net.Uri;

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

/**
 * Parses flight search deep link Uri objects into a search request.
 */
public class FlightSearchUriParser {

    private static final Integer ADULT_COUNT_DEFAULT = 1;
    /**
     * Matches a segment that starts with four, two and two digits separated by dashes; the
     * trailing .* lets a flexible-date suffix follow.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}.*");
    private List<FlightSearchAirportParams> origins;
    private List<FlightSearchAirportParams> destinations;
    private List<LocalDate> departureDates;
    private List<DatePickerFlexibleDateOption> departureFlexOptions;
    private int adultsCount;
    private int studentsCount;
    private int seniorsCount;
    private int youthsCount;
    private int childrenCount;
    private int seatInfantsCount;
    private int lapInfantsCount;
    private CabinClass cabinClass;
    private String resultId;
    private String encodedInitialFilterState;

    /**
     * Groups 1 and 4 are the origin and destination codes. Groups 2 and 5 are an optional
     * lowercase letter that forms the API code, and groups 3 and 6 the optional ,nearby flag, as
     * in BOSc,nearby-LAX.
     */
    private static final Pattern AIRPORTS_PATTERN =
            Pattern.compile("([A-Z]{3})([a-z])?(,nearby)?-([A-Z]{3})([a-z])?(,nearby)?");
    private final Uri uri;

    public FlightSearchUriParser(Uri uri) {
        this.uri = uri;
        this.origins = new ArrayList<>();
        this.destinations = new ArrayList<>();
        this.departureDates = new ArrayList<>();
        this.departureFlexOptions = new ArrayList<>();
        this.adultsCount = 0;
        this.studentsCount = 0;
        this.seniorsCount = 0;
        this.youthsCount = 0;
        this.childrenCount = 0;
        this.seatInfantsCount = 0;
        this.lapInfantsCount = 0;
        this.cabinClass = CabinClass.ECONOMY;
        this.resultId = null;
        this.encodedInitialFilterState = null;
        // Parsing runs inside the constructor, so the fields are complete once it returns; the
        // defaults above stand for anything the link omits.
        parseUri();
    }

    public StreamingFlightSearchRequest buildRequest() {
        // Example: one BOS-LAX segment with two date segments gives lists of sizes 1, 1, 2 and 2.
        // Augmenting yields origins BOS, LAX and destinations LAX, BOS, so the two legs are
        // BOS-LAX and LAX-BOS.
        if (isSimpleRequest()) {
            augmentParamsForSimpleRequest();
        }

        // Null tells the caller the link cannot form a search, for example two airport pairs with
        // only one date segment.
        if (isInvalidRequest()) {
            return null;
        }

        // Children, youths and infants are left out of this sum, so a link naming only children
        // still gets one default adult.
        final int passengerCount = adultsCount + studentsCount + seniorsCount;

        PtcParams ptcInf = new PtcParams.PtcParamsBuilder()
                .setAdultsCount(passengerCount > 0 ? adultsCount : ADULT_COUNT_DEFAULT)
                .setStudentsCount(studentsCount)
                .setSeniorsCount(seniorsCount)
                .setYouthsCount(youthsCount)
                .setChildrenCount(childrenCount)
                .setSeatInfantsCount(seatInfantsCount)
                .setLapInfantsCount(lapInfantsCount)
                .buildSafe(PtcParams.singleAdult());

        List<StreamingFlightSearchRequestLeg> legs = buildLegs();

        return new StreamingFlightSearchRequest(ptcInf,
                cabinClass,
                legs,
                encodedInitialFilterState,
                SearchPageType.FRONT_DOOR);
    }

    /**
     * Matches a round trip given as a single airport pair; the default Friday and Sunday dates
     * also satisfy the date half.
     */
    private boolean isSimpleRequest() {
        return origins.size() == 1
                && destinations.size() == 1
                && departureDates.size() == 2
                && departureFlexOptions.size() == 2;
    }

    /**
     * The order matters: origins gains the first destination before destinations reads
     * origins.get(0), which is still the first origin, so the second leg reverses the first.
     */
    private void augmentParamsForSimpleRequest() {
        origins.add(destinations.get(0));
        destinations.add(origins.get(0));
    }

    /**
     * buildLegs reads all four lists by a shared index, so each list needs exactly one entry per
     * leg.
     */
    private boolean isInvalidRequest() {
        return origins.size() < 1
                || destinations.size() != origins.size()
                || departureDates.size() != origins.size()
                || departureFlexOptions.size() != origins.size();
    }

    private List<StreamingFlightSearchRequestLeg> buildLegs() {
        List<StreamingFlightSearchRequestLeg> legs = new ArrayList<>(origins.size());
        for (int i = 0; i < origins.size(); i++) {
            StreamingFlightSearchRequestLeg leg = new StreamingFlightSearchRequestLeg.Builder()
                    .setOrigin(origins.get(i))
                    .setDestination(destinations.get(i))
                    .setDepartureDate(departureDates.get(i))
                    .setDepartureFlex(departureFlexOptions.get(i))
                    .build();
            legs.add(leg);
        }
        return legs;
    }

    private void parseUri() {
        for (String pathSegment : uri.getPathSegments()) {
            readAirports(pathSegment);
            readDates(pathSegment);

            // Looked up from Koin for every segment. When PTC is not allowed, all passenger counts
            // stay zero and buildRequest uses one adult.
            final AppConfig ptcAbilities = KoinJavaComponent.get(AppConfig.class);
            if (ptcAbilities.isPtcAllowed()) {
                readAdults(pathSegment);
                readStudents(pathSegment);
                readSeniors(pathSegment);
                readChildren(pathSegment);
            }

            readCabinClass(pathSegment);
            readResultId(pathSegment);
        }

        // Runs only when no segment matched DATE_PATTERN. Two dates with two flex options let a
        // single airport pair pass as a simple round trip. Arrays.asList gives fixed-size lists,
        // and nothing adds to these lists afterwards.
        if (departureDates.isEmpty()) {
            // No dates given: default to next Friday through the following Sunday.
            final LocalDate nextFriday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
            final LocalDate nextSunday = nextFriday.with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
            departureDates = Arrays.asList(nextFriday, nextSunday);
            departureFlexOptions = Arrays.asList(DatePickerFlexibleDateOption.EXACT, DatePickerFlexibleDateOption.EXACT);
        }

        // The fs query value is passed through as the encoded initial filter state; it is null
        // when the link has no fs parameter.
        encodedInitialFilterState = uri.getQueryParameter("fs");
    }

    private void readAdults(String pathSegment) {
        if (pathSegment.endsWith("adults")) {
            // Only the first character is read, so 2adults gives 2 and 12adults gives 1. A later
            // matching segment overwrites the count.
            adultsCount = Character.getNumericValue(pathSegment.charAt(0));
        }
    }

    private void readAirports(String pathSegment) {
        Matcher matcher = AIRPORTS_PATTERN.matcher(pathSegment);
        if (matcher.matches()) {
            // Splitting on the dash puts the origin half at index 0 and the destination half at
            // index 1. These halves are used only to test for the ,nearby suffix.
            String[] splitPath = pathSegment.split("-");

            String originCode = matcher.group(1);
            // The API code is the three-letter code plus the lowercase letter, such as BOSc;
            // without the letter it stays null.
            String originApiCode = StringUtils.isEmpty(matcher.group(2)) ? null : matcher.group(1).concat(matcher.group(2));
            boolean originNearbyAirports = splitPath[0].endsWith(",nearby");
            origins.add(new FlightSearchAirportParams.Builder()
                    .setDisplayName(originCode)
                    .setSearchFormPrimary(originCode)
                    .setAirportCode(originCode)
                    .setAirportApiCode(originApiCode)
                    .setIncludeNearbyAirports(originNearbyAirports)
                    .build());

            String destinationCode = matcher.group(4);
            String destinationApiCode = StringUtils.isEmpty(matcher.group(5)) ? null : matcher.group(4).concat(matcher.group(5));
            boolean destinationNearbyAirports = splitPath[1].endsWith(",nearby");
            destinations.add(new FlightSearchAirportParams.Builder()
                    .setDisplayName(destinationCode)
                    .setSearchFormPrimary(destinationCode)
                    .setAirportCode(destinationCode)
                    .setAirportApiCode(destinationApiCode)
                    .setIncludeNearbyAirports(destinationNearbyAirports)
                    .build());
        }
    }

    private void readCabinClass(String pathSegment) {
        // Compares the whole segment to each cabin class's query value. With no match, the ECONOMY
        // default from the constructor stays.
        for (CabinClass cabinClassIter : CabinClass.values()) {
            if (cabinClassIter.getQueryValue().equals(pathSegment)) {
                this.cabinClass = cabinClassIter;
            }
        }
    }

    private void readChildren(String pathSegment) {
        final boolean isChildPassengerSegment = pathSegment.startsWith("children-");

        if (isChildPassengerSegment) {
            // Each id after the prefix counts one passenger: 1S seat infant, 1L lap infant, 11 child, 17 youth
            final String[] passengerTypeIds = pathSegment.split("-");
            // The leading children token matches no case and is skipped, as is any unknown id.
            // Example: children-11-11-1L adds two children and one lap infant. These counts add up
            // across segments rather than being replaced.
            for (String passengerId : passengerTypeIds) {
                switch (passengerId) {
                    case "1S":
                        seatInfantsCount++;
                        break;
                    case "1L":
                        lapInfantsCount++;
                        break;
                    case "11":
                        childrenCount++;
                        break;
                    case "17":
                        youthsCount++;
                        break;
                }
            }
        }
    }

    private void readDates(String pathSegment) {
        final Matcher dateMatcher = DATE_PATTERN.matcher(pathSegment);
        if (dateMatcher.matches()) {
            final String dateString = pathSegment.substring(0, 10);
            departureDates.add(DateStrings.fromString(dateString));

            // The rest of the segment after the date is the flexible-date key.
            final String flexKey = pathSegment.substring(10);
            // The suffix is empty when the segment is only a date. Every date adds one flex
            // option, so the date and flex lists stay the same length.
            final DatePickerFlexibleDateOption flexOption = DatePickerFlexibleDateOption.fromFriendlyUrlKey(flexKey);
            departureFlexOptions.add(flexOption);
        }
    }

    private void readResultId(String pathSegment) {
        // A segment longer than 32 characters that starts with f or p is taken as a result id,
        // with its first letter dropped. A later matching segment replaces an earlier one.
        if (pathSegment.length() > 32 && (pathSegment.startsWith("f") || pathSegment.startsWith("p"))) {
            resultId = pathSegment.substring(1);
        }
    }

    private void readSeniors(String pathSegment) {
        if (pathSegment.endsWith("seniors")) {
            seniorsCount = Character.getNumericValue(pathSegment.charAt(0));
        }
    }

    private void readStudents(String pathSegment) {
        if (pathSegment.endsWith("students")) {
            studentsCount = Character.getNumericValue(pathSegment.charAt(0));
        }
    }

    public String getResultId() {
        return resultId;
    }
}
