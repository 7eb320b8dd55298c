/*
 * Parses a stays deep-link path into search parameters and turns them into a StaysSearchRequest.
 * parseUri runs every reader over each path segment, so a later segment of the same kind
 * overwrites an earlier one. It also keeps the "fs" query value as the initial filter state. The
 * mutable fields are shared across steps: complementParsingWithDataFromTheServer may replace names
 * and the airport code, and buildRequest reads them afterwards, so callers parse, complement, then
 * build. isRequestPossible and isRequestPossibleAfterComplementing tell callers whether building
 * can succeed.
 */
package com.pelratra.android.deeplink;

import android.net.Uri;

import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationID;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.stays.api.AirportApi;
import com.pelratra.android.stays.api.StayOverviewApi;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Completable;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

public final class StaysUriParams {

    /**
     * Group 1 is the name before the first id token, group 2 a run of tokens, each a hyphen and a
     * letter with digits (optionally followed by "-details") or "l" with three or more capitals,
     * and group 3 whatever follows. For "Lisbon-c123-h456-details" the name is "Lisbon", group 2
     * is "-c123-h456-details", and group 3 is empty.
     */
    private static final Pattern VALID_LOCATION_PATTERN = Pattern.compile("(.*?)((?:\\x2D(?:(?:[careulnhp]\\d+(?:\\x2Ddetails)?)|(?:l\\p{Upper}{3,})))+)(.*)");
    /**
     * Latitude takes up to two integer digits and longitude up to three, each with an optional
     * sign and fraction. Every digit part is optional, so "Around-me@," matches with two empty
     * groups, which Double.parseDouble rejects.
     */
    private static final Pattern VALID_AROUND_ME_PATTERN = Pattern.compile("Around\\x2Dme\\x40([\\x2B\\x2D]?[0-9]{0,2}(?:\\x2E[0-9]+)?)\\x2C([\\x2B\\x2D]?[0-9]{0,3}(?:\\x2E[0-9]+)?)");
    /**
     * Each id pattern searches the whole token run, so a run with several tokens can match several
     * patterns; readLocation's if-chain keeps only one.
     */
    private static final Pattern CITY_ID_PATTERN = Pattern.compile(".*-c(\\d+).*");
    private static final Pattern ADDRESS_ID_PATTERN = Pattern.compile(".*-a(\\d+).*");
    private static final Pattern REGION_ID_PATTERN = Pattern.compile(".*-r(\\d+).*");
    private static final Pattern FREE_REGION_ID_PATTERN = Pattern.compile(".*-e(\\d+).*");
    private static final Pattern COUNTRY_ID_PATTERN = Pattern.compile(".*-u(\\d+).*");
    /**
     * Shares the l prefix with landmarks: capitals mean an airport code, digits a landmark id.
     * With more than three capitals, only the first three are captured.
     */
    private static final Pattern AIRPORT_CODE_PATTERN = Pattern.compile(".*-l([A-Z]{3}).*");
    private static final Pattern LANDMARK_ID_PATTERN = Pattern.compile(".*-l(\\d+).*");
    private static final Pattern HOTEL_ID_PATTERN = Pattern.compile(".*-h([0-9]+).*");
    private static final Pattern PLACE_ID_PATTERN = Pattern.compile(".*-p(\\d+).*");
    private static final Pattern HOTEL_DETAILS_PATTERN = Pattern.compile(".*(-details).*");
    private static final Pattern NEIGHBORHOOD_ID_PATTERN = Pattern.compile(".*-n(\\d+).*");

    private static final Pattern DATE_PATTERN = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
    private static final Pattern ROOMS_PATTERN = Pattern.compile("(\\d+)rooms");
    private static final Pattern GUESTS_PATTERN = Pattern.compile("(\\d+)guests");
    private static final Pattern ADULTS_PATTERN = Pattern.compile("(\\d+)adults");
    /**
     * For "2children-5-11" the count is 2 and group 2 is "-5-11"; each age may carry an S and then
     * an L suffix.
     */
    private static final Pattern CHILDREN_PATTERN = Pattern.compile("(\\d+)child(?:ren)?((?:\\x2D\\d+S?L?)*)");

