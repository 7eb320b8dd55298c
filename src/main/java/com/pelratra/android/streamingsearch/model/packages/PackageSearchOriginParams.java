/*
 * Immutable Parcelable value describing the origin of a package search: display text, airport
 * codes, city and region IDs, time zone, a nearby-airports flag and an optional target location.
 * Instances come from the Builder, whose build() enforces required fields, from
 * FlightSearchAirportParams or location-lookup results, or are restored from a Parcel or a
 * JobData. writeToParcel and writeToPersistableBundle each have a matching reader, and the two
 * sides must keep the same fields and order. equals and hashCode look only at the identifying
 * fields, and getId and getSmartyType pick their source field in the same priority order.
 */
package com.pelratra.android.streamingsearch.model.packages;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.SmartyLocationDetails;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.smarty.model.SmartyResultFreeRegion;
import com.pelratra.android.smarty.model.SmartyResultRegion;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;

public class PackageSearchOriginParams implements Parcelable {

    /**
     * Every JobData key is prefixed with the class name, which keeps these entries distinct from
     * other keys written into the same JobData.
     */
    private static final String KEY_DISPLAY_NAME = "PackageSearchOriginParams.KEY_DISPLAY_NAME";
    private static final String KEY_SHORT_DISPLAY_NAME = "PackageSearchOriginParams.KEY_SHORT_DISPLAY_NAME";
    private static final String KEY_SEARCH_FORM_PRIMARY = "PackageSearchOriginParams.KEY_SEARCH_FORM_PRIMARY";
    private static final String KEY_SEARCH_FORM_SECONDARY = "PackageSearchOriginParams.KEY_SEARCH_FORM_SECONDARY";
    private static final String KEY_AIRPORT_CODE = "PackageSearchOriginParams.KEY_AIRPORT_CODE";
    private static final String KEY_AIRPORT_API_CODE = "PackageSearchOriginParams.KEY_AIRPORT_API_CODE";
    private static final String KEY_CITY_ID = "PackageSearchOriginParams.KEY_CITY_ID";
    private static final String KEY_INCLUDE_NEARBY_AIRPORTS = "PackageSearchOriginParams.KEY_INCLUDE_NEARBY_AIRPORTS";
    /**
     * Stores whether latitude and longitude were written, because the two doubles alone cannot
     * record that targetLocation was null.
     */
    private static final String KEY_TARGET_LOCATION_AVAILABLE = "PackageSearchOriginParams.KEY_TARGET_LOCATION_AVAILABLE";
    private static final String KEY_TARGET_LOCATION_LAT = "PackageSearchOriginParams.KEY_TARGET_LOCATION_LAT";
    private static final String KEY_TARGET_LOCATION_LON = "PackageSearchOriginParams.KEY_TARGET_LOCATION_LON";
    private static final String KEY_REGION_ID = "PackageSearchOriginParams.KEY_REGION_ID";
    private static final String KEY_FREE_REGION_ID = "PackageSearchOriginParams.KEY_FREE_REGION_ID";
    private static final String KEY_TIME_ZONE_ID = "PackageSearchOriginParams.KEY_TIME_ZONE_ID";

    /**
     * Parcelable factory; createFromParcel delegates to the private Parcel constructor, which
     * reads fields in the exact order writeToParcel writes them.
     */
    public static final Creator<PackageSearchOriginParams> CREATOR = new Creator<PackageSearchOriginParams>() {
        @Override
        public PackageSearchOriginParams createFromParcel(Parcel source) {
            return new PackageSearchOriginParams(source);
        }

        @Override
        public PackageSearchOriginParams[] newArray(int size) {
            return new PackageSearchOriginParams[size];
        }
    };

    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String airportCode;
    private final String airportApiCode;
    private final String cityId;
    /**
     * Defaults to false when built through the Builder unless setIncludeNearbyAirports is called;
     * from() never sets it.
     */
    private final boolean includeNearbyAirports;
    /**
     * Nullable; only the SmartyLocationDetails builder path and setTargetLocation supply a value.
     */
    private final LatLng targetLocation;
    private final String regionId;
    private final String freeRegionId;
    private final String timeZoneId;

