package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType;
import j$.time.LocalDate;
import j$.time.LocalDateTime;

import java.util.ArrayList;

/**
 * Static readers for search-form values kept in SharedPreferences. Each getter takes the caller's
 * fallback and returns it when the stored data is absent or incomplete, so callers never see a
 * half-filled object from here.
 */
public class SearchParamsStorage {

    /**
     * Selects which SharedPreferences file a getter reads. The submitted request and each
     * vertical's live form state are kept in separate files, so reading with the wrong type yields
     * the fallback rather than an error.
     */
    public enum ParamsStorageType {

        SUBMITTED_REQUEST("CombinedSearchParamsStorage."),
        LIVE_STORE_FLIGHTS("FlightsParamsLiveStorage."),
        LIVE_STORE_HOTELS("HotelsParamsLiveStorage."),
        LIVE_STORE_CARS("CarsParamsLiveStorage"),
        LIVE_STORE_PACKAGES("PackagesParamsLiveStorage."),
        LIVE_STORE_GROUND_TRANSFER("GroundTransferParamsLiveStorage.");

        String sharedPrefsNamePrefix;

        ParamsStorageType(String sharedPrefsNamePrefix) {
            this.sharedPrefsNamePrefix = sharedPrefsNamePrefix;
        }

        /**
         * The file name is the prefix plus a fixed suffix, e.g. LIVE_STORE_FLIGHTS gives
         * "FlightsParamsLiveStorage.NAME_SHARED_PREFS_A33". Changing either part points to a new,
         * empty file, and every value written under the old name stops being read.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * Rebuilds one multicity leg from the flights live store, whatever store other getters were
     * given. Every key ends with the leg index, e.g. leg 2 of the origin code is
     * "...ORIGIN_AIRPORT_CODE2". Returns null when the leg has no usable date or flex value, which
     * the caller treats as the end of the list.
     */
    private static StreamingFlightSearchRequestLeg.Builder getFlightMulticityLegBuilder(Context context, int legIndex) {
        ParamsStorageType storageType = ParamsStorageType.LIVE_STORE_FLIGHTS;
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        String originAirportCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE" + legIndex, null);
        String originAirportApiCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_API_CODE" + legIndex, null);
        String originDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME" + legIndex, null);
        String originShortDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME" + legIndex, null);
        String originSearchFormPrimary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY" + legIndex, null);
        String originSearchFormSecondary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY" + legIndex, null);

        String destinationAirportCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE" + legIndex, null);
        String destinationAirportApiCode = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_API_CODE" + legIndex, null);
        String destinationRegionId = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID" + legIndex, null);
        String destinationFreeformRegionId = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID" + legIndex, null);
        String destinationDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME" + legIndex, null);
        String destinationShortDisplayName = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME" + legIndex, null);
        String destinationSearchFormPrimary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY" + legIndex, null);
        String destinationSearchFormSecondary = sharedPreferences.getString(
                "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY" + legIndex, null);
        // Both date and flex are read with null as the fallback, so a missing key surfaces as null
        // here rather than as a made-up value.
        LocalDate departureDate = getLocalDateInternal(
                context, storageType, "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE" + legIndex, null);
        DatePickerFlexibleDateOption departureFlex =
                getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX" + legIndex, null);

        // Only date and flex decide whether a leg exists. Origin and destination may still come
        // back null below, so a returned builder can lack either endpoint.
        if (departureDate == null || departureFlex == null) {
            return null;
        }
        StreamingFlightSearchRequestLeg.Builder builder = new StreamingFlightSearchRequestLeg.Builder();
        String originCityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID" + legIndex, null);
        // An origin needs both a display name and an airport code; without both, the other stored
        // origin fields are ignored and origin is null.
        FlightSearchAirportParams origin = originDisplayName != null && originAirportCode != null ?
                new FlightSearchAirportParams.Builder()
                        .setAirportCode(originAirportCode)
                        .setAirportApiCode(originAirportApiCode)
                        .setDisplayName(originDisplayName)
                        .setShortDisplayName(originShortDisplayName)
                        .setSearchFormPrimary(originSearchFormPrimary)
                        .setSearchFormSecondary(originSearchFormSecondary)
                        .setCityId(originCityId)
                        .setIncludeNearbyAirports(sharedPreferences.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + legIndex, false))
                        .setTimeZoneId(sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID" + legIndex, null))
                        .build() : null;
        String destinationCityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID" + legIndex,
                null);
        // A destination is looser than an origin: a display name plus any one of airport code,
        // region id or free region id is enough, which allows region-style destinations.
        FlightSearchAirportParams destination = destinationDisplayName != null && (destinationAirportCode != null || destinationRegionId != null || destinationFreeformRegionId != null) ?
                new FlightSearchAirportParams.Builder()
                        .setAirportCode(destinationAirportCode)
                        .setAirportApiCode(destinationAirportApiCode)
                        .setDisplayName(destinationDisplayName)
                        .setShortDisplayName(destinationShortDisplayName)
                        .setSearchFormPrimary(destinationSearchFormPrimary)
                        .setSearchFormSecondary(destinationSearchFormSecondary)
                        .setCityId(destinationCityId)
                        .setRegionId(destinationRegionId)
                        .setFreeRegionId(destinationFreeformRegionId)
                        .setIncludeNearbyAirports(sharedPreferences.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + legIndex, false))
                        .setTimeZoneId(sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID" + legIndex, null))
                        .build() : null;
        return builder
                .setOrigin(origin)
                .setDestination(destination)
                .setDepartureDate(departureDate)
                .setDepartureFlex(departureFlex);
    }

