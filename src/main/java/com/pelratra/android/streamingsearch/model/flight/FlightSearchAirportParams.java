/*
 * Holds one end of a flight search as an immutable value. That end is an airport, a region or a
 * free region, plus display texts, city data, a time zone and an optional target location.
 * Instances come from the nested Builder, either directly or through the static factories that
 * adapt autocomplete results and other search verticals' params. Instances can also be restored
 * from a Parcel or from a JobData bundle, and both readers mirror their writers field by field.
 * getDestinationCode and getDestinationTitle turn the stored ids into the code and title a search
 * uses. equals and hashCode look only at identity fields and the nearby flag, never at the display
 * texts.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.SmartyLocationDetails;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultFreeRegion;
import com.pelratra.android.smarty.model.SmartyResultRegion;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams;
import org.koin.java.KoinJavaComponent;

import java.util.Map;

public class FlightSearchAirportParams implements Parcelable {

    /**
     * Every key is this prefix plus the caller's suffix. This lets differently suffixed instances
     * sit side by side in one JobData bundle.
     */
    private static final String KEY_DISPLAY_NAME = "FlightSearchAirportParams.KEY_DISPLAY_NAME";
    private static final String KEY_SHORT_DISPLAY_NAME = "FlightSearchAirportParams.KEY_SHORT_DISPLAY_NAME";
    private static final String KEY_SEARCH_FORM_PRIMARY = "FlightSearchAirportParams.KEY_SEARCH_FORM_PRIMARY";
    private static final String KEY_SEARCH_FORM_SECONDARY = "FlightSearchAirportParams.KEY_SEARCH_FORM_SECONDARY";
    private static final String KEY_AIRPORT_CODE = "FlightSearchAirportParams.KEY_AIRPORT_CODE";
    private static final String KEY_AIRPORT_API_CODE = "FlightSearchAirportParams.KEY_AIRPORT_API_CODE";
    private static final String KEY_CITY_ID = "FlightSearchAirportParams.KEY_CITY_ID";
    private static final String KEY_CITY_NAME = "FlightSearchAirportParams.KEY_CITY_NAME";
    private static final String KEY_INCLUDE_NEARBY_AIRPORTS = "FlightSearchAirportParams.KEY_INCLUDE_NEARBY_AIRPORTS";
    private static final String KEY_TARGET_LOCATION_LAT = "FlightSearchAirportParams.KEY_TARGET_LOCATION_LAT";
    private static final String KEY_TARGET_LOCATION_LON = "FlightSearchAirportParams.KEY_TARGET_LOCATION_LON";
    private static final String KEY_REGION_ID = "FlightSearchAirportParams.KEY_REGION_ID";
    private static final String KEY_FREE_REGION_ID = "FlightSearchAirportParams.KEY_FREE_REGION_ID";
    private static final String KEY_TIMEZONE_ID = "FlightSearchAirportParams.KEY_TIMEZONE_ID";

    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String airportCode;
    private final String airportApiCode;
    private final String cityId;
    private final String cityName;
    /**
     * This is the only field a copy can change after construction, through
     * withIncludeNearbyAirports.
     */
    private final boolean includeNearbyAirports;
    /**
     * Only Builder.setTargetLocation sets this. None of the from or buildFrom factories here call
     * it, so their results carry null.
     */
    private final LatLng targetLocation;
    private final String regionId;
    private final String freeRegionId;
    private final String timeZoneId;

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. A blank short name therefore falls back
     * to displayName, which build() guarantees is non-null.
     */
    public String getCheddarSearchFormName() {
        return !TextUtils.isEmpty(this.shortDisplayName) ? this.shortDisplayName : this.displayName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Region and free-region params usually have no airport code, so this can return null when
     * cityName is also empty.
     */
    public String getCityNameOrAirportCode() {
        return TextUtils.isEmpty(cityName) ? airportCode : cityName;
    }

    /**
     * Picks the code by priority: region, then free region, then airport API code, then airport
     * code. For example, regionId "123" gives "123r" even when an airport code is set, and
     * freeRegionId "45" gives "45fr". For instances made by build() the result is non-null,
     * because at least one of the three ids is set. Instances read from a Parcel or a bundle skip
     * that check.
     */
    public String getDestinationCode() {
        final String originalRegionId = regionId;
        if (originalRegionId != null) {
            return String.format("%sr", originalRegionId);
        }

        final String originalFreeRegionId = freeRegionId;
        if (originalFreeRegionId != null) {
            return String.format("%sfr", originalFreeRegionId);
        }

        // AppConfig is looked up from Koin on every call, so the flag's current value applies each
        // time. When the flag is off, or airportApiCode is null, the plain airport code is used.
        final AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        if (appConfig.isFeatureFlightSearchByApiCode() && airportApiCode != null) {
            return airportApiCode;
        }
        return airportCode;
    }

    /**
     * Without a map there is no city lookup, so this yields airportCode, or displayName when the
     * code is null.
     */
    public String getDestinationTitle() {
        return getDestinationTitle(null);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getShortDisplayName() {
        return shortDisplayName;
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public boolean isIncludeNearbyAirports() {
        return includeNearbyAirports;
    }

    /**
     * Returns a new instance and leaves this one untouched. Because the flag takes part in equals,
     * the copy is unequal to the original whenever the flag differs.
     */
    public FlightSearchAirportParams withIncludeNearbyAirports(boolean includeNearbyAirports) {
        return new FlightSearchAirportParams(this, includeNearbyAirports);
    }

    /**
     * Scans the map's values for the first entry whose city id equals this cityId and returns that
     * entry's city name. The map's iteration order decides which entry wins if several match. For
     * example, cityId "C1" with an entry {cityId "C1", cityName "Paris"} returns "Paris". With no
     * match, a null map or a null cityId, it falls back to airportCode and then displayName.
     */
    public String getDestinationTitle(Map<String, AirportDetails> airports) {
        if (airports != null && cityId != null) {
            for (AirportDetails details : airports.values()) {
                if (cityId.equals(details.getCityId())) {
                    return details.getCityName();
                }
            }
        }
        if (airportCode != null) {
            return airportCode;
        }
        return displayName;
    }

    /**
     * The location type decides which cast is applied to getLocationID(), so at most one of the
     * three locals is non-null. A type other than AIRPORT, REGION or FREE_REGION leaves all three
     * null, and build() then throws IllegalStateException.
     */
    public static FlightSearchAirportParams from(StaysSearchRequestLocation staysSearchRequestLocation) {
        StaysSearchRequestLocationIDAirport locationAirport = null;
        if (staysSearchRequestLocation.getLocationType() == SearchLocationType.AIRPORT) {
            locationAirport = (StaysSearchRequestLocationIDAirport) staysSearchRequestLocation.getLocationID();
        }
        StaysSearchRequestLocationIDSimple locationRegion = null;
        if (staysSearchRequestLocation.getLocationType() == SearchLocationType.REGION) {
            locationRegion = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
        }
        StaysSearchRequestLocationIDSimple locationFreeRegion = null;
        if (staysSearchRequestLocation.getLocationType() == SearchLocationType.FREE_REGION) {
            locationFreeRegion = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
        }

        return new FlightSearchAirportParams.Builder()
                .setDisplayName(staysSearchRequestLocation.getDisplayName())
                .setShortDisplayName(staysSearchRequestLocation.getShortDisplayName())
                .setSearchFormPrimary(staysSearchRequestLocation.getSearchFormPrimary())
                .setSearchFormSecondary(staysSearchRequestLocation.getSearchFormSecondary())
                .setAirportCode(locationAirport == null ? null : locationAirport.getAirportCode())
                .setAirportApiCode(locationAirport == null ? null : locationAirport.getAirportApiCode())
                .setCityId(staysSearchRequestLocation.getCityIdForBuzz())
                .setCityName(staysSearchRequestLocation.getCityName())
                .setRegionId(locationRegion == null ? null : locationRegion.getId())
                .setFreeRegionId(locationFreeRegion == null ? null : locationFreeRegion.getId())
                .setTimeZoneId(staysSearchRequestLocation.getTimeZoneId())
                .build();
    }

    /**
     * Origin params carry no region ids, so build() succeeds only when the airport code is set.
     * The short display name and city name stay null.
     */
    public static FlightSearchAirportParams from(PackageSearchOriginParams params) {
        return new FlightSearchAirportParams.Builder()
                .setDisplayName(params.getDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setCityId(params.getCityId())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * Unlike the origin variant, this also copies region and free-region ids, so a destination
     * without an airport code can still pass build().
     */
    public static FlightSearchAirportParams from(PackageSearchDestinationParams params) {
        return new FlightSearchAirportParams.Builder()
                .setDisplayName(params.getDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setCityId(params.getCityId())
                .setRegionId(params.getRegionId())
                .setFreeRegionId(params.getFreeRegionId())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * Car locations supply a short display name and city name but no region ids, so an airport
     * code is required for build() to succeed.
     */
    public static FlightSearchAirportParams from(CarSearchLocationParams params) {
        return new Builder()
                .setDisplayName(params.getDisplayName())
                .setShortDisplayName(params.getShortDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setCityId(params.getCityId())
                .setCityName(params.getCityName())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * Maps the same fields as the package origin variant. With no region ids, a null airport code
     * makes build() throw.
     */
    public static FlightSearchAirportParams from(GroundTransferSearchParams params) {
        return new Builder()
                .setDisplayName(params.getDisplayName())
                .setSearchFormPrimary(params.getSearchFormPrimary())
                .setSearchFormSecondary(params.getSearchFormSecondary())
                .setAirportCode(params.getAirportCode())
                .setAirportApiCode(params.getAirportApiCode())
                .setCityId(params.getCityId())
                .setTimeZoneId(params.getTimeZoneId())
                .build();
    }

    /**
     * All validation happens in Builder.build() before this runs, so this constructor only copies.
     */
    private FlightSearchAirportParams(Builder builder) {
        displayName = builder.displayName;
        shortDisplayName = builder.shortDisplayName;
        cityName = builder.cityName;
        searchFormPrimary = builder.searchFormPrimary;
        searchFormSecondary = builder.searchFormSecondary;
        airportCode = builder.airportCode;
        airportApiCode = builder.airportApiCode;
        cityId = builder.cityId;
        includeNearbyAirports = builder.includeNearbyAirports;
        targetLocation = builder.targetLocation;
        regionId = builder.regionId;
        freeRegionId = builder.freeRegionId;
        timeZoneId = builder.timeZoneId;
    }

    /**
     * Copies every field except the nearby flag. Since all fields are final, the LatLng reference
     * is shared rather than duplicated.
     */
    private FlightSearchAirportParams(FlightSearchAirportParams original, boolean includeNearbyAirports) {
        displayName = original.displayName;
        shortDisplayName = original.shortDisplayName;
        cityName = original.cityName;
        searchFormPrimary = original.searchFormPrimary;
        searchFormSecondary = original.searchFormSecondary;
        airportCode = original.airportCode;
        airportApiCode = original.airportApiCode;
        cityId = original.cityId;
        this.includeNearbyAirports = includeNearbyAirports;
        targetLocation = original.targetLocation;
        regionId = original.regionId;
        freeRegionId = original.freeRegionId;
        timeZoneId = original.timeZoneId;
    }

    /**
     * Reads must follow the exact order of writeToParcel: display name, short name, city name, the
     * two form texts, airport code, API code, city id, flag, location, region, free region and
     * time zone. Any mismatch shifts every later field. No build() checks run here.
     */
    private FlightSearchAirportParams(Parcel in) {
        displayName = in.readString();
        shortDisplayName = in.readString();
        cityName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        airportCode = in.readString();
        airportApiCode = in.readString();
        cityId = in.readString();
        includeNearbyAirports = ParcelUtils.readBoolean(in);
        targetLocation = ParcelUtils.readParcelable(in, LatLng.CREATOR);
        regionId = in.readString();
        freeRegionId = in.readString();
        timeZoneId = in.readString();
    }

    /**
     * Parcelable requires this static creator for the Android framework to rebuild instances and
     * typed arrays.
     */
    public static final Creator<FlightSearchAirportParams> CREATOR = new Creator<FlightSearchAirportParams>() {
        @Override
        public FlightSearchAirportParams createFromParcel(Parcel in) {
            return new FlightSearchAirportParams(in);
        }

        @Override
        public FlightSearchAirportParams[] newArray(int size) {
            return new FlightSearchAirportParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(cityName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(cityId);
        ParcelUtils.writeBoolean(dest, includeNearbyAirports);
        ParcelUtils.writeParcelable(dest, targetLocation, flags);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(timeZoneId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FlightSearchAirportParams that = (FlightSearchAirportParams) o;
        // The negated OR of negations is true only when all eight fields match. Display name,
        // short name, city name and the form texts are left out. For example, the same airport
        // code with display names in two languages still compares equal.
        return !(!EqualityUtils.eq(this.airportCode, that.airportCode) ||
                !EqualityUtils.eq(this.airportApiCode, that.airportApiCode) ||
                !EqualityUtils.eq(this.cityId, that.cityId) ||
                !EqualityUtils.eq(this.includeNearbyAirports, that.includeNearbyAirports) ||
                !EqualityUtils.eq(this.targetLocation, that.targetLocation) ||
                !EqualityUtils.eq(this.regionId, that.regionId) ||
                !EqualityUtils.eq(this.freeRegionId, that.freeRegionId) ||
                !EqualityUtils.eq(this.timeZoneId, that.timeZoneId));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, in the same set. A field added to one method
        // must be added to the other, or hashed collections break.
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, airportCode);
        hash = HashCodeUtils.updateHash(hash, airportApiCode);
        hash = HashCodeUtils.updateHash(hash, cityId);
        hash = HashCodeUtils.updateHash(hash, includeNearbyAirports);
        hash = HashCodeUtils.updateHash(hash, targetLocation);
        hash = HashCodeUtils.updateHash(hash, regionId);
        hash = HashCodeUtils.updateHash(hash, freeRegionId);
        hash = HashCodeUtils.updateHash(hash, timeZoneId);
        return hash;
    }

    /**
     * Keys are the constant plus the suffix, so suffix "_origin" stores the city id under
     * "FlightSearchAirportParams.KEY_CITY_ID_origin". Reading must use the same suffix.
     */
    public void writeToPersistableBundle(JobData bundle, String suffix) {
        bundle.putString(KEY_DISPLAY_NAME + suffix, displayName);
        bundle.putString(KEY_SHORT_DISPLAY_NAME + suffix, shortDisplayName);
        bundle.putString(KEY_CITY_NAME + suffix, cityName);
        bundle.putString(KEY_SEARCH_FORM_PRIMARY + suffix, searchFormPrimary);
        bundle.putString(KEY_SEARCH_FORM_SECONDARY + suffix, searchFormSecondary);
        bundle.putString(KEY_AIRPORT_CODE + suffix, airportCode);
        bundle.putString(KEY_AIRPORT_API_CODE + suffix, airportApiCode);
        bundle.putString(KEY_CITY_ID + suffix, cityId);
        bundle.putBoolean(KEY_INCLUDE_NEARBY_AIRPORTS + suffix, includeNearbyAirports);
        // Latitude and longitude are written only for a non-null location. The bundle constructor
        // uses the presence of both keys to tell a location apart from null.
        if (targetLocation != null) {
            bundle.putDouble(KEY_TARGET_LOCATION_LAT + suffix, targetLocation.latitude);
            bundle.putDouble(KEY_TARGET_LOCATION_LON + suffix, targetLocation.longitude);
        }
        bundle.putString(KEY_REGION_ID + suffix, regionId);
        bundle.putString(KEY_FREE_REGION_ID + suffix, freeRegionId);
        bundle.putString(KEY_TIMEZONE_ID + suffix, timeZoneId);
    }

    /**
     * Restores what writeToPersistableBundle stored under the same suffix. Like the Parcel path,
     * it skips the build() checks, so display name and ids may come back null.
     */
    public FlightSearchAirportParams(JobData bundle, String suffix) {
        displayName = bundle.getString(KEY_DISPLAY_NAME + suffix);
        shortDisplayName = bundle.getString(KEY_SHORT_DISPLAY_NAME + suffix);
        cityName = bundle.getString(KEY_CITY_NAME + suffix);
        searchFormPrimary = bundle.getString(KEY_SEARCH_FORM_PRIMARY + suffix);
        searchFormSecondary = bundle.getString(KEY_SEARCH_FORM_SECONDARY + suffix);
        airportCode = bundle.getString(KEY_AIRPORT_CODE + suffix);
        airportApiCode = bundle.getString(KEY_AIRPORT_API_CODE + suffix);
        cityId = bundle.getString(KEY_CITY_ID + suffix);
        includeNearbyAirports = bundle.getBoolean(KEY_INCLUDE_NEARBY_AIRPORTS + suffix);
        // Both coordinate keys must be present. A bundle holding only one leaves targetLocation
        // null rather than building a half-filled LatLng.
        if (bundle.containsKey(KEY_TARGET_LOCATION_LAT + suffix) && bundle.containsKey(KEY_TARGET_LOCATION_LON + suffix)) {
            targetLocation = new LatLng(bundle.getDouble(KEY_TARGET_LOCATION_LAT + suffix), bundle.getDouble(KEY_TARGET_LOCATION_LON + suffix));
        } else {
            targetLocation = null;
        }
        regionId = bundle.getString(KEY_REGION_ID + suffix);
        freeRegionId = bundle.getString(KEY_FREE_REGION_ID + suffix);
        timeZoneId = bundle.getString(KEY_TIMEZONE_ID + suffix);
    }

    /**
     * Collects fields through chainable setters that each return this. Nothing is checked until
     * build(), so setters may be called in any order and later calls overwrite earlier ones.
     */
    public static class Builder {
        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String airportCode = null;
        private String airportApiCode = null;
        private String cityId = null;
        private String cityName;
        private boolean includeNearbyAirports = false;
        private LatLng targetLocation = null;
        private String regionId = null;
        private String freeRegionId = null;
        private String timeZoneId = null;

        /**
         * Sets the fields common to all result types first, then applies subtype data. For an
         * airport result, the later setDisplayName call overwrites the localized display name set
         * above. A result that is not an airport, region or free region supplies no id, so build()
         * throws.
         */
        public static FlightSearchAirportParams buildFrom(SmartyResultBase result) {
            final Builder builder = new Builder();

            builder.setDisplayName(result.getLocalizedDisplayName());
            builder.setShortDisplayName(result.getShortDisplayName());
            builder.setCityName(result.getLocalizedCityOnly());
            builder.setSearchFormPrimary(result.getSearchFormPrimary());
            builder.setSearchFormSecondary(result.getSearchFormSecondary());
            builder.setTimeZoneId(result.getTimeZoneId());

            // This check stands apart from the chain below, so one result can contribute both a
            // city id and an airport, region or free-region id.
            if (result instanceof CityLocationResult) {
                CityLocationResult cityLocationResult = (CityLocationResult) result;
                builder.setCityId(cityLocationResult.getCityId());
            }

            // Only the first matching branch runs, so one result sets at most one of airport code,
            // region id or free region id.
            if (result instanceof SmartyResultAirport) {
                SmartyResultAirport airportResult = (SmartyResultAirport) result;
                // Airport results use the localized city name as display name.
                builder.setDisplayName(airportResult.getLocalizedCityName());
                builder.setAirportCode(airportResult.getAirportCode());
                builder.setAirportApiCode(airportResult.getAirportApiCode());

            } else if (result instanceof SmartyResultRegion) {
                SmartyResultRegion regionResult = (SmartyResultRegion) result;
                builder.setRegionId(regionResult.getRegionId());

            } else if (result instanceof SmartyResultFreeRegion) {
                SmartyResultFreeRegion freeRegionResult = (SmartyResultFreeRegion) result;
                builder.setFreeRegionId(freeRegionResult.getFreeRegionId());
            }

            return builder.build();
        }

        /**
         * Only an airport code is taken as identifier; no API code, short name or time zone is
         * copied. A details object with a null airport code therefore fails build().
         */
        public static FlightSearchAirportParams buildFrom(SmartyLocationDetails details) {
            final Builder builder = new Builder();
            builder.setAirportCode(details.getAirportCode());
            builder.setDisplayName(details.getCityDisplay());
            builder.setCityId(details.getCityId());
            builder.setCityName(details.getCityName());
            builder.setSearchFormPrimary(details.getSearchFormPrimary());
            builder.setSearchFormSecondary(details.getSearchFormSecondary());
            return builder.build();
        }

        public Builder setAirportApiCode(String airportApiCode) {
            this.airportApiCode = airportApiCode;
            return this;
        }

        public Builder setAirportCode(String airportCode) {
            this.airportCode = airportCode;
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

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setFreeRegionId(String freeRegionId) {
            this.freeRegionId = freeRegionId;
            return this;
        }

        public Builder setIncludeNearbyAirports(boolean includeNearbyAirports) {
            this.includeNearbyAirports = includeNearbyAirports;
            return this;
        }

        public Builder setRegionId(String regionId) {
            this.regionId = regionId;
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

        public Builder setShortDisplayName(String shortDisplayName) {
            this.shortDisplayName = shortDisplayName;
            return this;
        }

        public Builder setTargetLocation(LatLng targetLocation) {
            this.targetLocation = targetLocation;
            return this;
        }

        public Builder setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }

        /**
         * The checks run in a fixed order, and each failure message embeds the builder's fields as
         * Gson JSON to show what was missing. For example, a builder with displayName set but
         * searchFormPrimary null fails the second check.
         */
        public FlightSearchAirportParams build() {
            if (displayName == null) {
                throw new IllegalStateException("displayName may not be null: " + new Gson().toJson(this));
            }
            if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null: " + new Gson().toJson(this));
            }
            // One identifier is enough. For example, regionId "7" with null airport and
            // free-region ids passes, and getDestinationCode later returns "7r".
            if (airportCode == null && regionId == null && freeRegionId == null) {
                throw new IllegalStateException("airportCode and regionId and freeRegionId may not be null at the same time: " + new Gson().toJson(this));
            }
            return new FlightSearchAirportParams(this);
        }

    }
}