    /**
     * Copies only identity and display fields, so includeNearbyAirports stays false and
     * targetLocation stays null. build() throws IllegalStateException if the flight params have a
     * null display name or primary form text, or null airport code, region ID and free region ID
     * together.
     */
    public static PackageSearchOriginParams from(FlightSearchAirportParams flightSearchAirportParams) {
        return new PackageSearchOriginParams.Builder()
                .setDisplayName(flightSearchAirportParams.getDisplayName())
                .setShortDisplayName(flightSearchAirportParams.getShortDisplayName())
                .setSearchFormPrimary(flightSearchAirportParams.getSearchFormPrimary())
                .setSearchFormSecondary(flightSearchAirportParams.getSearchFormSecondary())
                .setAirportCode(flightSearchAirportParams.getAirportCode())
                .setAirportApiCode(flightSearchAirportParams.getAirportApiCode())
                .setCityId(flightSearchAirportParams.getCityId())
                .setRegionId(flightSearchAirportParams.getRegionId())
                .setFreeRegionId(flightSearchAirportParams.getFreeRegionId())
                .setTimeZoneId(flightSearchAirportParams.getTimeZoneId())
                .build();
    }

    /**
     * Compares only identifying fields; displayName, shortDisplayName and both search-form strings
     * are ignored, so two origins differing only in display text are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PackageSearchOriginParams that = (PackageSearchOriginParams) o;

        // The double negation reads as "all eight fields equal"; any single mismatch makes the
        // result false. Keep this field set identical to the one in hashCode.
        return !(!EqualityUtils.eq(airportCode, that.airportCode) ||
                !EqualityUtils.eq(airportApiCode, that.airportApiCode) ||
                !EqualityUtils.eq(cityId, that.cityId) ||
                !EqualityUtils.eq(includeNearbyAirports, that.includeNearbyAirports) ||
                !EqualityUtils.eq(targetLocation, that.targetLocation) ||
                !EqualityUtils.eq(regionId, that.regionId) ||
                !EqualityUtils.eq(freeRegionId, that.freeRegionId) ||
                !EqualityUtils.eq(timeZoneId, that.timeZoneId));

    }

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    /** Returns the short display name if available, otherwise the display name. */
    public String getCheddarSearchFormName() {
        // TextUtils.isEmpty treats both null and "" as missing, so an empty short name also falls
        // back to displayName.
        return !TextUtils.isEmpty(shortDisplayName) ? shortDisplayName : displayName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    /** Returns the ID that identifies this location. */
    public String getId() {
        // Priority is free region, then region, then airport code, then airport API code, then
        // city ID. For example, with freeRegionId null, regionId "" and airportCode "A1", the
        // first two checks fail and "A1" is returned. If all four are empty, cityId is returned
        // even when it is null.
        if (!TextUtils.isEmpty(freeRegionId)) {
            return freeRegionId;
        }
        if (!TextUtils.isEmpty(regionId)) {
            return regionId;
        }
        if (!TextUtils.isEmpty(airportCode)) {
            return airportCode;
        }
        if (!TextUtils.isEmpty(airportApiCode)) {
            return airportApiCode;
        }
        return cityId;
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

    public String getSmartyType() {
        // Uses the same priority as getId, so the reported type always describes the field getId
        // returns, except when every field is empty and CITY is still returned.
        if (!TextUtils.isEmpty(freeRegionId)) {
            return SmartyResultDeserializer.LocationType.FREE_REGION.getLocationTypeApiKey();
        }
        if (!TextUtils.isEmpty(regionId)) {
            return SmartyResultDeserializer.LocationType.REGION.getLocationTypeApiKey();
        }
        if (!TextUtils.isEmpty(airportCode)) {
            return SmartyResultDeserializer.LocationType.AIRPORT.getLocationTypeApiKey();
        }
        // An origin with only an API code and no airport code is still reported as an airport.
        if (!TextUtils.isEmpty(airportApiCode)) {
            return SmartyResultDeserializer.LocationType.AIRPORT.getLocationTypeApiKey();
        }
        return SmartyResultDeserializer.LocationType.CITY.getLocationTypeApiKey();
    }

    public LatLng getTargetLocation() {
        return targetLocation;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields equals compares, so equal objects get equal hashes.
        // Dropping or adding a field here without doing the same in equals breaks hash-based
        // collections.
        int result = 1;

        result = HashCodeUtils.updateHash(result, airportCode);
        result = HashCodeUtils.updateHash(result, airportApiCode);
        result = HashCodeUtils.updateHash(result, cityId);
        result = HashCodeUtils.updateHash(result, includeNearbyAirports);
        result = HashCodeUtils.updateHash(result, targetLocation);
        result = HashCodeUtils.updateHash(result, regionId);
        result = HashCodeUtils.updateHash(result, freeRegionId);
        result = HashCodeUtils.updateHash(result, timeZoneId);

        return result;
    }

    public boolean isIncludeNearbyAirports() {
        return includeNearbyAirports;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor; reordering or inserting a
        // field here without the same change there shifts every later read onto the wrong value.
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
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

    /**
     * Flattens the origin into JobData primitives under the KEY_ constants; the public JobData
     * constructor reads them back.
     */
    public void writeToPersistableBundle(JobData jobData) {
        jobData.putString(KEY_DISPLAY_NAME, displayName);
        jobData.putString(KEY_SHORT_DISPLAY_NAME, shortDisplayName);
        jobData.putString(KEY_SEARCH_FORM_PRIMARY, searchFormPrimary);
        jobData.putString(KEY_SEARCH_FORM_SECONDARY, searchFormSecondary);
        jobData.putString(KEY_AIRPORT_CODE, airportCode);
        jobData.putString(KEY_AIRPORT_API_CODE, airportApiCode);
        jobData.putString(KEY_CITY_ID, cityId);
        jobData.putBoolean(KEY_INCLUDE_NEARBY_AIRPORTS, includeNearbyAirports);
        // LatLng is split into two doubles plus an availability flag so that the reader can tell a
        // missing location apart from a real coordinate.
        if (targetLocation != null) {
            jobData.putBoolean(KEY_TARGET_LOCATION_AVAILABLE, true);
            jobData.putDouble(KEY_TARGET_LOCATION_LAT, targetLocation.latitude);
            jobData.putDouble(KEY_TARGET_LOCATION_LON, targetLocation.longitude);
        }
        else {
            jobData.putBoolean(KEY_TARGET_LOCATION_AVAILABLE, false);
        }
        jobData.putString(KEY_REGION_ID, regionId);
        jobData.putString(KEY_FREE_REGION_ID, freeRegionId);
        jobData.putString(KEY_TIME_ZONE_ID, timeZoneId);
    }

    /**
     * Used only by build(), after its validation has passed.
     */
    private PackageSearchOriginParams(Builder builder) {
        this.displayName = builder.displayName;
        this.shortDisplayName = builder.shortDisplayName;
        this.searchFormPrimary = builder.searchFormPrimary;
        this.searchFormSecondary = builder.searchFormSecondary;
        this.airportCode = builder.airportCode;
        this.airportApiCode = builder.airportApiCode;
        this.cityId = builder.cityId;
        this.includeNearbyAirports = builder.includeNearbyAirports;
        this.targetLocation = builder.targetLocation;
        this.regionId = builder.regionId;
        this.freeRegionId = builder.freeRegionId;
        this.timeZoneId = builder.timeZoneId;
    }

    private PackageSearchOriginParams(PackageSearchOriginParams params, boolean includeNearbyAirports) {
        this.displayName = params.displayName;
        this.shortDisplayName = params.shortDisplayName;
        this.searchFormPrimary = params.searchFormPrimary;
        this.searchFormSecondary = params.searchFormSecondary;
        this.airportCode = params.airportCode;
        this.airportApiCode = params.airportApiCode;
        this.cityId = params.cityId;
        this.includeNearbyAirports = includeNearbyAirports;
        this.targetLocation = params.targetLocation;
        this.regionId = params.regionId;
        this.freeRegionId = params.freeRegionId;
        this.timeZoneId = params.timeZoneId;
    }

    /**
     * Mirrors writeToParcel field for field. The boolean and the LatLng go through ParcelUtils on
     * both sides so their encodings match.
     */
    private PackageSearchOriginParams(Parcel in) {
        this.displayName = in.readString();
        this.shortDisplayName = in.readString();
        this.searchFormPrimary = in.readString();
        this.searchFormSecondary = in.readString();
        this.airportCode = in.readString();
        this.airportApiCode = in.readString();
        this.cityId = in.readString();
        this.includeNearbyAirports = ParcelUtils.readBoolean(in);
        this.targetLocation = ParcelUtils.readParcelable(in, LatLng.CREATOR);
        this.regionId = in.readString();
        this.freeRegionId = in.readString();
        this.timeZoneId = in.readString();
    }

    /**
     * Restores what writeToPersistableBundle stored. Unlike build(), it does not check the
     * required fields, so it accepts whatever values the JobData holds.
     */
    public PackageSearchOriginParams(JobData jobData) {
        this.displayName = jobData.getString(KEY_DISPLAY_NAME);
        this.shortDisplayName = jobData.getString(KEY_SHORT_DISPLAY_NAME);
        this.searchFormPrimary = jobData.getString(KEY_SEARCH_FORM_PRIMARY);
        this.searchFormSecondary = jobData.getString(KEY_SEARCH_FORM_SECONDARY);
        this.airportCode = jobData.getString(KEY_AIRPORT_CODE);
        this.airportApiCode = jobData.getString(KEY_AIRPORT_API_CODE);
        this.cityId = jobData.getString(KEY_CITY_ID);
        this.includeNearbyAirports = jobData.getBoolean(KEY_INCLUDE_NEARBY_AIRPORTS);
        // Latitude and longitude are read only when the availability flag was written as true;
        // otherwise targetLocation is left null.
        if (jobData.getBoolean(KEY_TARGET_LOCATION_AVAILABLE)) {
            double lat = jobData.getDouble(KEY_TARGET_LOCATION_LAT);
            double lon = jobData.getDouble(KEY_TARGET_LOCATION_LON);
            this.targetLocation = new LatLng(lat, lon);
        }
        else {
            this.targetLocation = null;
        }
        this.regionId = jobData.getString(KEY_REGION_ID);
        this.freeRegionId = jobData.getString(KEY_FREE_REGION_ID);
        this.timeZoneId = jobData.getString(KEY_TIME_ZONE_ID);
    }

    /**
     * Mutable accumulator for the constructor; every field starts null or false, and each setter
     * returns this so calls can be chained.
     */
    public static class Builder {

        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String airportCode = null;
        private String airportApiCode = null;
        private String cityId = null;
        private boolean includeNearbyAirports = false;
        private LatLng targetLocation = null;
        private String regionId = null;
        private String freeRegionId = null;
        private String timeZoneId = null;

        /**
         * Requires displayName and searchFormPrimary, and at least one of airportCode, regionId or
         * freeRegionId. The checks are for null only, so an empty airportCode passes here even
         * though getId treats it as missing.
         */
        public PackageSearchOriginParams build() {
            if (displayName == null) {
                throw new IllegalStateException("displayName may not be null");
            }
            if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null");
            }
            // cityId and airportApiCode alone do not satisfy this check, so a city-only origin
            // cannot be built.
            if (airportCode == null && regionId == null && freeRegionId == null) {
                throw new IllegalStateException("airportCode and regionId and freeRegionId may not be null at the same time");
            }
            return new PackageSearchOriginParams(this);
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
         * Fills the common text fields first, then adds type-specific IDs. The result must be an
         * airport, region or free region; any other subtype leaves all three IDs null, and build()
         * throws IllegalStateException.
         */
        public static PackageSearchOriginParams buildFrom(final SmartyResultBase smartyResult) {
            Builder builder = new Builder();
            builder.setDisplayName(smartyResult.getLocalizedDisplayName())
                    .setShortDisplayName(smartyResult.getShortDisplayName())
                    .setSearchFormPrimary(smartyResult.getSearchFormPrimary())
                    .setSearchFormSecondary(smartyResult.getSearchFormSecondary());
            // This check is separate from the if/else chain below, so a result that is both a city
            // result and an airport gets its cityId and its airport codes.
            if (smartyResult instanceof CityLocationResult) {
                builder.setCityId(((CityLocationResult) smartyResult).getCityId());
            }

            if (smartyResult instanceof SmartyResultAirport) {
                SmartyResultAirport smartyResultAirport = (SmartyResultAirport) smartyResult;
                // For airports, the display name is replaced by the localized city name,
                // overwriting the value set above. The short name is set again to the same value.
                builder.setDisplayName(smartyResultAirport.getLocalizedCityName())
                        .setShortDisplayName(smartyResult.getShortDisplayName())
                        .setAirportCode(smartyResultAirport.getAirportCode())
                        .setAirportApiCode(smartyResultAirport.getAirportApiCode());
            }
            else if (smartyResult instanceof SmartyResultRegion) {
                SmartyResultRegion smartyResultRegion = (SmartyResultRegion) smartyResult;
                builder.setRegionId(smartyResultRegion.getRegionId());
            }
            else if (smartyResult instanceof SmartyResultFreeRegion) {
                SmartyResultFreeRegion smartyResultFreeRegion = (SmartyResultFreeRegion) smartyResult;
                builder.setFreeRegionId(smartyResultFreeRegion.getFreeRegionId());
            }
            // Set after the type branches, so every subtype carries its time zone.
            builder.setTimeZoneId(smartyResult.getTimeZoneId());
            return builder.build();
        }

        /**
         * Builds an airport-based origin with an optional target location. Short display name,
         * secondary form text and time zone are left null. If the details have a null airport
         * code, build() throws IllegalStateException, because region IDs are never set here.
         */
        public static PackageSearchOriginParams buildFrom(SmartyLocationDetails smartyLocationDetails, LatLng targetLocation) {
            return new Builder().setDisplayName(smartyLocationDetails.getCityDisplay())
                    .setSearchFormPrimary(smartyLocationDetails.getSearchFormPrimary())
                    .setAirportCode(smartyLocationDetails.getAirportCode())
                    .setCityId(smartyLocationDetails.getCityId())
                    .setTargetLocation(targetLocation)
                    .build();
        }
    }
}
