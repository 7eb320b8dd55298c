/*
 * Holds the destination of a package search as optional string IDs plus display text, and carries
 * it across a Parcel, a JobData store and a mutable Builder. Instances are made only through
 * Builder, directly or through the from and buildFrom converters that map flight, stay, car and
 * Smarty autocomplete results onto builder setters. build checks the required text and derives
 * destinationCode when none was given. The ID getters prefer the value decoded from
 * destinationCode whenever its decoded type matches, and otherwise return the stored field. equals
 * and hashCode use only a subset of the sixteen fields.
 */
package com.pelratra.android.streamingsearch.model.packages;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.DestinationType;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCountry;
import com.pelratra.android.smarty.model.SmartyResultFreeRegion;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultLandmark;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.smarty.model.SmartyResultRegion;
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;

/**
 * Immutable once built: every field is final and is set by exactly one of the three constructors,
 * so a change needs a new Builder, for example new Builder(existing).setX(...).build().
 */
public class PackageSearchDestinationParams implements Parcelable {

    /**
     * Parcelable creator used by the platform to rebuild instances; it delegates to the private
     * Parcel constructor, which must read fields in the same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<PackageSearchDestinationParams> CREATOR = new Parcelable.Creator<PackageSearchDestinationParams>() {
        public PackageSearchDestinationParams createFromParcel(Parcel source) {
            return new PackageSearchDestinationParams(source);
        }

        public PackageSearchDestinationParams[] newArray(int size) {
            return new PackageSearchDestinationParams[size];
        }
    };

    /**
     * Keys for writeToPersistableBundle and the JobData constructor. Each key is prefixed with the
     * class name so that these entries can share one JobData with other objects' keys without
     * clashing.
     */
    private static final String KEY_DESTINATION_CODE = "PackageSearchDestinationParams.KEY_DESTINATION_CODE";
    private static final String KEY_DISPLAY_NAME = "PackageSearchDestinationParams.KEY_DISPLAY_NAME";
    private static final String KEY_SHORT_DISPLAY_NAME = "PackageSearchDestinationParams.KEY_SHORT_DISPLAY_NAME";
    private static final String KEY_SEARCH_FORM_PRIMARY = "PackageSearchDestinationParams.KEY_SEARCH_FORM_PRIMARY";
    private static final String KEY_SEARCH_FORM_SECONDARY = "PackageSearchDestinationParams.KEY_SEARCH_FORM_SECONDARY";
    private static final String KEY_CITY_ID = "PackageSearchDestinationParams.KEY_CITY_ID";
    private static final String KEY_AIRPORT_CODE = "PackageSearchDestinationParams.KEY_AIRPORT_CODE";
    private static final String KEY_AIRPORT_API_CODE = "PackageSearchDestinationParams.KEY_AIRPORT_API_CODE";
    private static final String KEY_HOTEL_ID = "PackageSearchDestinationParams.KEY_HOTEL_ID";
    private static final String KEY_LANDMARK_ID = "PackageSearchDestinationParams.KEY_LANDMARK_ID";
    private static final String KEY_REGION_ID = "PackageSearchDestinationParams.KEY_REGION_ID";
    private static final String KEY_FREE_REGION_ID = "PackageSearchDestinationParams.KEY_FREE_REGION_ID";
    private static final String KEY_COUNTRY_ID = "PackageSearchDestinationParams.KEY_COUNTRY_ID";
    private static final String KEY_NEIGHBORHOOD_ID = "PackageSearchDestinationParams.KEY_NEIGHBORHOOD_ID";
    private static final String KEY_TIME_ZONE_ID = "PackageSearchDestinationParams.KEY_TIME_ZONE_ID";
    private static final String KEY_CITY_NAME = "PackageSearchDestinationParams.KEY_CITY_NAME";
    /**
     * Stored as given; for one-character-prefixed codes the ID getters may extract a value from
     * this instead of using the matching ID field.
     */
    private final String destinationCode;
    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String cityId;
    private final String airportCode;
    private final String airportApiCode;
    private final String hotelId;
    private final String landmarkId;
    private final String regionId;
    private final String freeRegionId;
    private final String neighborhoodId;
    private final String countryId;
    private final String cityName;
    private final String timeZoneId;

