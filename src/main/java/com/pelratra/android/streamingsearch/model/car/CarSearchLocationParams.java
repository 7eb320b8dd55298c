/*
 * Describes one location for a car search and carries it between the app's other search types, the
 * Parcel mechanism and persisted job data. Instances come from the nested Builder, whose static
 * factories and the outer from(...) methods copy fields out of autocomplete results, location
 * details, cities, and flight, package, ground-transfer or stays search parameters. build() checks
 * the required fields before calling the private constructor. The Parcel and JobData constructors
 * rebuild an instance without those checks. Equality and hashing look only at the identifying
 * fields, not at the display text.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.LatLngParcelables;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.City;
import com.pelratra.android.smarty.model.SmartyLocationDetails;
import com.pelratra.android.smarty.model.SmartyResultAddress;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.TimeZoneAware;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;

import java.util.Objects;

public class CarSearchLocationParams implements Parcelable {

    /**
     * Mutable staging area for one location. Every field starts null and the placeholder flag
     * starts false. Setters return this so calls can be chained, and build() is the single point
     * where the required-field rules are enforced.
     */
    public static class Builder {

        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String cityId = null;
        private String cityName;
        private String airportCode = null;
        private String airportApiCode = null;
        private LatLng targetLocation = null;
        private boolean isCurrentLocationPlaceholder = false;
        private String timeZoneId = null;
        private String address;

        /**
         * Copies the fields every CityLocationResult exposes, then adds extra fields according to
         * the runtime type. The instanceof checks are independent, not else-if, so a result that
         * is both an airport and TimeZoneAware gets airport codes and a time zone. build() throws
         * if the result has no display name or primary form text, or has no city id, airport code
         * or address.
         */
        public static CarSearchLocationParams buildFrom(CityLocationResult cityLocationResult) {
            Builder builder = new Builder();
            builder.setDisplayName(cityLocationResult.getLocalizedCityName())
                    .setSearchFormPrimary(cityLocationResult.getSearchFormPrimary())
                    .setSearchFormSecondary(cityLocationResult.getSearchFormSecondary())
                    .setCityId(cityLocationResult.getCityId())
                    .setCityName(cityLocationResult.getLocalizedCityOnly());

            if (cityLocationResult instanceof SmartyResultBase) {
                builder.setShortDisplayName(((SmartyResultBase) cityLocationResult).getShortDisplayName());
            }
            // For address results the primary search-form text is stored as the address, which
            // lets build() accept a result that has no city id or airport code.
            if (cityLocationResult instanceof SmartyResultAddress) {
                builder.setAddress(((SmartyResultAddress) cityLocationResult).getSearchFormPrimary());
            }
            if (cityLocationResult instanceof SmartyResultAirport) {
                SmartyResultAirport smartyResultAirport = (SmartyResultAirport) cityLocationResult;
                builder.setAirportCode(smartyResultAirport.getAirportCode())
                        .setAirportApiCode(smartyResultAirport.getAirportApiCode());
            }
            if (cityLocationResult instanceof TimeZoneAware) {
                builder.setTimeZoneId(((TimeZoneAware) cityLocationResult).getTimeZoneId());
            }

            return builder.build();
        }

        /**
         * Sets no short display name, airport API code, time zone or address, so build() passes
         * only if the details supply a city id or an airport code. The target location comes from
         * the caller, not from the details.
         */
        public static CarSearchLocationParams buildFrom(SmartyLocationDetails smartyLocationDetails, LatLng targetLocation) {
            return new Builder()
                    .setDisplayName(smartyLocationDetails.getCityDisplay())
                    .setSearchFormPrimary(smartyLocationDetails.getSearchFormPrimary())
                    .setSearchFormSecondary(smartyLocationDetails.getSearchFormSecondary())
                    .setCityId(smartyLocationDetails.getCityId())
                    .setCityName(smartyLocationDetails.getCityName())
                    .setAirportCode(smartyLocationDetails.getAirportCode())
                    .setTargetLocation(targetLocation)
                    .build();
        }

        /**
         * No airport code or address is set here, so a city whose getCityId() returns null makes
         * build() throw a NullPointerException.
         */
        public static CarSearchLocationParams buildFrom(City city, LatLng targetLocation) {
            return new Builder()
                    .setDisplayName(city.getDisplayName())
                    .setSearchFormPrimary(city.getSearchFormPrimary())
                    .setSearchFormSecondary(city.getSearchFormSecondary())
                    .setCityId(city.getCityId())
                    .setCityName(city.getCity())
                    .setTargetLocation(targetLocation)
                    .build();
        }

        /**
         * Empty strings pass the non-null checks in build(), and the non-null cityId satisfies the
         * city/airport/address rule. Only this factory sets isCurrentLocationPlaceholder to true.
         */
        public static CarSearchLocationParams buildCurrentLocationPlaceholder() {
            return new Builder()
                    .setIsCurrentLocationPlaceholder(true)
                    .setDisplayName("")
                    .setSearchFormPrimary("")
                    .setSearchFormSecondary("")
                    .setCityId("")
                    .build();
        }

        public Builder() {
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setShortDisplayName(String shortDisplayName) {
            this.shortDisplayName = shortDisplayName;
            return this;
        }

        public Builder setSearchFormPrimary(String searchFormPrimary) {
            this.searchFormPrimary = searchFormPrimary;
            return this;
        }

        public Builder setSearchFormSecondary(String searchFormSecondary) {
            this.searchFormSecondary = searchFormSecondary;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public Builder setAirportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        public Builder setAirportApiCode(String airportApiCode) {
            this.airportApiCode = airportApiCode;
            return this;
        }

        public Builder setTargetLocation(LatLng targetLocation) {
            this.targetLocation = targetLocation;
            return this;
        }

        public Builder setIsCurrentLocationPlaceholder(boolean isCurrentLocationPlaceholder) {
            this.isCurrentLocationPlaceholder = isCurrentLocationPlaceholder;
            return this;
        }

        public Builder setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Enforces three rules in order. A null displayName throws NullPointerException, and a
         * null searchFormPrimary throws IllegalStateException. If cityId and airportCode are both
         * null, address must be non-null or NullPointerException is thrown. Example: displayName
         * "Paris", primary "Paris", cityId null, airportCode "CDG" passes. The same values with
         * airportCode null and address null throw.
         */
        public CarSearchLocationParams build() {
            Objects.requireNonNull(displayName, "displayName may not be null");
            if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null");
            }
            if (cityId == null && airportCode == null) {
                Objects.requireNonNull(address, "cityId, airportCode, address can not be null at the same time");
            }
            return new CarSearchLocationParams(this);
        }
    }

    /**
     * Copies the flight airport's names, ids, codes and time zone. It is the only outer from(...)
     * that also copies a short display name. No target location or address is set, so the source
     * must carry a city id or an airport code.
     */
    public static CarSearchLocationParams from(FlightSearchAirportParams params) {
        return new Builder()
                .setDisplayName(params.getDisplayName())
                .setShortDisplayName(params.getShortDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setCityId(params.getCityId())
                .setCityName(params.getCityName())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * Same mapping as the flight variant but without a short display name. build() throws when
     * both cityId and airportCode are null.
     */
    public static CarSearchLocationParams from(PackageSearchDestinationParams params) {
        return new Builder()
                .setDisplayName(params.getDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setCityId(params.getCityId())
                .setCityName(params.getCityName())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * Same mapping as the package variant, with the same requirement that cityId or airportCode is
     * non-null.
     */
    public static CarSearchLocationParams from(GroundTransferSearchParams params) {
        return new Builder()
                .setDisplayName(params.getDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setCityId(params.getCityId())
                .setCityName(params.getCityName())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * Maps a stays location by its type, and is the only factory that can return null: it does so
     * when the switch leaves cityId, airportCode and address all null. For ADDRESS, the id string
     * is used as the display name, the primary form text and the address. The casts assume the
     * location ID class matches the location type (simple for city and address, airport for
     * airport); otherwise a ClassCastException is thrown.
     */
    public static CarSearchLocationParams from(StaysSearchRequestLocation searchRequestLocation) {
        String displayName = searchRequestLocation.getLocationType() == SearchLocationType.ADDRESS ?
                ((StaysSearchRequestLocationIDSimple) searchRequestLocation.getLocationID()).getId() :
                searchRequestLocation.getDisplayName();
        String searchFormPrimary = searchRequestLocation.getLocationType() == SearchLocationType.ADDRESS ?
                ((StaysSearchRequestLocationIDSimple) searchRequestLocation.getLocationID()).getId() :
                searchRequestLocation.getSearchFormPrimary();

        final String cityId;
        final String airportCode;
        final String airportApiCode;
        final String address;
        // Exactly one of cityId, airportCode or address is filled, taken from the location ID. Any
        // other location type leaves all of them null, so the null check below returns null.
        switch(searchRequestLocation.getLocationType()) {
            case CITY:
                cityId = ((StaysSearchRequestLocationIDSimple) searchRequestLocation.getLocationID()).getId();
                airportCode = null;
                airportApiCode = null;
                address = null;
                break;
            case AIRPORT:
                cityId = null;
                airportCode = ((StaysSearchRequestLocationIDAirport) searchRequestLocation.getLocationID()).getAirportCode();
                airportApiCode = ((StaysSearchRequestLocationIDAirport) searchRequestLocation.getLocationID()).getAirportApiCode();
                address = null;
                break;
            case ADDRESS:
                cityId = null;
                airportCode = null;
                airportApiCode = null;
                address = ((StaysSearchRequestLocationIDSimple) searchRequestLocation.getLocationID()).getId();
                break;
            default:
                cityId = null;
                airportCode = null;
                airportApiCode = null;
                address = null;
                break;
        }

        // Returning null here keeps build() from throwing its NullPointerException for an
        // unsupported type or a null id. Callers of this method must therefore handle a null
        // result.
        if (cityId == null && airportCode == null && address == null) {
            return null;
        }

        return new Builder()
                .setDisplayName(displayName)
                .setShortDisplayName(searchRequestLocation.getShortDisplayName())
                .setSearchFormPrimary(searchFormPrimary)
                .setSearchFormSecondary(searchRequestLocation.getSearchFormSecondary())
                .setCityId(cityId)
                .setCityName(searchRequestLocation.getCityName())
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setAddress(address)
                .setTimeZoneId(searchRequestLocation.getTimeZoneId())
                .build();
    }

    /**
     * Lets Android recreate instances from a Parcel through the private Parcel constructor.
     */
    public static final Creator<CarSearchLocationParams> CREATOR = new Creator<CarSearchLocationParams>() {
        @Override
        public CarSearchLocationParams createFromParcel(Parcel in) {
            return new CarSearchLocationParams(in);
        }

        @Override
        public CarSearchLocationParams[] newArray(int size) {
            return new CarSearchLocationParams[size];
        }
    };
    /**
     * Used by both the persistence writer and the JobData constructor, even though it is declared
     * apart from the other persistence keys.
     */
    private static final String KEY_ADDRESS = "CarSearchLocationParams.KEY_ADDRESS";

    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String cityId;
    private final String cityName;
    private final String airportCode;
    private final String airportApiCode;
    private final LatLng targetLocation;
    private final boolean isCurrentLocationPlaceholder;
    private final String timeZoneId;
    private String address;

    /**
     * Copies the builder's fields without re-checking them. Only build() calls it, after its own
     * checks.
     */
    private CarSearchLocationParams(Builder builder) {
        displayName = builder.displayName;
        shortDisplayName = builder.shortDisplayName;
        searchFormPrimary = builder.searchFormPrimary;
        searchFormSecondary = builder.searchFormSecondary;
        cityId = builder.cityId;
        cityName = builder.cityName;
        airportCode = builder.airportCode;
        airportApiCode = builder.airportApiCode;
        targetLocation = builder.targetLocation;
        isCurrentLocationPlaceholder = builder.isCurrentLocationPlaceholder;
        timeZoneId = builder.timeZoneId;
        address = builder.address;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read. No builder rules are
     * checked here.
     */
    private CarSearchLocationParams(Parcel in) {
        displayName = in.readString();
        shortDisplayName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        airportCode = in.readString();
        airportApiCode = in.readString();
        // The LatLng goes through ParcelUtils with the LatLng creator, matching
        // ParcelUtils.writeParcelable in writeToParcel.
        targetLocation = ParcelUtils.readParcelable(in, LatLngParcelables.getLatLngCreator());
        isCurrentLocationPlaceholder = ParcelUtils.readBoolean(in);
        timeZoneId = in.readString();
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay identical to the read order in the Parcel constructor. targetLocation
     * and the boolean go through ParcelUtils helpers so they pair with the reads there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        ParcelUtils.writeParcelable(dest, targetLocation, flags);
        ParcelUtils.writeBoolean(dest, isCurrentLocationPlaceholder);
        dest.writeString(timeZoneId);
        dest.writeString(address);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAirportCode() {
        return airportCode;
    }

    /**
     * Prefers the airport code when there is one. Example: airportCode "LAX" with displayName "Los
     * Angeles" returns "LAX", while a city with a null airportCode returns its display name.
     */
    public String getAirportCodeOrDisplayName() {
        return airportCode == null ? displayName : airportCode;
    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    /**
     * Picks the first non-empty value in the order short display name, address, display name.
     * TextUtils.isEmpty treats null and "" alike. Example: shortDisplayName null and address "1
     * Main St" returns "1 Main St". When both are empty the display name is returned as-is.
     */
    public String getCheddarSearchFormName() {
        if (!TextUtils.isEmpty(shortDisplayName)) {
            return shortDisplayName;
        }
        else if (!TextUtils.isEmpty(address)) {
            return address;
        }
        return displayName;
    }

    public boolean isCurrentLocationPlaceholder() {
        return isCurrentLocationPlaceholder;
    }

    public String getAddress() {
        return address;
    }

    /**
     * True only for a non-null, non-empty address, so "" counts as having none.
     */
    public boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }

    /**
     * Hashes the same six fields that equals compares, which keeps equal objects on equal hashes.
     * Display strings, cityName and the placeholder flag are left out.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, cityId);
        hash = HashCodeUtils.updateHash(hash, airportCode);
        hash = HashCodeUtils.updateHash(hash, airportApiCode);
        hash = HashCodeUtils.updateHash(hash, targetLocation);
        hash = HashCodeUtils.updateHash(hash, timeZoneId);
        hash = HashCodeUtils.updateHash(hash, address);
        return hash;
    }

    /**
     * Two instances are equal when city id, airport code, airport API code, target location, time
     * zone and address all match. Differing display names, city names or placeholder flags do not
     * matter. Example: two params with cityId "123" and all other identity fields null are equal
     * even if one says "NYC" and the other "New York".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CarSearchLocationParams that = (CarSearchLocationParams) o;
        // The negated OR of mismatches is true only when all six fields are equal.
        return !(!EqualityUtils.eq(cityId, that.cityId) ||
                !EqualityUtils.eq(airportCode, that.airportCode) ||
                !EqualityUtils.eq(airportApiCode, that.airportApiCode) ||
                !EqualityUtils.eq(targetLocation, that.targetLocation) ||
                !EqualityUtils.eq(timeZoneId, that.timeZoneId) ||
                !EqualityUtils.eq(address, that.address));
    }

    // persistence

    private static final String KEY_DISPLAY_NAME = "CarSearchLocationParams.KEY_DISPLAY_NAME";
    private static final String KEY_SHORT_DISPLAY_NAME = "CarSearchLocationParams.KEY_SHORT_DISPLAY_NAME";
    private static final String KEY_SEARCH_FORM_PRIMARY = "CarSearchLocationParams.KEY_SEARCH_FORM_PRIMARY";
    private static final String KEY_SEARCH_FORM_SECONDARY = "CarSearchLocationParams.KEY_SEARCH_FORM_SECONDARY";
    private static final String KEY_CITY_ID = "CarSearchLocationParams.KEY_CITY_ID";
    private static final String KEY_CITY_NAME = "CarSearchLocationParams.KEY_CITY_NAME";
    private static final String KEY_AIRPORT_CODE = "CarSearchLocationParams.KEY_AIRPORT_CODE";
    private static final String KEY_AIRPORT_API_CODE = "CarSearchLocationParams.KEY_AIRPORT_API_CODE";
    /**
     * Presence flag for the target location: the latitude and longitude keys are only written when
     * this is true.
     */
    private static final String KEY_TARGET_LOCATION_AVAILABLE = "CarSearchLocationParams.KEY_TARGET_LOCATION";
    private static final String KEY_TARGET_LOCATION_LAT = "CarSearchLocationParams.KEY_TARGET_LOCATION_LAT";
    private static final String KEY_TARGET_LOCATION_LON = "CarSearchLocationParams.KEY_TARGET_LOCATION_LON";
    private static final String KEY_CURRENT_LOCATION_PLACEHOLDER = "CarSearchLocationParams.KEY_CURRENT_LOCATION_PLACEHOLDER";
    private static final String KEY_TIME_ZONE_ID = "CarSearchLocationParams.KEY_TIME_ZONE_ID";

    /**
     * Flattens the object into JobData under keys prefixed with post, so several instances can
     * share one bundle under different prefixes. The same prefix must be passed to the JobData
     * constructor to read it back. targetLocation is stored as a presence flag plus two doubles
     * rather than as an object.
     */
    public void writeToPersistableBundle(JobData bundle, String post) {
        // strings
        bundle.putString(post + KEY_DISPLAY_NAME, displayName);
        bundle.putString(post + KEY_SHORT_DISPLAY_NAME, shortDisplayName);
        bundle.putString(post + KEY_SEARCH_FORM_PRIMARY, searchFormPrimary);
        bundle.putString(post + KEY_SEARCH_FORM_SECONDARY, searchFormSecondary);
        bundle.putString(post + KEY_CITY_ID, cityId);
        bundle.putString(post + KEY_CITY_NAME, cityName);
        bundle.putString(post + KEY_AIRPORT_CODE, airportCode);
        bundle.putString(post + KEY_AIRPORT_API_CODE, airportApiCode);

        // latlon
        if (targetLocation != null) {
            // Latitude and longitude are written only together with a true flag, so the reader
            // never builds a LatLng from absent values.
            bundle.putBoolean(post + KEY_TARGET_LOCATION_AVAILABLE, true);
            bundle.putDouble(post + KEY_TARGET_LOCATION_LAT, targetLocation.getLatitude());
            bundle.putDouble(post + KEY_TARGET_LOCATION_LON, targetLocation.getLongitude());
        } else {
            // When there is no target location only the false flag is stored, and the coordinate
            // keys stay unwritten.
            bundle.putBoolean(post + KEY_TARGET_LOCATION_AVAILABLE, false);
        }

        // misc booleans
        bundle.putBoolean(post + KEY_CURRENT_LOCATION_PLACEHOLDER, isCurrentLocationPlaceholder);

        bundle.putString(post + KEY_TIME_ZONE_ID, timeZoneId);
        bundle.putString(post + KEY_ADDRESS, address);
    }

    /**
     * Rebuilds an instance from JobData written by writeToPersistableBundle with the same post
     * prefix. Unlike build(), it applies no required-field checks, so it can yield an instance
     * that violates the builder's rules if the bundle lacks those keys.
     */
    public CarSearchLocationParams(JobData bundle, String post) {
        displayName = bundle.getString(post + KEY_DISPLAY_NAME);
        shortDisplayName = bundle.getString(post + KEY_SHORT_DISPLAY_NAME);
        searchFormPrimary = bundle.getString(post + KEY_SEARCH_FORM_PRIMARY);
        searchFormSecondary = bundle.getString(post + KEY_SEARCH_FORM_SECONDARY);
        cityId = bundle.getString(post + KEY_CITY_ID);
        cityName = bundle.getString(post + KEY_CITY_NAME);
        airportCode = bundle.getString(post + KEY_AIRPORT_CODE);
        airportApiCode = bundle.getString(post + KEY_AIRPORT_API_CODE);

        // latlon
        if (bundle.getBoolean(post + KEY_TARGET_LOCATION_AVAILABLE)) {
            double lat = bundle.getDouble(post + KEY_TARGET_LOCATION_LAT);
            double lon = bundle.getDouble(post + KEY_TARGET_LOCATION_LON);
            // A new LatLng is made from the two stored doubles. It equals the original when LatLng
            // equality compares coordinates, which equals and hashCode depend on.
            targetLocation = new LatLng(lat, lon);
        } else {
            targetLocation = null;
        }

        // misc booleans
        isCurrentLocationPlaceholder = bundle.getBoolean(post + KEY_CURRENT_LOCATION_PLACEHOLDER);
        timeZoneId = bundle.getString(post + KEY_TIME_ZONE_ID);
        // The address is read under the same KEY_ADDRESS key the writer uses, with the same
        // prefix.
        address = bundle.getString(post + KEY_ADDRESS);
    }
}