    /**
     * Location fields stay null until readLocation or the server lookup sets them; later checks
     * test them for null.
     */
    String displayName = null;
    String searchFormPrimary = null;
    String localizedCityName = null;
    String placeId = null;
    String cityId = null;
    String airportCode = null;
    String stayId = null;
    String landmarkId = null;
    String regionId = null;
    String freeRegionId = null;
    String neighborhoodId = null;
    String countryId = null;
    String addressId = null;
    LatLng coordinates = null;

    private boolean forceDetailsPage = false;

    private LocalDate checkInDate = null;
    private LocalDate checkoutDate = null;

    private int roomCount = HotelsPTCData.DEFAULT_ROOM_COUNT;
    private int adultCount = HotelsPTCData.DEFAULT_ADULT_COUNT;
    int childCount = HotelsPTCData.DEFAULT_CHILD_COUNT;
    /**
     * A fresh list, so clearing it in readChildren leaves the shared default list untouched.
     */
    final List<String> childAges = new ArrayList<>(HotelsPTCData.DEFAULT_CHILD_AGES);

    private String encodedInitialFilterState = null;


    private StaysUriParams() {
    }

    /**
     * A later match of the same kind overwrites an earlier one. When AppConfig disallows PTC,
     * guest, adult and children segments are ignored, and adultCount is reset to the business-trip
     * default on each segment. A URI with no path segments keeps the normal default. A count too
     * large for int makes Integer.parseInt throw out of this method.
     */
    public static StaysUriParams parseUri(Uri uri) {
        StaysUriParams params = new StaysUriParams();

        List<String> pathSegments = uri.getPathSegments();
        for (String pathSegment : pathSegments) {
            params.readLocation(pathSegment);
            params.readDate(pathSegment);
            params.readRooms(pathSegment);
            if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isPtcAllowed()) {
                params.readGuests(pathSegment);
                params.readAdults(pathSegment);
                params.readChildren(pathSegment);
            } else {
                params.adultCount = HotelsPTCData.DEFAULT_ADULT_COUNT_FOR_BUSINESS_TRIP;
            }
        }

        // getQueryParameter returns null when "fs" is absent, leaving no initial filter state.
        params.encodedInitialFilterState = uri.getQueryParameter("fs");

