/*
 * Holds the location part of a hotel search as an immutable value of nineteen fields: eighteen
 * strings plus one LatLng target. The nested Builder collects values by hand or copies them from a
 * Smarty result, flight airport params, car location params, package destination params or another
 * instance. build() checks those values, and the private constructor then copies them across.
 * Instances pass between components through a Parcel and are saved to and restored from JobData
 * under the KEY_ constants. Each write/read pair must stay matched in field order or key. The
 * is...Search predicates classify a search by which location IDs are null.
 */
package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.LatLngParcelables;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.smarty.model.CityLocationResult;
import com.pelratra.android.smarty.model.SmartyLatLonResultBase;
import com.pelratra.android.smarty.model.SmartyResultAddress;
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
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams;

/**
 * Model object for the destination/location parameters of a hotel search.
 */
public class HotelSearchLocationParams implements Parcelable {

    /**
     * Keys for the JobData form, each prefixed with the class name. The JobData constructor reads
     * back exactly these strings, so renaming one makes data saved under the old key come back as
     * missing.
     */
    private static final String KEY_DISPLAY_NAME = "HotelSearchLocationParams.displayName";
    private static final String KEY_SHORT_DISPLAY_NAME = "HotelSearchLocationParams.shortDisplayName";
    private static final String KEY_SEARCH_FORM_PRIMARY = "HotelSearchLocationParams.searchFormPrimary";
    private static final String KEY_SEARCH_FORM_SECONDARY = "HotelSearchLocationParams.searchFormSecondary";
    private static final String KEY_CITY_ID = "HotelSearchLocationParams.cityId";
    private static final String KEY_AIRPORT_CODE = "HotelSearchLocationParams.airportCode";
    private static final String KEY_AIRPORT_API_CODE = "HotelSearchLocationParams.airportApiCode";
    private static final String KEY_HOTEL_ID = "HotelSearchLocationParams.hotelId";
    private static final String KEY_LANDMARK_ID = "HotelSearchLocationParams.landmarkId";
    /**
     * The target location is stored as two separate doubles, one per key below, not as a single
     * object.
     */
    private static final String KEY_TARGET_LOCATION_LATITUDE = "HotelSearchLocationParams.targetLocation.latitude";
    private static final String KEY_TARGET_LOCATION_LONGITUDE = "HotelSearchLocationParams.targetLocation.longitude";
    private static final String KEY_REGION_ID = "HotelSearchLocationParams.regionId";
    private static final String KEY_FREE_REGION_ID = "HotelSearchLocationParams.freeRegionId";
    private static final String KEY_NEIGHBORHOOD_ID = "HotelSearchLocationParams.neighborhoodId";
    private static final String KEY_COUNTRY_ID = "HotelSearchLocationParams.countryId";
    private static final String KEY_BASE_ADDRESS = "HotelSearchLocationParams.baseAddress";
    private static final String KEY_CITY_NAME = "HotelSearchLocationParams.cityName";
    private static final String KEY_TIME_ZONE_ID = "HotelSearchLocationParams.timeZoneId";
    private static final String KEY_ENTITY_KEY = "HotelSearchLocationParams.entityKey";
    private static final String KEY_OBJECT_ID = "HotelSearchLocationParams.objectID";

    /**
     * Mutable builder whose fields all start null. Each setter returns this so calls can be
     * chained. The setFrom overloads only overwrite the fields they touch, so a value left by an
     * earlier call survives unless that overload sets the field again, possibly to null.
     */
    public static class Builder {

        private String displayName = null;
        private String shortDisplayName = null;
        private String searchFormPrimary = null;
        private String searchFormSecondary = null;
        private String cityId = null;
        private String airportCode = null;
        private String airportApiCode = null;
        private String hotelId = null;
        private String landmarkId = null;
        private LatLng targetLocation = null;
        private String regionId = null;
        private String freeRegionId = null;
        private String neighborhoodId = null;
        private String countryId = null;
        private String baseAddress = null;
        private String cityName = null;
        private String timeZoneId = null;
        private String entityKey = null;
        private String objectID = null;