    /**
     * Reads the sixteen strings in exactly the order writeToParcel writes them; adding, removing
     * or reordering a field here without the same change there shifts every later value into the
     * wrong field.
     */
    private PackageSearchDestinationParams(Parcel src) {
        destinationCode = src.readString();
        displayName = src.readString();
        shortDisplayName = src.readString();
        searchFormPrimary = src.readString();
        searchFormSecondary = src.readString();
        cityId = src.readString();
        airportCode = src.readString();
        airportApiCode = src.readString();
        hotelId = src.readString();
        landmarkId = src.readString();
        regionId = src.readString();
        freeRegionId = src.readString();
        neighborhoodId = src.readString();
        countryId = src.readString();
        cityName = src.readString();
        timeZoneId = src.readString();
    }

    /**
     * Restores an instance saved by writeToPersistableBundle, using the same KEY_ constants.
     * Unlike build, this path runs no validation, so a value can come back null here even though
     * build would have rejected it.
     */
    public PackageSearchDestinationParams(JobData src) {
        destinationCode = src.getString(KEY_DESTINATION_CODE);
        displayName = src.getString(KEY_DISPLAY_NAME);
        shortDisplayName = src.getString(KEY_SHORT_DISPLAY_NAME);
        searchFormPrimary = src.getString(KEY_SEARCH_FORM_PRIMARY);
        searchFormSecondary = src.getString(KEY_SEARCH_FORM_SECONDARY);
        cityId = src.getString(KEY_CITY_ID);
        airportCode = src.getString(KEY_AIRPORT_CODE);
        airportApiCode = src.getString(KEY_AIRPORT_API_CODE);
        hotelId = src.getString(KEY_HOTEL_ID);
        landmarkId = src.getString(KEY_LANDMARK_ID);
        regionId = src.getString(KEY_REGION_ID);
        freeRegionId = src.getString(KEY_FREE_REGION_ID);
        neighborhoodId = src.getString(KEY_NEIGHBORHOOD_ID);
        countryId = src.getString(KEY_COUNTRY_ID);
        cityName = src.getString(KEY_CITY_NAME);
        timeZoneId = src.getString(KEY_TIME_ZONE_ID);
    }

    /**
     * Copies the builder's state after build has validated it and, where needed, filled in
     * destinationCode.
     */
    private PackageSearchDestinationParams(Builder builder) {
        destinationCode = builder.destinationCode;
        displayName = builder.displayName;
        shortDisplayName = builder.shortDisplayName;
        searchFormPrimary = builder.searchFormPrimary;
        searchFormSecondary = builder.searchFormSecondary;
        cityId = builder.cityId;
        airportCode = builder.airportCode;
        airportApiCode = builder.airportApiCode;
        hotelId = builder.hotelId;
        landmarkId = builder.landmarkId;
        regionId = builder.regionId;
        freeRegionId = builder.freeRegionId;
        neighborhoodId = builder.neighborhoodId;
        countryId = builder.countryId;
        cityName = builder.cityName;
        timeZoneId = builder.timeZoneId;
    }

    /**
     * Copies a flight airport selection, leaving destinationCode unset so that build derives it.
     * Because build prefers the API code, an airport with both codes gets a destination code made
     * from airportApiCode. Neighborhood and country IDs are not copied, and build throws
     * IllegalStateException if the display name or primary form text is null.
     */
    public static PackageSearchDestinationParams from(FlightSearchAirportParams airportParams) {
        return new Builder()
                .setDisplayName(airportParams.getDisplayName())
                .setShortDisplayName(airportParams.getShortDisplayName())
                .setSearchFormPrimary(airportParams.getSearchFormPrimary())
                .setSearchFormSecondary(airportParams.getSearchFormSecondary())
                .setCityId(airportParams.getCityId())
                .setAirportCode(airportParams.getAirportCode())
                .setAirportApiCode(airportParams.getAirportApiCode())
                .setRegionId(airportParams.getRegionId())
                .setFreeRegionId(airportParams.getFreeRegionId())
                .setTimeZoneId(airportParams.getTimeZoneId())
                .build();
    }