    /**
     * Reads consecutive legs starting at index 0 and stops at the first missing one. If leg 1 is
     * absent, legs 2 to 5 are never read even when stored.
     */
    public static ArrayList<StreamingFlightSearchRequestLeg.Builder> getFlightMulticityLegBuilders(
            Context context, ArrayList<StreamingFlightSearchRequestLeg.Builder> defaultLegs) {
        ArrayList<StreamingFlightSearchRequestLeg.Builder> legs = new ArrayList<>();
        // At most 6 legs, indices 0 to 5. Anything stored under a higher index is never read.
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg.Builder leg = getFlightMulticityLegBuilder(context, i);
            if (leg == null) {
                break;
            }
            legs.add(leg);
        }
        // When no leg is found, the caller's own list object is returned, not an empty list and
        // not a copy.
        return legs.isEmpty() ? defaultLegs : legs;
    }

    /**
     * Same walk as the builder variant: indices 0 to 5, stopping at the first null, with the
     * caller's list returned when nothing is found.
     */
    public static ArrayList<StreamingFlightSearchRequestLeg> getFlightMulticityLegs(
            Context context, ArrayList<StreamingFlightSearchRequestLeg> defaultLegs) {
        ArrayList<StreamingFlightSearchRequestLeg> legs = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            StreamingFlightSearchRequestLeg leg = getFlightMulticityLeg(context, i);
            if (leg == null) {
                break;
            }
            legs.add(leg);
        }
        return legs.isEmpty() ? defaultLegs : legs;
    }

    /**
     * Note that cityName is read before the completeness check but used only after it.
     */
    public static FlightSearchAirportParams getFlightOrigin(
            Context context, ParamsStorageType storageType, FlightSearchAirportParams defaultParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        String airportCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
        String airportApiCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE", null);
        String displayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME", null);
        String shortDisplayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME", null);
        String cityName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME", null);
        // An origin counts as stored only with a display name and at least one of airport code or
        // API code. Otherwise the fallback is returned and the remaining keys are not consulted.
        if ((airportCode == null && airportApiCode == null) || displayName == null) {
            return defaultParams;
        }
        String searchFormPrimary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY", null);
        String cityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID", null);
        return new FlightSearchAirportParams.Builder()
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setCityName(cityName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setIncludeNearbyAirports(sharedPreferences.getBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS", false))
                .setTimeZoneId(sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID", null))
                .build();
    }

    /**
     * Always reads the submitted-request store, never a live store. Returns null when no origin
     * code was saved.
     */
    public static String getFlightOriginCode(Context context) {
        ParamsStorageType storageType = ParamsStorageType.SUBMITTED_REQUEST;
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        return sharedPreferences.getString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", null);
    }

    public static PtcParams getFlightPtcParams(Context context,
                                               ParamsStorageType storageType,
                                               PtcParams defaultParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        // The adults key alone decides whether traveler counts were stored. Once it is present,
        // any other missing count reads as 0.
        if (!sharedPreferences.contains("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS")) {
            return defaultParams;
        }
        int adults = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS", 0);
        int students = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS", 0);
        int seniors = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS", 0);
        int youths = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS", 0);
        int children = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN", 0);
        int seatInfants = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS", 0);
        int lapInfants = sharedPreferences.getInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS", 0);
        // The fallback is passed to the builder as well, so it is the value given to buildSafe in
        // addition to the early return above.
        return new PtcParams.Builder()
                .setAdultsCount(adults)
                .setStudentsCount(students)
                .setSeniorsCount(seniors)
                .setYouthsCount(youths)
                .setChildrenCount(children)
                .setSeatInfantsCount(seatInfants)
                .setLapInfantsCount(lapInfants)
                .buildSafe(defaultParams);
    }

    public static LocalDate getFlightReturnDate(
            Context context, ParamsStorageType storageType, LocalDate defaultDate) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE", defaultDate);
    }

    public static DatePickerFlexibleDateOption getFlightReturnFlex(
            Context context, ParamsStorageType storageType, DatePickerFlexibleDateOption defaultFlex) {
        return getEnumInternal(context, storageType, DatePickerFlexibleDateOption.class, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX", defaultFlex);
    }

    /**
     * Trip type and stops filter are always read from the submitted-request store, so there is no
     * live-form variant of these values.
     */
    public static FlightTripType getFlightSearchParamsPageType(
            Context context, FlightTripType defaultPageType) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST,
                FlightTripType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE", defaultPageType);
    }

    public static StopsFilterType getFlightSearchParamsStopsFilterType(
            Context context, StopsFilterType defaultPageType) {
        return getEnumInternal(context, ParamsStorageType.SUBMITTED_REQUEST,
                StopsFilterType.class, "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE", defaultPageType);
    }

    public static LocalDateTime getGroundTransferDepartureDateTime(
            Context context, ParamsStorageType storageType, LocalDateTime defaultDateTime) {
        // Date, hour and minute live under three separate keys that are combined into one
        // date-time.
        return getDateTimeInternal(context, storageType, "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DATE",
                "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_HOUR",
                "CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_MINUTE", defaultDateTime);
    }

    /**
     * The saved place counts only with a display name and at least one of city id, airport code,
     * country id or hotel id. If either condition fails, the fallback is returned.
     */
    public static GroundTransferSearchParams getGroundTransportationDeparture(
            Context context,
            ParamsStorageType storageType,
            GroundTransferSearchParams defaultSearchParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        String displayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME", null);
        if (displayName == null) {
            return defaultSearchParams;
        }
        String cityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID", null);
        String airportCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE", null);
        String countryId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID", null);
        String hotelId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID", null);
        if (cityId == null && airportCode == null && countryId == null && hotelId == null) {
            return defaultSearchParams;
        }
        String searchFormPrimary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY", null);
        String cityName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME", null);
        String timeZoneId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID", null);
        String shortDisplayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME", null);
        String destinationCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE", null);
        return new GroundTransferSearchParams.Builder()
                .setDestinationCode(destinationCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setHotelId(hotelId)
                .setCountryId(countryId)
                .setCityName(cityName)
                .setTimeZoneId(timeZoneId)
                .build();
    }

    /**
     * Same completeness rules as the departure side: a display name plus at least one of the four
     * ids.
     */
    public static GroundTransferSearchParams getGroundTransportationDestination(
            Context context,
            ParamsStorageType storageType,
            GroundTransferSearchParams defaultSearchParams) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, storageType);
        String displayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_DISPLAY_NAME", null);
        if (displayName == null) {
            return defaultSearchParams;
        }
        String cityId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_ID", null);
        String airportCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_AIRPORT_CODE", null);
        String countryId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_COUNTRY_ID", null);
        String hotelId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_HOTEL_ID", null);
        if (cityId == null && airportCode == null && hotelId == null && countryId == null) {
            return defaultSearchParams;
        }
        String searchFormPrimary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_PRIMARY", null);
        String searchFormSecondary = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SEARCH_FORM_SECONDARY", null);
        String cityName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_CITY_NAME", null);
        String timeZoneId = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_TIME_ZONE_ID", null);
        String shortDisplayName = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DESTINATION_SHORT_DISPLAY_NAME", null);
        String destinationCode = sharedPreferences.getString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE", null);
        return new GroundTransferSearchParams.Builder()
                .setDestinationCode(destinationCode)
                .setDisplayName(displayName)
                .setShortDisplayName(shortDisplayName)
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchFormSecondary)
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setHotelId(hotelId)
                .setCountryId(countryId)
                .setCityName(cityName)
                .setTimeZoneId(timeZoneId)
                .build();
    }

    /**
     * Returns the stored count without any range check. The fallback applies only when the key is
     * absent.
     */
    public static int getGroundTransportationTravelers(
            Context context, ParamsStorageType storageType, int defaultTravelersCount) {
        return getSharedPreferences(context, storageType).getInt("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_TRAVELERS", defaultTravelersCount);
    }

    /**
     * -1 marks "not stored". Any stored value below 1 also yields the fallback, e.g. a saved 0
     * returns defaultHotelAdults.
     */
    public static int getHotelAdults(Context context, ParamsStorageType storageType, int defaultHotelAdults) {
        int hotelAdults = getSharedPreferences(context, storageType).getInt("CombinedSearchParamsStorage.KEY_HOTEL_ADULTS", -1);
        return hotelAdults >= 1 ? hotelAdults : defaultHotelAdults;
    }

    /**
     * Check-in and check-out are read independently, so one may be stored while the other falls
     * back.
     */
    public static LocalDate getHotelCheckinDate(
            Context context, ParamsStorageType storageType, LocalDate defaultDate) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKIN_DATE", defaultDate);
    }

    public static LocalDate getHotelCheckoutDate(
            Context context, ParamsStorageType storageType, LocalDate defaultDate) {
        return getLocalDateInternal(context, storageType, "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CHECKOUT_DATE", defaultDate);
    }
}