        /**
         * Validates the collected values before constructing. Empty strings pass these null
         * checks. Only null display or primary names are rejected.
         */
        public HotelSearchLocationParams build() {
            if (displayName == null) {
                throw new IllegalStateException("displayName may not be null");
            }
            if (searchFormPrimary == null) {
                throw new IllegalStateException("searchFormPrimary may not be null");
            }
            // At least one of these eleven location fields must be non-null. cityName, timeZoneId,
            // entityKey, objectID, shortDisplayName and searchFormSecondary do not count. For
            // example, a builder holding only displayName, searchFormPrimary and cityName throws
            // here.
            if (cityId == null && airportCode == null && airportApiCode == null && regionId == null && freeRegionId == null
                    && countryId == null && neighborhoodId == null && hotelId == null && landmarkId == null
                    && targetLocation == null && baseAddress == null) {
                throw new IllegalStateException("Insufficient data for reference location");
            }
            return new HotelSearchLocationParams(this);
        }

        public Builder setAirportApiCode(String airportApiCode) {
            this.airportApiCode = airportApiCode;
            return this;
        }

        public Builder setAirportCode(String airportCode) {
            this.airportCode = airportCode;
            return this;
        }

        public Builder setBaseAddress(String baseAddress) {
            this.baseAddress = baseAddress;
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

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setEntityKey(String entityKey) {
            this.entityKey = entityKey;
            return this;
        }

        public Builder setFreeRegionId(String freeRegionId) {
            this.freeRegionId = freeRegionId;
            return this;
        }

        /**
         * Copies all nineteen fields of an existing instance, including the display texts and
         * cityName that equals ignores. This lets a caller change one field and build a new
         * instance.
         */
        public Builder setFrom(HotelSearchLocationParams params) {
            return setDisplayName(params.displayName)
                .setShortDisplayName(params.shortDisplayName)
                .setSearchFormPrimary(params.searchFormPrimary)
                .setSearchFormSecondary(params.searchFormSecondary)
                .setCityId(params.cityId)
                .setAirportCode(params.airportCode)
                .setAirportApiCode(params.airportApiCode)
                .setHotelId(params.hotelId)
                .setLandmarkId(params.landmarkId)
                .setTargetLocation(params.targetLocation)
                .setRegionId(params.regionId)
                .setFreeRegionId(params.freeRegionId)
                .setNeighborhoodId(params.neighborhoodId)
                .setCountryId(params.countryId)
                .setBaseAddress(params.baseAddress)
                .setCityName(params.cityName)
                .setTimeZoneId(params.timeZoneId)
                .setEntityKey(params.entityKey)
                .setObjectID(params.objectID);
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

        public Builder setObjectID(String objectID) {
            this.objectID = objectID;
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
         * Set fields from a given Smarty result location. Also copies entity key and object ID from lat/lon
         * Smarty results.
         *
         * @param result             a Smarty result
         * @param extractHotelTarget set true if Smarty hotel results are valid for searching for a given hotel, false otherwise.
         */
        public Builder setFrom(SmartyResultBase result, boolean extractHotelTarget) {
            // The four display fields come from every Smarty result. The airport branch below may
            // then replace displayName.
            setDisplayName(result.getLocalizedDisplayName())
                    .setSearchFormPrimary(result.getSearchFormPrimary())
                    .setSearchFormSecondary(result.getSearchFormSecondary())
                    .setShortDisplayName(result.getShortDisplayName());

            // This check is separate from the else-if chain and runs before it. A city ID or name
            // set here can therefore be overwritten by a later branch; the neighborhood branch
            // sets both cityId and cityName again.
            if (result instanceof CityLocationResult) {
                // extract city ID and city name
                CityLocationResult cityLocationResult = (CityLocationResult) result;
                setCityId(cityLocationResult.getCityId())
                    .setCityName(cityLocationResult.getLocalizedCityOnly());
            }

            // Only the first matching branch of this chain runs. A result type not listed here
            // contributes only the display fields, the city block above, the time zone and the
            // lat/lon extras.
            if (result instanceof SmartyResultAirport) {
                SmartyResultAirport airportResult = (SmartyResultAirport) result;
                // For airports the display name becomes the localized city name rather than the
                // Smarty display name set above.
                setDisplayName(airportResult.getLocalizedCityName())
                        .setAirportCode(airportResult.getAirportCode())
                        .setAirportApiCode(airportResult.getAirportApiCode());
            }
            else if (result instanceof SmartyResultHotel) {
                // When extractHotelTarget is false, a hotel result sets no location field in this
                // chain. build() then throws unless the city block above or an earlier call left
                // some location field set.
                if (extractHotelTarget) {
                    setHotelId(((SmartyResultHotel) result).getHotelId())
                            .setCityName(result.getSearchFormSecondary());
                }
            }
            else if (result instanceof SmartyResultLandmark) {
                // Landmark results carry their own localized city name.
                setLandmarkId(((SmartyResultLandmark) result).getLandmarkId())
                        .setCityName(((SmartyResultLandmark) result).getLocalizedCityName());
            }
            else if (result instanceof SmartyResultRegion) {
                setRegionId(((SmartyResultRegion) result).getRegionId());
            }
            else if (result instanceof SmartyResultFreeRegion) {
                setFreeRegionId(((SmartyResultFreeRegion) result).getFreeRegionId());
            }
            else if (result instanceof SmartyResultNeighborhood) {
                // A neighborhood also sets cityId, replacing any value written by the
                // CityLocationResult block. Its city name comes from the secondary search-form
                // line.
                setNeighborhoodId(((SmartyResultNeighborhood) result).getNeighborhoodId())
                        .setCityId(((SmartyResultNeighborhood) result).getCityId())
                        .setCityName(result.getSearchFormSecondary());
            }
            else if (result instanceof SmartyResultCountry) {
                setCountryId(((SmartyResultCountry) result).getCountryId());
            }
            else if (result instanceof SmartyResultAddress) {
                // An address result is kept as free text: its localized display name becomes
                // baseAddress, which isAddressSearch later checks.
                setBaseAddress(result.getLocalizedDisplayName())
                        .setCityName(((SmartyResultAddress) result).getLocalizedCityName());
            }

            // Runs for every result type and overwrites any earlier time zone, even when the
            // result returns null.
            setTimeZoneId(result.getTimeZoneId());

            // Lat/lon results also supply the entity key and object ID, which take part in equals
            // and hashCode.
            if (result instanceof SmartyLatLonResultBase) {
                setEntityKey(((SmartyLatLonResultBase) result).getEntityKey())
                        .setObjectID(((SmartyLatLonResultBase) result).getObjectID());
            }

            return this;
        }

        public Builder setFrom(FlightSearchAirportParams params) {
            String searchFormPrimary;
            String airportCode;
            // with a city name and city ID, search by the city and drop the airport code
            if (!TextUtils.isEmpty(params.getCityName()) && !TextUtils.isEmpty(params.getCityId())) {
                searchFormPrimary = params.getCityName();
                airportCode = null;
            }
            else {
                searchFormPrimary = params.getSearchFormPrimary();
                airportCode = params.getAirportCode();
            }

            // airportApiCode is copied in both cases, so a city search built here can still carry
            // it. Fields not listed here, such as hotelId, baseAddress, targetLocation and
            // cityName, keep whatever the builder already held.
            return setDisplayName(params.getDisplayName())
                    .setShortDisplayName(params.getShortDisplayName())
                    .setSearchFormPrimary(searchFormPrimary)
                    .setSearchFormSecondary(params.getSearchFormSecondary())
                    .setCityId(params.getCityId())
                    .setAirportCode(airportCode)
                    .setAirportApiCode(params.getAirportApiCode())
                    .setRegionId(params.getRegionId())
                    .setFreeRegionId(params.getFreeRegionId())
                    .setTimeZoneId(params.getTimeZoneId());
        }

        /**
         * Uses the same city-over-airport rule as the flight overload. It differs only in the
         * fields it copies afterwards.
         */
        public Builder setFrom(CarSearchLocationParams carParams) {
            String searchFormPrimary;
            String airportCode;
            // with a city name and city ID, search by the city and drop the airport code
            if (!TextUtils.isEmpty(carParams.getCityName()) && !TextUtils.isEmpty(carParams.getCityId())) {
                searchFormPrimary = carParams.getCityName();
                airportCode = null;
            }
            else {
                searchFormPrimary = carParams.getSearchFormPrimary();
                airportCode = carParams.getAirportCode();
            }

            // Unlike the flight overload, this copies the car params' address and target location
            // but no region or free-region IDs.
            return setDisplayName(carParams.getDisplayName())
                    .setShortDisplayName(carParams.getShortDisplayName())
                    .setSearchFormPrimary(searchFormPrimary)
                    .setSearchFormSecondary(carParams.getSearchFormSecondary())
                    .setCityId(carParams.getCityId())
                    .setAirportCode(airportCode)
                    .setAirportApiCode(carParams.getAirportApiCode())
                    .setTimeZoneId(carParams.getTimeZoneId())
                    .setBaseAddress(carParams.getAddress())
                    .setTargetLocation(carParams.getTargetLocation());
        }

        /**
         * Copies every package destination ID except the hotel ID. That is kept only when
         * applyHardFilters is true and otherwise cleared to null, so the search is not limited to
         * one hotel. shortDisplayName and cityName are not copied.
         */
        public Builder setFrom(PackageSearchDestinationParams destination, boolean applyHardFilters) {
            return setDisplayName(destination.getDisplayName())
                    .setSearchFormPrimary(destination.getSearchFormPrimary())
                    .setSearchFormSecondary(destination.getSearchFormSecondary())
                    .setCityId(destination.getCityId())
                    .setAirportCode(destination.getAirportCode())
                    .setAirportApiCode(destination.getAirportApiCode())
                    .setHotelId(applyHardFilters ? destination.getHotelId() : null)
                    .setLandmarkId(destination.getLandmarkId())
                    .setRegionId(destination.getRegionId())
                    .setFreeRegionId(destination.getFreeRegionId())
                    .setNeighborhoodId(destination.getNeighborhoodId())
                    .setCountryId(destination.getCountryId())
                    .setTimeZoneId(destination.getTimeZoneId());
        }

    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate arrays of them. Both methods
     * delegate to the private Parcel constructor or array allocation.
     */
    public static final Creator<HotelSearchLocationParams> CREATOR = new Creator<HotelSearchLocationParams>() {
        @Override
        public HotelSearchLocationParams createFromParcel(Parcel source) {
            return new HotelSearchLocationParams(source);
        }

        @Override
        public HotelSearchLocationParams[] newArray(int size) {
            return new HotelSearchLocationParams[size];
        }
    };

    /**
     * All fields are final and set once by one of the three constructors. An instance never
     * changes after creation, and Builder.setFrom(HotelSearchLocationParams) is how a changed copy
     * is made.
     */
    private final String displayName;
    private final String shortDisplayName;
    private final String searchFormPrimary;
    private final String searchFormSecondary;
    private final String cityId;
    private final String airportCode;
    private final String airportApiCode;
    private final String hotelId;
    private final String landmarkId;
    private final LatLng targetLocation;
    private final String regionId;
    private final String freeRegionId;
    private final String neighborhoodId;
    private final String countryId;
    private final String baseAddress;
    private final String cityName;
    private final String timeZoneId;
    private final String entityKey;
    private final String objectID;

    public String getAirportApiCode() {
        return airportApiCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    /**
     * Returns the airport code, or the display name if there is no airport code.
     */
    public String getAirportCodeOrDisplayName() {
        // With airportCode "ABC" this returns "ABC". With airportCode null it returns displayName,
        // which build() guarantees is non-null for builder-made instances.
        return (airportCode == null) ? displayName : airportCode;
    }

    public String getBaseAddress() {
        return baseAddress;
    }


    /**
     * Without a specific hotel (hotelId is empty), prefers the short display name when one is present.
     * Otherwise uses the usual search form primary name.
     */
    public String getCheddarSearchFormName() {
        // With hotelId null and shortDisplayName "S", this returns "S". With a non-empty hotelId,
        // or with shortDisplayName null or empty, it returns searchFormPrimary.
        return (TextUtils.isEmpty(hotelId) && !TextUtils.isEmpty(shortDisplayName)) ? shortDisplayName : searchFormPrimary;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEntityKey() {
        return entityKey;
    }

    public String getFreeRegionId() {
        return freeRegionId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    public String getObjectID() {
        return objectID;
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

    /**
     * Identity is checked first, then exact class equality, so a subclass instance never equals a
     * base instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelSearchLocationParams that = (HotelSearchLocationParams) o;

        // Compares fourteen fields and leaves out displayName, shortDisplayName, both search-form
        // names and cityName. Two searches for the same place with different display text are
        // therefore equal.
        if (!EqualityUtils.eq(cityId, that.cityId)
                || !EqualityUtils.eq(airportCode, that.airportCode)
                || !EqualityUtils.eq(airportApiCode, that.airportApiCode)
                || !EqualityUtils.eq(hotelId, that.hotelId)
                || !EqualityUtils.eq(landmarkId, that.landmarkId)
                || !EqualityUtils.eq(targetLocation, that.targetLocation)
                || !EqualityUtils.eq(regionId, that.regionId)
                || !EqualityUtils.eq(freeRegionId, that.freeRegionId)
                || !EqualityUtils.eq(neighborhoodId, that.neighborhoodId)
                || !EqualityUtils.eq(countryId, that.countryId)
                || !EqualityUtils.eq(baseAddress, that.baseAddress)
                || !EqualityUtils.eq(timeZoneId, that.timeZoneId)
                || !EqualityUtils.eq(entityKey, that.entityKey)
                || !EqualityUtils.eq(objectID, that.objectID)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fourteen fields that equals compares, in the same order. A field
        // added to one method must be added to the other, or equal objects could hash differently.
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, cityId);
        hash = HashCodeUtils.updateHash(hash, airportCode);
        hash = HashCodeUtils.updateHash(hash, airportApiCode);
        hash = HashCodeUtils.updateHash(hash, hotelId);
        hash = HashCodeUtils.updateHash(hash, landmarkId);
        hash = HashCodeUtils.updateHash(hash, targetLocation);
        hash = HashCodeUtils.updateHash(hash, regionId);
        hash = HashCodeUtils.updateHash(hash, freeRegionId);
        hash = HashCodeUtils.updateHash(hash, neighborhoodId);
        hash = HashCodeUtils.updateHash(hash, countryId);
        hash = HashCodeUtils.updateHash(hash, baseAddress);
        hash = HashCodeUtils.updateHash(hash, timeZoneId);
        hash = HashCodeUtils.updateHash(hash, entityKey);
        hash = HashCodeUtils.updateHash(hash, objectID);
        return hash;
    }

    /**
     * True only for a free-text address search. Every ID and the target location must be null, and
     * baseAddress must have non-whitespace text, so an address of "   " gives false. cityName,
     * timeZoneId, entityKey and objectID are not checked.
     */
    public boolean isAddressSearch() {
        return (cityId == null
                && airportCode == null
                && airportApiCode == null
                && hotelId == null
                && landmarkId == null
                && regionId == null
                && freeRegionId == null
                && neighborhoodId == null
                && countryId == null
                && targetLocation == null
                && (baseAddress != null && baseAddress.trim().length() > 0));
    }

    /**
     * Is this a region or country search?
     *
     * @return true when a country, region or free-region ID is set
     */
    public boolean isRegionOrCountrySearch() {
        // Not exclusive with the other predicates. A search with both a regionId and a hotelId is
        // true here and also in isSpecificPlaceSearch.
        return (getCountryId() != null || getRegionId() != null || getFreeRegionId() != null);
    }

    /**
     * Determine if this search is for a specific place (neighborhood, landmark, hotel, airport, address or
     * coordinates), as opposed to a city/region search.
     */
    public boolean isSpecificPlaceSearch() {
        // True if any one of these seven fields is non-null. cityId, regionId, freeRegionId and
        // countryId are not checked, so a plain city search gives false.
        return neighborhoodId != null || landmarkId != null || hotelId != null || airportCode != null || airportApiCode != null
                || baseAddress != null || targetLocation != null;
    }

    /**
     * Does this search just contain a lat/lng? True only when the target location is set and all other
     * location fields are null.
     */
    public boolean isTargetLocation() {
        // Mirrors isAddressSearch but requires baseAddress to be null and targetLocation to be
        // set. At most one of the two can be true for the same instance.
        return cityId == null
                && airportCode == null
                && airportApiCode == null
                && hotelId == null
                && landmarkId == null
                && regionId == null
                && freeRegionId == null
                && neighborhoodId == null
                && countryId == null
                && baseAddress == null
                && targetLocation != null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, since Parcel fields are read
        // back by position, not by name. Swapping two lines in only one place silently shifts
        // every later field.
        dest.writeString(displayName);
        dest.writeString(shortDisplayName);
        dest.writeString(searchFormPrimary);
        dest.writeString(searchFormSecondary);
        dest.writeString(cityId);
        dest.writeString(airportCode);
        dest.writeString(airportApiCode);
        dest.writeString(hotelId);
        dest.writeString(landmarkId);
        // The LatLng sits in the tenth slot, between landmarkId and regionId, and is written
        // through ParcelUtils. The Parcel constructor reads it back with the matching ParcelUtils
        // call.
        ParcelUtils.writeParcelable(dest, targetLocation, flags);
        dest.writeString(regionId);
        dest.writeString(freeRegionId);
        dest.writeString(neighborhoodId);
        dest.writeString(countryId);
        dest.writeString(baseAddress);
        dest.writeString(cityName);
        dest.writeString(timeZoneId);
        dest.writeString(entityKey);
        dest.writeString(objectID);
    }

    /**
     * Saves every field under its KEY_ constant so the JobData constructor can rebuild the
     * instance. Unlike the Parcel form, order does not matter here, but each key must match the
     * one read back.
     */
    public void writeToPersistableBundle(JobData data) {
        data.putString(KEY_DISPLAY_NAME, displayName);
        data.putString(KEY_SHORT_DISPLAY_NAME, shortDisplayName);
        data.putString(KEY_SEARCH_FORM_PRIMARY, searchFormPrimary);
        data.putString(KEY_SEARCH_FORM_SECONDARY, searchFormSecondary);
        data.putString(KEY_CITY_ID, cityId);
        data.putString(KEY_AIRPORT_CODE, airportCode);
        data.putString(KEY_AIRPORT_API_CODE, airportApiCode);
        data.putString(KEY_HOTEL_ID, hotelId);
        data.putString(KEY_LANDMARK_ID, landmarkId);

        // The coordinates are written only when a target exists. With no target both keys are
        // absent, which the JobData constructor reads as a null target.
        if (targetLocation != null) {
            data.putDouble(KEY_TARGET_LOCATION_LATITUDE, targetLocation.getLatitude());
            data.putDouble(KEY_TARGET_LOCATION_LONGITUDE, targetLocation.getLongitude());
        }

        data.putString(KEY_REGION_ID, regionId);
        data.putString(KEY_FREE_REGION_ID, freeRegionId);
        data.putString(KEY_NEIGHBORHOOD_ID, neighborhoodId);
        data.putString(KEY_COUNTRY_ID, countryId);
        data.putString(KEY_BASE_ADDRESS, baseAddress);
        data.putString(KEY_CITY_NAME, cityName);
        data.putString(KEY_TIME_ZONE_ID, timeZoneId);
        data.putString(KEY_ENTITY_KEY, entityKey);
        data.putString(KEY_OBJECT_ID, objectID);
    }

    /**
     * Copies the builder's fields one to one. It is reached only through build(), which has
     * already applied the null and location checks.
     */
    private HotelSearchLocationParams(Builder builder) {
        displayName = builder.displayName;
        shortDisplayName = builder.shortDisplayName;
        searchFormPrimary = builder.searchFormPrimary;
        searchFormSecondary = builder.searchFormSecondary;
        cityId = builder.cityId;
        airportCode = builder.airportCode;
        airportApiCode = builder.airportApiCode;
        hotelId = builder.hotelId;
        landmarkId = builder.landmarkId;
        targetLocation = builder.targetLocation;
        regionId = builder.regionId;
        freeRegionId = builder.freeRegionId;
        neighborhoodId = builder.neighborhoodId;
        countryId = builder.countryId;
        baseAddress = builder.baseAddress;
        cityName = builder.cityName;
        timeZoneId = builder.timeZoneId;
        entityKey = builder.entityKey;
        objectID = builder.objectID;
    }

    /**
     * Reads in the same order writeToParcel wrote. Any field added to the class must be added at
     * the same position in both methods.
     */
    private HotelSearchLocationParams(Parcel in) {
        displayName = in.readString();
        shortDisplayName = in.readString();
        searchFormPrimary = in.readString();
        searchFormSecondary = in.readString();
        cityId = in.readString();
        airportCode = in.readString();
        airportApiCode = in.readString();
        hotelId = in.readString();
        landmarkId = in.readString();
        // The LatLng creator comes from LatLngParcelables and pairs with the
        // ParcelUtils.writeParcelable call in writeToParcel.
        targetLocation = ParcelUtils.readParcelable(in, LatLngParcelables.getLatLngCreator());
        regionId = in.readString();
        freeRegionId = in.readString();
        neighborhoodId = in.readString();
        countryId = in.readString();
        baseAddress = in.readString();
        cityName = in.readString();
        timeZoneId = in.readString();
        entityKey = in.readString();
        objectID = in.readString();
    }

    /**
     * Rebuilds an instance from data saved by writeToPersistableBundle, assigning each final field
     * directly from its key.
     */
    public HotelSearchLocationParams(JobData data) {
        displayName = data.getString(KEY_DISPLAY_NAME);
        shortDisplayName = data.getString(KEY_SHORT_DISPLAY_NAME);
        searchFormPrimary = data.getString(KEY_SEARCH_FORM_PRIMARY);
        searchFormSecondary = data.getString(KEY_SEARCH_FORM_SECONDARY);
        cityId = data.getString(KEY_CITY_ID);
        airportCode = data.getString(KEY_AIRPORT_CODE);
        airportApiCode = data.getString(KEY_AIRPORT_API_CODE);
        hotelId = data.getString(KEY_HOTEL_ID);
        landmarkId = data.getString(KEY_LANDMARK_ID);

        // Both coordinate keys must be present to rebuild the target. If either is missing, the
        // target is null rather than being built from a single coordinate.
        if (data.containsKey(KEY_TARGET_LOCATION_LATITUDE) && data.containsKey(KEY_TARGET_LOCATION_LONGITUDE)) {
            targetLocation = new LatLng(data.getDouble(KEY_TARGET_LOCATION_LATITUDE), data.getDouble(KEY_TARGET_LOCATION_LONGITUDE));
        }
        else {
            targetLocation = null;
        }

        regionId = data.getString(KEY_REGION_ID);
        freeRegionId = data.getString(KEY_FREE_REGION_ID);
        neighborhoodId = data.getString(KEY_NEIGHBORHOOD_ID);
        countryId = data.getString(KEY_COUNTRY_ID);
        baseAddress = data.getString(KEY_BASE_ADDRESS);
        cityName = data.getString(KEY_CITY_NAME);
        timeZoneId = data.getString(KEY_TIME_ZONE_ID);
        entityKey = data.getString(KEY_ENTITY_KEY);
        objectID = data.getString(KEY_OBJECT_ID);
    }
}