    /**
     * Returns null rather than throwing when the location type sets none of the ID fields. This
     * covers any enum value without a case below, so callers must handle a null result.
     */
    public static PackageSearchDestinationParams from(StaysSearchRequestLocation staysSearchRequestLocation) {
        String cityId = null;
        String airportCode = null;
        String airportApiCode = null;
        String regionId = null;
        String freeRegionId = null;
        String neighborhoodId = null;
        String countryId = null;

        // Each case casts getLocationID() to the ID class its type is expected to use; a location
        // whose ID object is of another class fails here with ClassCastException. AIRPORT fills
        // both airport fields; every other case fills exactly one ID.
        switch (staysSearchRequestLocation.getLocationType()) {
            case CITY:
                StaysSearchRequestLocationIDSimple cityIdSimple = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
                cityId = cityIdSimple.getId();
                break;
            case AIRPORT:
                StaysSearchRequestLocationIDAirport airportIdSimple = (StaysSearchRequestLocationIDAirport) staysSearchRequestLocation.getLocationID();
                airportCode = airportIdSimple.getAirportCode();
                airportApiCode = airportIdSimple.getAirportApiCode();
                break;
            case REGION:
                StaysSearchRequestLocationIDSimple regionIdSimple = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
                regionId = regionIdSimple.getId();
                break;
            case FREE_REGION:
                StaysSearchRequestLocationIDSimple freeRegionIdSimple = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
                freeRegionId = freeRegionIdSimple.getId();
                break;
            case NEIGHBORHOOD:
                StaysSearchRequestLocationIDSimple neighborhoodIdSimple = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
                neighborhoodId = neighborhoodIdSimple.getId();
                break;
            case COUNTRY:
                StaysSearchRequestLocationIDSimple countryIdSimple = (StaysSearchRequestLocationIDSimple) staysSearchRequestLocation.getLocationID();
                countryId = countryIdSimple.getId();
                break;
        }

        // Done before build so that an unsupported type yields null instead of the
        // IllegalStateException build would throw when all IDs are null.
        if (cityId == null && airportCode == null && regionId == null && freeRegionId == null
                && neighborhoodId == null && countryId == null) {
            return null;
        }

        // destinationCode is left null, so build derives it from whichever single ID the switch
        // filled; for example, a REGION location with ID r1 yields
        // DestinationType.REGION.apply("r1").
        return new Builder()
                .setDisplayName(staysSearchRequestLocation.getDisplayName())
                .setShortDisplayName(staysSearchRequestLocation.getShortDisplayName())
                .setSearchFormPrimary(staysSearchRequestLocation.getSearchFormPrimary())
                .setSearchFormSecondary(staysSearchRequestLocation.getSearchFormSecondary())
                .setCityId(cityId)
                .setAirportCode(airportCode)
                .setAirportApiCode(airportApiCode)
                .setRegionId(regionId)
                .setFreeRegionId(freeRegionId)
                .setNeighborhoodId(neighborhoodId)
                .setCountryId(countryId)
                .setTimeZoneId(staysSearchRequestLocation.getTimeZoneId())
                .build();
    }