        return params;
    }


    /**
     * The last guests or adults segment wins: "4guests" followed by "2adults" gives 2 adults and,
     * since readGuests zeroed them, no children.
     */
    private void readAdults(String pathSegment) {
        Matcher matcher = ADULTS_PATTERN.matcher(pathSegment);
        if (matcher.matches()) {
            adultCount = Integer.parseInt(matcher.group(1));
        }
    }

    /**
     * Group 2 starts with a hyphen, so the split yields a leading empty string, which is skipped
     * below. Ages are kept only up to childCount, so "2children-5-11-7" keeps "5" and "11". Fewer
     * valid ages than the count leave the list shorter than childCount.
     */
    private void readChildren(String pathSegment) {
        Matcher matcher = CHILDREN_PATTERN.matcher(pathSegment);
        if (matcher.matches()) {
            childCount = Integer.parseInt(matcher.group(1));
            String[] childAgesSplit = matcher.group(2).split("\\x2D");

            List<String> result = new ArrayList<>();

            for (int i = 0; i < childAgesSplit.length; ++i) {
                if (result.size() >= childCount) {
                    break;
                }

                if (childAgesSplit[i].isEmpty()) {
                    continue;
                }

                // Infant markers are compared as exact strings against the two HotelsPTCData
                // constants and kept verbatim, before any numeric parse.
                if (HotelsPTCData.INFANT_LAP_AGE.equals(childAgesSplit[i]) || HotelsPTCData.INFANT_SEAT_AGE.equals(childAgesSplit[i])) {
                    result.add(childAgesSplit[i]);
                } else {
                    int childAge = -1;

                    try {
                        childAge = Integer.parseInt(childAgesSplit[i]);
                    } catch (Exception ignored) {
                    }

                    // ages that fail to parse or fall outside the allowed range are dropped
                    if (childAge >= HotelsPTCData.MINIMUM_CHILD_AGE && childAge <= HotelsPTCData.MAXIMUM_CHILD_AGE) {
                        result.add(Integer.toString(childAge));
                    }
                }
            }

            // The list is replaced only when this segment matched; a match with no valid ages
            // leaves it empty.
            childAges.clear();
            childAges.addAll(result);
        }
    }

    /**
     * The pattern checks only the digit layout, leaving range checks to DateStrings.fromString. A
     * third date segment overwrites the checkout date again.
     */
    private void readDate(String pathSegment) {
        // the first date segment is the check-in date, any later one the checkout date
        if (DATE_PATTERN.matcher(pathSegment).matches()) {
            if (checkInDate == null) {
                checkInDate = DateStrings.fromString(pathSegment);
            } else {
                checkoutDate = DateStrings.fromString(pathSegment);
            }
        }
    }

    /**
     * All guests count as adults and children are zeroed, but childAges is left as it was.
     */
    private void readGuests(String pathSegment) {
        Matcher matcher = GUESTS_PATTERN.matcher(pathSegment);
        if (matcher.matches()) {
            adultCount = Integer.parseInt(matcher.group(1));
            childCount = 0;
        }
    }

    /**
     * An around-me segment returns early, so it is never also read as a named location.
     */
    private void readLocation(String pathSegment) {
        Matcher aroundMeMatcher = VALID_AROUND_ME_PATTERN.matcher(pathSegment);
        if (aroundMeMatcher.matches()) {
            String latStr = aroundMeMatcher.group(1);
            String lonStr = aroundMeMatcher.group(2);

            // Boxed so that null marks a failed parse; coordinates and both names are set only
            // when both values parse.
            Double lat = null;
            Double lon = null;

            try {
                lat = Double.parseDouble(latStr);
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
            }
            try {
                lon = Double.parseDouble(lonStr);
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
            }

            if (lat != null && lon != null) {
                coordinates = new LatLng(lat, lon);
                displayName = coordinates.toString();
                searchFormPrimary = displayName;
            }
            return;
        }

        Matcher matcher = VALID_LOCATION_PATTERN.matcher(pathSegment);
        if (matcher.matches()) {
            // May be empty, as for "-c123"; it serves as both display name and form text.
            displayName = matcher.group(1);
            searchFormPrimary = matcher.group(1);

            KayakLogger.debug("HOTELS_DEEPLINK_PARSE", "Unknown content parsing location: " + matcher.group(3));

            String locationIdString = matcher.group(2);

            Matcher addressMatcher = ADDRESS_ID_PATTERN.matcher(locationIdString);
            Matcher regionMatcher = REGION_ID_PATTERN.matcher(locationIdString);
            Matcher freeRegionMatcher = FREE_REGION_ID_PATTERN.matcher(locationIdString);
            Matcher countryMatcher = COUNTRY_ID_PATTERN.matcher(locationIdString);
            Matcher airportCodeMatcher = AIRPORT_CODE_PATTERN.matcher(locationIdString);
            Matcher landmarkMatcher = LANDMARK_ID_PATTERN.matcher(locationIdString);
            Matcher neighborhoodMatcher = NEIGHBORHOOD_ID_PATTERN.matcher(locationIdString);
            Matcher hotelIdMatcher = HOTEL_ID_PATTERN.matcher(locationIdString);
            Matcher cityIdMatcher = CITY_ID_PATTERN.matcher(locationIdString);
            Matcher placeIdMatcher = PLACE_ID_PATTERN.matcher(locationIdString);

            // Only one id kind is stored per segment, the first match in this order, with city
            // last. For "Lisbon-c12-h34" only stayId becomes "34" and cityId stays unset, because
            // the hotel check comes first.
            if (placeIdMatcher.matches()) {
                placeId = placeIdMatcher.group(1);
            } else if (addressMatcher.matches()) {
                // The digits after -a go to cityId, and the segment's name text goes to addressId.
                cityId = addressMatcher.group(1);
                addressId = matcher.group(1);
            } else if (hotelIdMatcher.matches()) {
                stayId = hotelIdMatcher.group(1);
                // Checked against the whole token run, so a details suffix after any token sets
                // the flag once a hotel id is found.
                if (HOTEL_DETAILS_PATTERN.matcher(locationIdString).matches()) {
                    forceDetailsPage = true;
                }
            } else if (regionMatcher.matches()) {
                regionId = regionMatcher.group(1);
            } else if (freeRegionMatcher.matches()) {
                freeRegionId = freeRegionMatcher.group(1);
            } else if (countryMatcher.matches()) {
                countryId = countryMatcher.group(1);
            } else if (airportCodeMatcher.matches()) {
                airportCode = airportCodeMatcher.group(1);
            } else if (landmarkMatcher.matches()) {
                landmarkId = landmarkMatcher.group(1);
            } else if (neighborhoodMatcher.matches()) {
                neighborhoodId = neighborhoodMatcher.group(1);
            } else if (cityIdMatcher.matches()) {
                cityId = cityIdMatcher.group(1);
            }
        }
    }

    /**
     * No upper bound here; HotelDeeplinkHandler.validate rejects counts above the maximum.
     */
    private void readRooms(String pathSegment) {
        Matcher matcher = ROOMS_PATTERN.matcher(pathSegment);
        if (matcher.matches()) {
            roomCount = Integer.parseInt(matcher.group(1));
        }
    }

    /**
     * Picks one location kind by fixed precedence: place, coordinates, address, country,
     * neighborhood, free region, region, landmark, airport, stay, city. A stay becomes the
     * location only when it is the sole location or the details page is forced. Throws
     * IllegalStateException when either name is null or no id was parsed.
     */
    public StaysSearchRequest buildRequest() {
        boolean routeToDetails = false;

        SearchLocationType searchLocationType = null;
        StaysSearchRequestLocationID locationId = null;

        // a stay is searched on its own only when no other location is known
        if (coordinates == null && addressId == null
                && countryId == null
                && neighborhoodId == null
                && freeRegionId == null
                && regionId == null
                && landmarkId == null
                && airportCode == null
                && cityId == null
                && placeId == null) {
            routeToDetails = true;
        }

        if (placeId != null) {
            searchLocationType = SearchLocationType.PLACE_ID;
            locationId = new StaysSearchRequestLocationIDSimple(placeId);
        } else if (coordinates != null) {
            searchLocationType = SearchLocationType.COORDINATES;
            locationId = new StaysSearchRequestLocationIDLatLon(coordinates);
        } else if (addressId != null) {
            searchLocationType = SearchLocationType.ADDRESS;
            locationId = new StaysSearchRequestLocationIDSimple(addressId);
        } else if (countryId != null) {
            searchLocationType = SearchLocationType.COUNTRY;
            locationId = new StaysSearchRequestLocationIDSimple(countryId);
        } else if (neighborhoodId != null) {
            searchLocationType = SearchLocationType.NEIGHBORHOOD;
            locationId = new StaysSearchRequestLocationIDSimple(neighborhoodId);
        } else if (freeRegionId != null) {
            searchLocationType = SearchLocationType.FREE_REGION;
            locationId = new StaysSearchRequestLocationIDSimple(freeRegionId);
        } else if (regionId != null) {
            searchLocationType = SearchLocationType.REGION;
            locationId = new StaysSearchRequestLocationIDSimple(regionId);
        } else if (landmarkId != null) {
            searchLocationType = SearchLocationType.LANDMARK;
            locationId = new StaysSearchRequestLocationIDSimple(landmarkId);
        } else if (airportCode != null) {
            searchLocationType = SearchLocationType.AIRPORT;
            locationId = new StaysSearchRequestLocationIDAirport(airportCode, null);
        } else if (stayId != null && (forceDetailsPage || routeToDetails)) {
            searchLocationType = SearchLocationType.STAY;
            locationId = new StaysSearchRequestLocationIDSimple(stayId);
        } else if (cityId != null) {
            searchLocationType = SearchLocationType.CITY;
            locationId = new StaysSearchRequestLocationIDSimple(cityId);
        }

        if (displayName == null) {
            throw new IllegalStateException("displayName may not be null");
        }
        if (searchFormPrimary == null) {
            throw new IllegalStateException("searchFormPrimary may not be null");
        }
        if (searchLocationType == null) {
            throw new IllegalStateException("Insufficient data for reference location");
        }

        StaysSearchRequestLocation searchRequestLocation = new StaysSearchRequestLocation(
                displayName,
                null,
                searchFormPrimary,
                localizedCityName,
                null,
                null,
                null,
                null,
                searchLocationType,
                locationId, cityId);

        // A missing check-in becomes today. A missing checkout, or one before check-in, becomes
        // the next day. A checkout equal to check-in is kept, since isBefore is false for equal
        // dates.
        LocalDate checkInDate = this.checkInDate;

        if (checkInDate == null) {
            checkInDate = LocalDate.now();
        }

        LocalDate checkOutDate = this.checkoutDate;

        if (checkOutDate == null || checkOutDate.isBefore(checkInDate)) {
            checkOutDate = checkInDate.plusDays(1);
        }

        HotelsDatesData dateData = new HotelsDatesData(checkInDate, checkOutDate);
        HotelsPTCData ptcData = new HotelsPTCData(roomCount, adultCount, childCount, childAges);
        StaysSearchRequest staysSearchRequest;
        // The stay id is passed separately only when the details page is not forced.
        staysSearchRequest = new UIStaysSearchRequest(
                dateData,
                searchRequestLocation,
                ptcData,
                encodedInitialFilterState,
                forceDetailsPage ? null : stayId,
                HotelListingSource.USER,
                SearchPageType.FRONT_DOOR);

        return staysSearchRequest;
    }

    /**
     * Looks up a stay by id, or else an airport by code; with both set only the stay is fetched,
     * and with neither the Completable completes at once. onErrorComplete turns a failed lookup
     * into completion, leaving the parsed names unchanged.
     */
    public Completable complementParsingWithDataFromTheServer() {
        if (stayId != null) {
            SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
            return KoinJavaComponent.<StayOverviewApi>get(StayOverviewApi.class)
                    .getStayOverview(stayId)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.computation())
                    .doOnSuccess(result -> {
                        displayName = result.getStayName();
                        searchFormPrimary = result.getStayName();
                        localizedCityName = result.getLocalizedCityName();
                    })
                    .onErrorComplete()
                    .ignoreElement();
        } else if (airportCode != null) {
            SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
            return KoinJavaComponent.<AirportApi>get(AirportApi.class)
                    .getAirportDetails(airportCode)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.computation())
                    .doOnSuccess(result -> {
                        displayName = result.getLocalizedCityName();
                        searchFormPrimary = result.getAirportCode();
                        localizedCityName = result.getLocalizedCityOnly();
                        // The server's code replaces the parsed one and is what buildRequest uses
                        // for the airport location.
                        airportCode = result.getAirportCode();
                    })
                    .onErrorComplete()
                    .ignoreElement();
        } else {
            return Completable.complete();
        }
    }

    public int getAdultCount() {
        return adultCount;
    }

    public LocalDate getCheckInDate() {
        return checkInDate;
    }

    public LocalDate getCheckoutDate() {
        return checkoutDate;
    }

    /**
     * Includes children; validate compares this total with the guest and per-room limits.
     */
    public int getGuestCount() {
        return adultCount + childCount;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public boolean isForceDetailsPage() {
        return forceDetailsPage;
    }

    /**
     * Airport and stay ids count without names, since the server lookup may still supply them.
     * Every other location kind also needs both names.
     */
    public boolean isRequestPossible() {
        boolean hasCity = airportCode != null;
        boolean hasHotel = stayId != null;
        boolean hasLocation = cityId != null
                || landmarkId != null
                || regionId != null
                || freeRegionId != null
                || neighborhoodId != null
                || countryId != null
                || addressId != null
                || coordinates != null
                || placeId != null;
        hasLocation = hasLocation
                && searchFormPrimary != null
                && displayName != null;

        return hasCity || hasHotel || hasLocation;
    }

    /**
     * When true, buildRequest finds both names and a location id, so none of its
     * IllegalStateExceptions fire.
     */
    public boolean isRequestPossibleAfterComplementing() {
        return isRequestPossible()
                && searchFormPrimary != null
                && displayName != null;
    }

    public boolean isStaySpecificLocation() {
        return stayId != null;
    }
}
