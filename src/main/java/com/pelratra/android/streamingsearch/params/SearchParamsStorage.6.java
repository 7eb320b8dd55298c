package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType;
import j$.time.LocalDate;
import java.util.List;

/**
 * Writes search form parameters into shared preferences. Every key starts with
 * "CombinedSearchParamsStorage.", whatever the storage type. The storage type picks the file, so
 * the same key can hold different values in different files.
 */
public class SearchParamsStorage {

    /**
     * Each storage type keeps its params in its own shared preferences file.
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
         * The file name is the prefix plus a fixed suffix. For example, SUBMITTED_REQUEST gives
         * "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Changing a prefix or the suffix
         * changes which file the values go to.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * Stores one boolean in the file of the given storage type. It does not touch the stored
     * destination fields.
     */
    public static void saveFlightDestinationAsExplore(Context context,
            ParamsStorageType paramsStorageType,
            boolean isExplore) {
        getSharedPreferences(context, paramsStorageType).edit()
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_DESTINATION_TYPE_EXPLORE", isExplore)
                .apply();
    }

    /**
     * Writes one submitted multi-city leg into the caller's editor without applying it. The slot
     * index is appended to each key with no separator. For example, index 2 gives
     * "...KEY_FLIGHT_MULTICITY_DEPARTURE_DATE2". Origin, destination and departure flex must be
     * non-null, because each is dereferenced. The flex is stored by enum constant name, so
     * renaming a constant changes what gets stored.
     */
    private static void saveFlightMulticityLeg(SharedPreferences.Editor sharedPrefEditor,
            StreamingFlightSearchRequestLeg leg,
            int index) {

        sharedPrefEditor
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_AIRPORT_CODE" + index,
                        leg.getOrigin().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_DISPLAY_NAME" + index,
                        leg.getOrigin().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SHORT_DISPLAY_NAME" + index,
                        leg.getOrigin().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_PRIMARY" + index,
                        leg.getOrigin().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_SEARCH_FORM_SECONDARY" + index,
                        leg.getOrigin().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_CITY_ID" + index,
                        leg.getOrigin().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getOrigin().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_ORIGIN_TIME_ZONE_ID" + index,
                        leg.getOrigin().getTimeZoneId())

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_AIRPORT_CODE" + index,
                        leg.getDestination().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_REGION_ID" + index,
                        leg.getDestination().getRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_FREE_REGION_ID" + index,
                        leg.getDestination().getFreeRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_DISPLAY_NAME" + index,
                        leg.getDestination().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SHORT_DISPLAY_NAME" + index,
                        leg.getDestination().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_PRIMARY" + index,
                        leg.getDestination().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_SEARCH_FORM_SECONDARY" + index,
                        leg.getDestination().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_CITY_ID" + index,
                        leg.getDestination().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getDestination().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DESTINATION_TIME_ZONE_ID" + index,
                        leg.getDestination().getTimeZoneId())

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_DATE" + index,
                        DateStrings.toString(leg.getDepartureDate()))
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_DEPARTURE_FLEX" + index,
                        leg.getDepartureFlex().name());
    }

    /**
     * Builder counterpart of saveFlightMulticityLeg. It uses its own LEG_BUILDER keys, so a
     * half-filled form and a submitted request never overwrite each other. Origin and destination
     * may be null.
     */
    private static void saveFlightMulticityLegBuilder(SharedPreferences.Editor sharedPrefEditor,
            StreamingFlightSearchRequestLeg.Builder leg,
            int index) {

        // A null string passed to putString acts as a remove. A leg without an origin or
        // destination therefore leaves those string keys absent and stores false for
        // include-nearby. The departure flex is still dereferenced, so it must be non-null.
        sharedPrefEditor
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_AIRPORT_CODE" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_DISPLAY_NAME" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SHORT_DISPLAY_NAME" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_PRIMARY" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_SEARCH_FORM_SECONDARY" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_CITY_ID" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getOrigin() != null && leg.getOrigin().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_ORIGIN_TIME_ZONE_ID" + index,
                        leg.getOrigin() == null ? null : leg.getOrigin().getTimeZoneId())

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_AIRPORT_CODE" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_REGION_ID" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_FREE_REGION_ID" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getFreeRegionId())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_DISPLAY_NAME" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SHORT_DISPLAY_NAME" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_PRIMARY" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_SEARCH_FORM_SECONDARY" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_CITY_ID" + index,
                        leg.getDestination() == null ? null : leg.getDestination().getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_INCLUDE_NEARBY_AIRPORTS" + index,
                        leg.getDestination() != null && leg.getDestination().isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DESTINATION_TIME_ZONE_ID" + index,
                        leg.getDestination() != null ? leg.getDestination().getTimeZoneId() : null)

                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_DATE" + index,
                        DateStrings.toString(leg.getDepartureDate()))
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_MULTICITY_LEG_BUILDER_DEPARTURE_FLEX" + index,
                        leg.getDepartureFlex().name());
    }

    public static void saveFlightMulticityLegBuilders(Context context,
            List<StreamingFlightSearchRequestLeg.Builder> legs) {
        // Builders are kept in the live flights file, while submitted legs go to
        // SUBMITTED_REQUEST.
        SharedPreferences sharedPreferences = getSharedPreferences(context, ParamsStorageType.LIVE_STORE_FLIGHTS);
        SharedPreferences.Editor sharedPrefEditor;
        sharedPrefEditor = sharedPreferences.edit();

        // up to six multi-city legs are stored; slots beyond the list are cleared
        for (int i = 0; i < 6; i++) {
            // Lists longer than six legs lose the extra legs without any error.
            if (legs.size() > i) {
                StreamingFlightSearchRequestLeg.Builder leg = legs.get(i);
                saveFlightMulticityLegBuilder(sharedPrefEditor, leg, i);
            } else {
                // Clearing the unused slots keeps legs from an earlier, longer save from showing
                // up next to a shorter list.
                removeSavedFlightMulticityLegBuilderAtIndex(sharedPrefEditor, i);
            }
        }
        // One apply for all six slots, so the in-memory values switch from the old leg set to the
        // new one together.
        sharedPrefEditor.apply();
    }

    /**
     * Stores a submitted multi-city request in the SUBMITTED_REQUEST file, using the same six-slot
     * layout as the builders.
     */
    public static void saveFlightMulticityLegs(Context context, List<StreamingFlightSearchRequestLeg> legs) {
        SharedPreferences sharedPreferences = getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST);
        SharedPreferences.Editor sharedPrefEditor;
        sharedPrefEditor = sharedPreferences.edit();

        // Fixed at six slots, matching saveFlightMulticityLegBuilders. Slots at or past the list
        // size are cleared rather than left as they were.
        for (int i = 0; i < 6; i++) {
            if (legs.size() > i) {
                StreamingFlightSearchRequestLeg leg = legs.get(i);
                saveFlightMulticityLeg(sharedPrefEditor, leg, i);
            } else {
                removeSavedFlightMulticityLegAtIndex(sharedPrefEditor, i);
            }
        }
        // A single apply, so the six slots are updated together.
        sharedPrefEditor.apply();
    }

    /**
     * Stores the flight origin fields in the file of the given storage type. The set of keys
     * removed here must match the set written below; otherwise a cleared origin would keep stale
     * fields.
     */
    public static void saveFlightOrigin(Context context,
            ParamsStorageType paramsStorageType,
            FlightSearchAirportParams flightOrigin) {
        // An origin that has a target location is not stored field by field. It is treated the
        // same as null: every stored origin key is removed.
        if (flightOrigin == null || flightOrigin.getTargetLocation() != null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS")
                    .remove("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID")
                    .apply();
            // The return stops the write below from running, which would fail on a null origin.
            return;
        }

        // Strings that come back null are dropped from the file rather than kept from a previous
        // save.
        getSharedPreferences(context, paramsStorageType).edit()
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_AIRPORT_CODE", flightOrigin.getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_API_CODE", flightOrigin.getAirportApiCode())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_DISPLAY_NAME", flightOrigin.getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SHORT_DISPLAY_NAME",
                        flightOrigin.getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_NAME", flightOrigin.getCityName())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_PRIMARY",
                        flightOrigin.getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_SEARCH_FORM_SECONDARY",
                        flightOrigin.getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_CITY_ID", flightOrigin.getCityId())
                .putBoolean("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_INCLUDE_NEARBY_AIRPORTS",
                        flightOrigin.isIncludeNearbyAirports())
                .putString("CombinedSearchParamsStorage.KEY_FLIGHT_ORIGIN_TIME_ZONE_ID", flightOrigin.getTimeZoneId())
                .apply();
    }

    /**
     * Stores one count per passenger type. ptcParams must be non-null. Every count is written,
     * including zeros, so a later read sees 0 and not a missing key.
     */
    public static void saveFlightPtcParams(Context context, ParamsStorageType paramsStorageType, PtcParams ptcParams) {
        getSharedPreferences(context, paramsStorageType).edit()
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_ADULTS", ptcParams.getAdultsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_STUDENTS", ptcParams.getStudentsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SENIORS", ptcParams.getSeniorsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_YOUTHS", ptcParams.getYouthsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_CHILDREN", ptcParams.getChildrenCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_SEAT_INFANTS",
                        ptcParams.getSeatInfantsCount())
                .putInt("CombinedSearchParamsStorage.KEY_FLIGHT_TRAVELER_NUMBERS_LAP_INFANTS",
                        ptcParams.getLapInfantsCount())
                .apply();
    }

    /**
     * The date is written under a fixed key in the file of the given storage type.
     */
    public static void saveFlightReturnDate(Context context, ParamsStorageType paramsStorageType, LocalDate date) {
        saveLocalDateInternal(context, paramsStorageType, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_DATE", date);
    }

    /**
     * The flex option is written under a fixed key in the file of the given storage type.
     */
    public static void saveFlightReturnFlex(Context context,
            ParamsStorageType paramsStorageType,
            DatePickerFlexibleDateOption flexibleDateOption) {
        saveEnumInternal(context, paramsStorageType, "CombinedSearchParamsStorage.KEY_FLIGHT_RETURN_FLEX",
                flexibleDateOption);
    }

    /**
     * Always goes to the SUBMITTED_REQUEST file, whatever storage type the other flight fields
     * use.
     */
    public static void saveFlightSearchParamsPageType(Context context,
            FlightTripType tripType) {
        saveEnumInternal(context,
                ParamsStorageType.SUBMITTED_REQUEST,
                "CombinedSearchParamsStorage.KEY_FLIGHT_PAGE_TYPE",
                tripType);

    }

    /**
     * Like the page type, the stops filter type is only stored for the submitted request.
     */
    public static void saveFlightSearchParamsStopsFilterType(Context context,
            StopsFilterType stopsFilterType) {
        saveEnumInternal(context,
                ParamsStorageType.SUBMITTED_REQUEST,
                "CombinedSearchParamsStorage.KEY_FLIGHT_STOPS_FILTER_TYPE",
                stopsFilterType);
    }

    /**
     * Stores the ground transfer departure in the file of the given storage type. Null clears it.
     */
    public static void saveGroundTransferDeparture(Context context,
            ParamsStorageType paramsStorageType,
            GroundTransferSearchParams searchParams) {
        // Null removes all eleven departure keys. The remove list must stay in step with the put
        // list below, or a cleared departure will leave fields behind.
        if (searchParams == null) {
            getSharedPreferences(context, paramsStorageType).edit()
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME")
                    .remove("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID")
                    .apply();
            return;
        }

        // Any getter that returns null drops its key, because of putString's null handling, so
        // readers should expect individual fields to be missing.
        getSharedPreferences(context, paramsStorageType).edit()
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DESTINATION_CODE",
                        searchParams.getDestinationCode())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_DISPLAY_NAME",
                        searchParams.getDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SHORT_DISPLAY_NAME",
                        searchParams.getShortDisplayName())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_PRIMARY",
                        searchParams.getSearchFormPrimary())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_SEARCH_FORM_SECONDARY",
                        searchParams.getSearchFormSecondary())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_ID",
                        searchParams.getCityId())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_AIRPORT_CODE",
                        searchParams.getAirportCode())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_HOTEL_ID",
                        searchParams.getHotelId())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_COUNTRY_ID",
                        searchParams.getCountryId())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_CITY_NAME",
                        searchParams.getCityName())
                .putString("CombinedSearchParamsStorage.KEY_GROUND_TRANSFER_DEPARTURE_TIME_ZONE_ID",
                        searchParams.getTimeZoneId())
                .apply();
    }
}
