package com.pelratra.android.streamingsearch.params;

import android.content.Context;
import android.content.SharedPreferences;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.serverproperties.StaysPropertyType;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that persist search parameters in SharedPreferences, with one store chosen per
 * ParamsStorageType.
 */
public class SearchParamsStorage {

    /**
     * Each value picks a separate preferences store, so the same keys can hold one set of params
     * per search vertical plus the submitted request.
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
         * The name is the prefix followed by a fixed suffix, for example SUBMITTED_REQUEST gives
         * "CombinedSearchParamsStorage.NAME_SHARED_PREFS_A33". Changing a prefix or the suffix
         * changes the returned name, so data saved under the old name is no longer found under it.
         */
        public String getSharedPrefsName() {
            return sharedPrefsNamePrefix + "NAME_SHARED_PREFS_A33";
        }
    }

    /**
     * Every key carries the "CombinedSearchParamsStorage." prefix whatever the storage type. These
     * strings are persisted, so renaming one orphans data already saved on devices.
     */
    private static final String KEY_HOTEL_LOCATION_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_DISPLAY_NAME";
    private static final String KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME";
    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY";
    private static final String KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY";
    private static final String KEY_HOTEL_LOCATION_CITY_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_ID";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_CODE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_CODE";
    private static final String KEY_HOTEL_LOCATION_AIRPORT_API_CODE = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_AIRPORT_API_CODE";
    private static final String KEY_HOTEL_LOCATION_LANDMARK_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_LANDMARK_ID";
    private static final String KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID";
    private static final String KEY_HOTEL_LOCATION_HOTEL_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_HOTEL_ID";
    private static final String KEY_HOTEL_LOCATION_REGION_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_REGION_ID";
    private static final String KEY_HOTEL_LOCATION_FREE_REGION_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_FREE_REGION_ID";
    private static final String KEY_HOTEL_LOCATION_COUNTRY_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_COUNTRY_ID";
    private static final String KEY_HOTEL_LOCATION_BASE_ADDRESS = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_BASE_ADDRESS";
    private static final String KEY_HOTEL_LOCATION_CITY_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_CITY_NAME";
    private static final String KEY_HOTEL_LOCATION_TIME_ZONE_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_TIME_ZONE_ID";
    private static final String KEY_HOTEL_LOCATION_PLACE_NAME = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_NAME";
    private static final String KEY_HOTEL_LOCATION_PLACE_ID = "CombinedSearchParamsStorage.KEY_HOTEL_LOCATION_PLACE_ID";

    private static final String KEY_STAYS_PLACE_ID = "CombinedSearchParamsStorage.KEY_STAYS_PLACE_ID";
    private static final String KEY_STAYS_CITY_ID_FOR_BUZZ = "CombinedSearchParamsStorage.KEY_STAYS_CITY_ID_FOR_BUZZ";
    private static final String KEY_STAYS_PINNED_STAY_ID = "CombinedSearchParamsStorage.KEY_STAYS_PINNED_STAY_ID";
    private static final String KEY_STAYS_PROPERTY_TYPES = "CombinedSearchParamsStorage.KEY_STAYS_PROPERTY_TYPES";

    private static final String KEY_FLIGHT_TRANSPORTATION_TYPE = "CombinedSearchParamsStorage.KEY_FLIGHT_TRANSPORTATION_TYPE";

    private static final String KEY_RESET_CAR_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_CAR_SEARCH_PARAMS";
    private static final String KEY_RESET_FLIGHT_SEARCH_PARAMS = "CombinedSearchParamsStorage.KEY_RESET_FLIGHT_SEARCH_PARAMS";
    private static final String KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS =
            "CombinedSearchParamsStorage.KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS";


    /**
     * Saves the shared display fields of a stays location, then keeps only the ID key that matches
     * its location type.
     */
    public static void saveStaysLocation(Context context, ParamsStorageType storageType, StaysSearchRequestLocation location) {

        // A null location removes every location key, including the place ID and the buzz city ID.
        // The pinned stay ID, property types and reset flags are left untouched.
        if (location == null) {
            getSharedPreferences(context, storageType)
                    .edit()
                    .remove(KEY_HOTEL_LOCATION_DISPLAY_NAME)
                    .remove(KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME)
                    .remove(KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY)
                    .remove(KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY)
                    .remove(KEY_HOTEL_LOCATION_CITY_ID)
                    .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                    .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                    .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                    .remove(KEY_HOTEL_LOCATION_REGION_ID)
                    .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                    .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                    .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                    .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS)
                    .remove(KEY_HOTEL_LOCATION_CITY_NAME)
                    .remove(KEY_HOTEL_LOCATION_TIME_ZONE_ID)
                    .remove(KEY_HOTEL_LOCATION_PLACE_NAME)
                    .remove(KEY_HOTEL_LOCATION_PLACE_ID)
                    .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                    .remove(KEY_STAYS_PLACE_ID)
                    .remove(KEY_STAYS_CITY_ID_FOR_BUZZ)
                    .apply();
        } else {
            // putString with a null value acts as remove on Android, so a location whose getter
            // returns null clears that key instead of keeping the previous value. getEntityKey is
            // stored under the PLACE_NAME key and getObjectID under the PLACE_ID key; readers must
            // use the same pairing.
            SharedPreferences.Editor editor = getSharedPreferences(context, storageType).edit()
                    .putString(KEY_HOTEL_LOCATION_DISPLAY_NAME, location.getDisplayName())
                    .putString(KEY_HOTEL_LOCATION_SHORT_DISPLAY_NAME, location.getShortDisplayName())
                    .putString(KEY_HOTEL_LOCATION_SEARCH_FORM_PRIMARY, location.getSearchFormPrimary())
                    .putString(KEY_HOTEL_LOCATION_SEARCH_FORM_SECONDARY, location.getSearchFormSecondary())
                    .putString(KEY_HOTEL_LOCATION_CITY_NAME, location.getCityName())
                    .putString(KEY_HOTEL_LOCATION_TIME_ZONE_ID, location.getTimeZoneId())
                    .putString(KEY_HOTEL_LOCATION_PLACE_NAME, location.getEntityKey())
                    .putString(KEY_HOTEL_LOCATION_PLACE_ID, location.getObjectID())
                    .putString(KEY_STAYS_CITY_ID_FOR_BUZZ, location.getCityIdForBuzz());

            // Only the ID key matching the location type is kept; all other location ID keys are cleared.
            switch (location.getLocationType()) {
                // Each case casts getLocationID to the ID class expected for that type. A
                // mismatched ID throws ClassCastException before apply, so no part of the new
                // location is written.
                case CITY:
                    editor
                            .remove(KEY_STAYS_PLACE_ID)
                            .putString(KEY_HOTEL_LOCATION_CITY_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                // Airport locations are the only type that sets two ID keys, AIRPORT_CODE and
                // AIRPORT_API_CODE. Every other case must remove both.
                case AIRPORT:
                    editor
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .putString(KEY_HOTEL_LOCATION_AIRPORT_CODE, ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportCode())
                            .putString(KEY_HOTEL_LOCATION_AIRPORT_API_CODE, ((StaysSearchRequestLocationIDAirport) location.getLocationID()).getAirportApiCode())
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case LANDMARK:
                    editor
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .putString(KEY_HOTEL_LOCATION_LANDMARK_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case NEIGHBORHOOD:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .putString(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case STAY:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .putString(KEY_HOTEL_LOCATION_HOTEL_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case PLACE_ID:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS)
                            .putString(KEY_STAYS_PLACE_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId());
                    break;
                case REGION:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .putString(KEY_HOTEL_LOCATION_REGION_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case FREE_REGION:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .putString(KEY_HOTEL_LOCATION_FREE_REGION_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case COUNTRY:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .putString(KEY_HOTEL_LOCATION_COUNTRY_ID, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID)
                            .remove(KEY_HOTEL_LOCATION_BASE_ADDRESS);
                    break;
                case ADDRESS:
                    editor
                            .remove(KEY_HOTEL_LOCATION_CITY_ID)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_CODE)
                            .remove(KEY_HOTEL_LOCATION_AIRPORT_API_CODE)
                            .remove(KEY_HOTEL_LOCATION_LANDMARK_ID)
                            .remove(KEY_HOTEL_LOCATION_NEIGHBORHOOD_ID)
                            .remove(KEY_HOTEL_LOCATION_HOTEL_ID)
                            .remove(KEY_HOTEL_LOCATION_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_FREE_REGION_ID)
                            .remove(KEY_HOTEL_LOCATION_COUNTRY_ID)
                            .putString(KEY_HOTEL_LOCATION_BASE_ADDRESS, ((StaysSearchRequestLocationIDSimple) location.getLocationID()).getId())
                            .remove(KEY_STAYS_PLACE_ID);
                    break;
                // Location types without a case touch no ID key. Whatever ID was stored for an
                // earlier location stays next to the new display fields.
                default:
                    break;
            }

            // One apply commits the shared fields and the ID keys together, so readers never see a
            // new display name paired with an old ID. The disk write happens asynchronously.
            editor.apply();
        }
    }

    /**
     * A null ID removes the pinned stay entry.
     */
    public static void saveStaysPinnedStayId(Context context, ParamsStorageType storageType, String pinnedStayId) {
        getSharedPreferences(context, storageType)
                .edit()
                .putString(KEY_STAYS_PINNED_STAY_ID, pinnedStayId)
                .apply();
    }

    /**
     * A null list removes the key, while an empty list stores "[]", so readers can tell "never
     * set" from "none selected". An entry is stored as
     * {"filterKey":…,"title":…,"groupId":…,"imageUrl":…}.
     */
    public static void saveStaysPropertyTypes(Context context, ParamsStorageType storageType, List<StaysPropertyType> staysPropertyTypes) {
        String propertyTypesString = null;
        // JSON is built only for a non-null list. Otherwise the null string below clears the key.
        if (staysPropertyTypes != null) {
            JSONArray propertyTypesJson = new JSONArray();
            for (StaysPropertyType type : staysPropertyTypes) {
                try {
                    JSONObject typeJson = new JSONObject();
                    typeJson.put("filterKey", type.getFilterKey());
                    typeJson.put("title", type.getTitle());
                    typeJson.put("groupId", type.getGroupId());
                    // putOpt leaves out imageUrl when getImagePath is null. The JSON field is
                    // named imageUrl even though it holds the image path, and readers depend on
                    // that name.
                    typeJson.putOpt("imageUrl", type.getImagePath());
                    propertyTypesJson.put(typeJson);
                } catch (Exception ignored) {
                    // entries that cannot be serialized are skipped
                }
            }
            // If an entry fails, it is dropped and the rest are still saved, so the stored array
            // can be shorter than the input list.
            propertyTypesString = propertyTypesJson.toString();
        }
        getSharedPreferences(context, storageType)
                .edit()
                .putString(KEY_STAYS_PROPERTY_TYPES, propertyTypesString)
                .apply();
    }

    /**
     * This is always written to SUBMITTED_REQUEST storage, never to a live store. A null map
     * removes the key, and an empty map stores "[]".
     */
    public static void saveTransportationType(Context context, HashMap<String, String> transportationType) {
        String serializedTransportType = null;
        if (transportationType != null) {
            JSONArray transportationTypeJson = new JSONArray();
            // Each map key becomes filterKey and its value becomes title. HashMap iteration order
            // is unspecified, so the array order can differ between saves of equal maps.
            for (String key : transportationType.keySet()) {
                try {
                    JSONObject transportationTypeItemJson = new JSONObject();
                    transportationTypeItemJson.put("filterKey", key);
                    transportationTypeItemJson.put("title", transportationType.get(key));
                    transportationTypeJson.put(transportationTypeItemJson);
                } catch (Exception ignored) {
                    // entries that cannot be serialized are skipped
                }
            }
            serializedTransportType = transportationTypeJson.toString();
        }

        // As with property types, a null string here removes the stored value.
        getSharedPreferences(context, ParamsStorageType.SUBMITTED_REQUEST)
                .edit()
                .putString(KEY_FLIGHT_TRANSPORTATION_TYPE, serializedTransportType)
                .apply();
    }

    /**
     * The car, flight and ground transportation setters differ only in the key passed on.
     */
    public static void setResetCarParams(Context context, boolean value) {
        setResetParams(context, KEY_RESET_CAR_SEARCH_PARAMS, value);
    }

    public static void setResetFlightParams(Context context, boolean value) {
        setResetParams(context, KEY_RESET_FLIGHT_SEARCH_PARAMS, value);
    }

    public static void setResetGroundTransportationParams(Context context, boolean value) {
        setResetParams(context, KEY_RESET_GROUND_TRANSPORTATION_SEARCH_PARAMS, value);
    }

}