    /**
     * Unlike the stays converter, this one copies both cityId and the airport codes when present.
     * build then prefers airportApiCode, then cityId, over airportCode, so a car location carrying
     * cityId c7 and airportCode only (no API code) ends up with a CITY destination code built from
     * c7.
     */
    public static PackageSearchDestinationParams from(CarSearchLocationParams carSearchLocationParams) {
        return new Builder()
                .setDisplayName(carSearchLocationParams.getDisplayName())
                .setShortDisplayName(carSearchLocationParams.getShortDisplayName())
                .setSearchFormPrimary(carSearchLocationParams.getSearchFormPrimary())
                .setSearchFormSecondary(carSearchLocationParams.getSearchFormSecondary())
                .setCityId(carSearchLocationParams.getCityId())
                .setAirportCode(carSearchLocationParams.getAirportCode())
                .setAirportApiCode(carSearchLocationParams.getAirportApiCode())
                .setTimeZoneId(carSearchLocationParams.getTimeZoneId())
                .build();
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality, and the matching hashCode, cover eight fields: destinationCode, cityId, regionId,
     * countryId, freeRegionId, neighborhoodId, landmarkId and timeZoneId. Two instances that
     * differ only in display text, airport codes, hotelId or cityName compare equal. Any field
     * added to one of the two methods must be added to the other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            PackageSearchDestinationParams that = (PackageSearchDestinationParams) obj;
            return EqualityUtils.eq(destinationCode, that.destinationCode)
                    && EqualityUtils.eq(cityId, that.cityId)
                    && EqualityUtils.eq(regionId, that.regionId)
                    && EqualityUtils.eq(countryId, that.countryId)
                    && EqualityUtils.eq(freeRegionId, that.freeRegionId)
                    && EqualityUtils.eq(neighborhoodId, that.neighborhoodId)
                    && EqualityUtils.eq(landmarkId, that.landmarkId)
                    && EqualityUtils.eq(timeZoneId, that.timeZoneId);
        }
    }

    /**
     * Like the other ID getters, this decodes destinationCode on every call. When the decoded type
     * is AIRPORT it returns the ID embedded in the code, so it can differ from the stored
     * airportApiCode field, and getAirportCode returns the same embedded value.
     */
    public String getAirportApiCode() {
        return getDestinationType() == DestinationType.AIRPORT ? getDestinationId() : airportApiCode;
    }

    public String getAirportCode() {
        return getDestinationType() == DestinationType.AIRPORT ? getDestinationId() : airportCode;
    }

    /**
     * Falls back to searchFormPrimary when shortDisplayName is null or empty; build guarantees
     * that searchFormPrimary is non-null.
     */
    public String getCheddarSearchFormName() {
        return !TextUtils.isEmpty(shortDisplayName) ? shortDisplayName : searchFormPrimary;
    }

    /**
     * Returns the ID embedded in destinationCode for CITY destinations and the stored cityId
     * otherwise. This means a neighborhood built from a Smarty result still reports the separate
     * cityId it was given.
     */
    public String getCityId() {
        return getDestinationType() == DestinationType.CITY ? getDestinationId() : cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return getDestinationType() == DestinationType.COUNTRY ? getDestinationId() : countryId;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    /**
     * Requires a non-null, non-empty destinationCode. It drops the first character and keeps
     * everything up to, but not including, the first comma, if there is one.
     */
    public String getDestinationId() {
        int commaIndex = destinationCode.indexOf(",");
        if (commaIndex != -1) {
            // Worked example: for a code "X42,7" the comma is at index 3, so this returns
            // substring(1, 3), which is "42"; without a comma, "X42" yields "42" from the else
            // branch.
            return destinationCode.substring(1, commaIndex);
        } else {
            return destinationCode.substring(1);
        }
    }

    /**
     * Both decoders below are handed the raw code rather than the ID extracted by
     * getDestinationId.
     */
    public String getDestinationSmartyType() {
        return DestinationType.decodeToSmartyType(destinationCode);
    }

    /**
     * Every type-aware getter calls this, so the type is decoded from destinationCode each time
     * rather than cached.
     */
    public DestinationType getDestinationType() {
        return DestinationType.decode(destinationCode);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFreeRegionId() {
        return getDestinationType() == DestinationType.FREEREGION ? getDestinationId() : freeRegionId;
    }

    public String getHotelId() {
        return getDestinationType() == DestinationType.HOTEL ? getDestinationId() : hotelId;
    }

    public String getLandmarkId() {
        return getDestinationType() == DestinationType.LANDMARK ? getDestinationId() : landmarkId;
    }

    public String getNeighborhoodId() {
        return getDestinationType() == DestinationType.NEIGHBORHOOD ? getDestinationId() : neighborhoodId;
    }

    public String getRegionId() {
        return getDestinationType() == DestinationType.REGION ? getDestinationId() : regionId;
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

    public String getTimeZoneId() {
        return timeZoneId;
    }

    /**
     * Starts from 1 and folds in the same eight fields, in the same order, that equals compares;
     * this keeps equal objects producing equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = HashCodeUtils.updateHash(result, destinationCode);
        result = HashCodeUtils.updateHash(result, cityId);
        result = HashCodeUtils.updateHash(result, regionId);
        result = HashCodeUtils.updateHash(result, countryId);
        result = HashCodeUtils.updateHash(result, freeRegionId);
        result = HashCodeUtils.updateHash(result, neighborhoodId);
        result = HashCodeUtils.updateHash(result, landmarkId);
        result = HashCodeUtils.updateHash(result, timeZoneId);
        return result;
    }

    /**
     * The write order here is the read order of the Parcel constructor; the two must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destinationCode);
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(cityId);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(hotelId);
        dest.writeString(landmarkId);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(neighborhoodId);
        dest.writeString(countryId);
        dest.writeString(cityName);
        dest.writeString(timeZoneId);
    }

    /**
     * Writes all sixteen fields, including nulls, under the KEY_ constants; the JobData
     * constructor reads them back by the same keys, so the order does not matter here.
     */
    public void writeToPersistableBundle(JobData dest) {
        dest.putString(KEY_DESTINATION_CODE, destinationCode);
        dest.putString(KEY_DISPLAY_NAME, displayName);
        dest.putString(KEY_SHORT_DISPLAY_NAME, shortDisplayName);
        dest.putString(KEY_SEARCH_FORM_PRIMARY, searchFormPrimary);
        dest.putString(KEY_SEARCH_FORM_SECONDARY, searchFormSecondary);
        dest.putString(KEY_CITY_ID, cityId);
        dest.putString(KEY_AIRPORT_CODE, airportCode);
        dest.putString(KEY_AIRPORT_API_CODE, airportApiCode);
        dest.putString(KEY_HOTEL_ID, hotelId);
        dest.putString(KEY_LANDMARK_ID, landmarkId);
        dest.putString(KEY_REGION_ID, regionId);
        dest.putString(KEY_FREE_REGION_ID, freeRegionId);
        dest.putString(KEY_NEIGHBORHOOD_ID, neighborhoodId);
        dest.putString(KEY_COUNTRY_ID, countryId);
        dest.putString(KEY_CITY_NAME, cityName);
        dest.putString(KEY_TIME_ZONE_ID, timeZoneId);
    }

    /**
     * Mutable and not thread-safe. Each setter returns this for chaining, and build may also
     * assign destinationCode on the builder itself, so calling build a second time on the same
     * builder keeps that derived code.
     */
    public static class Builder {

        /**
         * All fields start null; build enforces only displayName, searchFormPrimary and at least
         * one destination identifier.
         */
        private String destinationCode = null;
        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String cityId = null;
        private String airportCode = null;
        private String airportApiCode = null;
        private String hotelId = null;
        private String landmarkId = null;
        private String regionId = null;
        private String freeRegionId = null;
        private String neighborhoodId = null;
        private String countryId = null;
        private String cityName = null;
        private String timeZoneId = null;

        public Builder() {
        }

        /**
         * Copies the raw fields, not the getter results, so IDs that are only encoded in
         * destinationCode stay out of the ID fields. The copied destinationCode also stops build
         * from deriving a new one unless it is cleared with setDestinationCode(null).
         */
        public Builder(PackageSearchDestinationParams destinationParams) {
            destinationCode = destinationParams.destinationCode;
            displayName = destinationParams.displayName;
            shortDisplayName = destinationParams.shortDisplayName;
            searchFormPrimary = destinationParams.searchFormPrimary;
            searchFormSecondary = destinationParams.searchFormSecondary;
            cityId = destinationParams.cityId;
            airportCode = destinationParams.airportCode;
            airportApiCode = destinationParams.airportApiCode;
            hotelId = destinationParams.hotelId;
            landmarkId = destinationParams.landmarkId;
            regionId = destinationParams.regionId;
            freeRegionId = destinationParams.freeRegionId;
            neighborhoodId = destinationParams.neighborhoodId;
            countryId = destinationParams.countryId;
            cityName = destinationParams.cityName;
            timeZoneId = destinationParams.timeZoneId;
        }

        /**
         * Maps an autocomplete result onto a builder. The common text and the destination code
         * come from the base result first, and subclass checks then add or override fields; build
         * derives a code only if getPackageDestinationCode returned null.
         */
        public static PackageSearchDestinationParams buildFrom(SmartyResultBase result) {
            Builder builder = new Builder()
                    .setDestinationCode(result.getPackageDestinationCode())
                    .setDisplayName(result.getLocalizedDisplayName())
                    .setShortDisplayName(result.getShortDisplayName())
                    .setSearchFormPrimary(result.getSearchFormPrimary())
                    .setSearchFormSecondary(result.getSearchFormSecondary());
            // Kept as a separate check, not part of the else-if chain below, so a result that is
            // both a CityLocationResult and one of the later types gets cityId plus its own ID.
            if (result instanceof CityLocationResult) {
                CityLocationResult cityLocationResult = (CityLocationResult) result;
                builder.setCityId(cityLocationResult.getCityId());
            }
            if (result instanceof SmartyResultAirport) {
                SmartyResultAirport airportResult = (SmartyResultAirport) result;
                // For airports the display name is replaced with the localized city name. Setting
                // the short display name again writes the same value already set above.
                builder.setDisplayName(airportResult.getLocalizedCityName())
                        .setShortDisplayName(result.getShortDisplayName())
                        .setAirportCode(airportResult.getAirportCode())
                        .setAirportApiCode(airportResult.getAirportApiCode());
            } else if (result instanceof SmartyResultHotel) {
                SmartyResultHotel hotelResult = (SmartyResultHotel) result;
                // Hotel and neighborhood results take cityName from the search form secondary
                // text, while landmarks use their localized city name.
                builder.setHotelId(hotelResult.getHotelId())
                        .setCityName(result.getSearchFormSecondary());
            } else if (result instanceof SmartyResultLandmark) {
                SmartyResultLandmark landmarkResult = (SmartyResultLandmark) result;
                builder.setLandmarkId(landmarkResult.getLandmarkId())
                        .setCityName(landmarkResult.getLocalizedCityName());
            } else if (result instanceof SmartyResultRegion) {
                SmartyResultRegion regionResult = (SmartyResultRegion) result;
                builder.setRegionId(regionResult.getRegionId());
            } else if (result instanceof SmartyResultFreeRegion) {
                SmartyResultFreeRegion freeRegionResult = (SmartyResultFreeRegion) result;
                builder.setFreeRegionId(freeRegionResult.getFreeRegionId());
            } else if (result instanceof SmartyResultNeighborhood) {
                SmartyResultNeighborhood neighborhoodResult = (SmartyResultNeighborhood) result;
                // Setting cityId here overrides any value set by the CityLocationResult branch
                // above, in case the result is of both types.
                builder.setNeighborhoodId(neighborhoodResult.getNeighborhoodId())
                        .setCityId(neighborhoodResult.getCityId())
                        .setCityName(result.getSearchFormSecondary());
            } else if (result instanceof SmartyResultCountry) {
                SmartyResultCountry countryResult = (SmartyResultCountry) result;
                builder.setCountryId(countryResult.getCountryId());
            }
            // Applied last for every result type, whichever branch ran.
            builder.setTimeZoneId(result.getTimeZoneId());
            return builder.build();
        }

        /**
         * Validates, then derives destinationCode if needed. It throws IllegalStateException when
         * displayName or searchFormPrimary is null, or when destinationCode and all eight ID
         * fields are null; airportApiCode alone does not satisfy that check.
         */
        public PackageSearchDestinationParams build() {
            if (displayName == null) {
                throw new IllegalStateException("displayName may not be null");
            } else if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null");
            } else if (destinationCode == null && cityId == null && airportCode == null
                    && regionId == null && freeRegionId == null && countryId == null
                    && neighborhoodId == null && hotelId == null && landmarkId == null) {
                throw new IllegalStateException(
                        "destinationCode, cityId, airportCode, " +
                                "regionId, freeRegionId, countryId, and neighborhoodId may not all be null");
            } else if (destinationCode == null) {
                // airportCode is the lowest-priority source. It is written first, and any non-null
                // ID in the chain below overwrites it.
                if (airportCode != null) {
                    destinationCode = DestinationType.AIRPORT.apply(airportCode);
                }
                // Priority from highest to lowest: airportApiCode, hotelId, landmarkId, cityId,
                // freeRegionId, regionId, countryId, neighborhoodId, then airportCode from the
                // step above. For example, cityId c1 with freeRegionId f2 gives a CITY code from
                // c1.
                if (airportApiCode != null) {
                    destinationCode = DestinationType.AIRPORT.apply(airportApiCode);
                } else if (hotelId != null) {
                    destinationCode = DestinationType.HOTEL.apply(hotelId);
                } else if (landmarkId != null) {
                    destinationCode = DestinationType.LANDMARK.apply(landmarkId);
                } else if (cityId != null) {
                    destinationCode = DestinationType.CITY.apply(cityId);
                } else if (freeRegionId != null) {
                    destinationCode = DestinationType.FREEREGION.apply(freeRegionId);
                } else if (regionId != null) {
                    destinationCode = DestinationType.REGION.apply(regionId);
                } else if (countryId != null) {
                    destinationCode = DestinationType.COUNTRY.apply(countryId);
                } else if (neighborhoodId != null) {
                    destinationCode = DestinationType.NEIGHBORHOOD.apply(neighborhoodId);
                }
            }

            // The constructor copies the builder, including any destinationCode derived above.
            return new PackageSearchDestinationParams(this);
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

        public Builder setCountryId(String countryId) {
            this.countryId = countryId;
            return this;
        }

        /**
         * A non-null value here skips derivation in build entirely, even if it disagrees with the
         * separate ID fields, which keep their own values.
         */
        public Builder setDestinationCode(String destinationCode) {
            this.destinationCode = destinationCode;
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

        public Builder setHotelId(String hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder setLandmarkId(String landmarkId) {
            this.landmarkId = landmarkId;
            return this;
        }

        public Builder setNeighborhoodId(String neighborhoodId) {
            this.neighborhoodId = neighborhoodId;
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

        public Builder setTimeZoneId(String timeZoneId) {
            this.timeZoneId = timeZoneId;
            return this;
        }
    }
}
