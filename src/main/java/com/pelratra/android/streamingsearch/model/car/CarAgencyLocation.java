/*
 * Describes one pickup or drop-off location of a car agency: its type key, address, airport code,
 * coordinates, distances and scores. Gson fills it from JSON, and it is parcelled field by field.
 * The type key is resolved lazily into a LocationType, which drives the display strings and the
 * icon. Coordinates are also built lazily and cached. Equality and hashing use only the type key,
 * address fields, coordinates and city id, so two locations with different distances or scores
 * still compare equal.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import java.util.HashMap;
import java.util.Objects;
import org.koin.java.KoinJavaComponent;

public class CarAgencyLocation implements Parcelable{

    public enum LocationType {

        IN_TERMINAL("IN_TERMINAL", R.string.CAR_LOCATION_TEXT_IN_TERMINAL),
        AT_AIRPORT("AT_AIRPORT", R.string.CAR_LOCATION_TEXT_AT_AIRPORT),
        NEAR_AIRPORT("NEAR_AIRPORT", R.string.CAR_LOCATION_TEXT_NEAR_AIRPORT),
        NON_AIRPORT("NON_AIRPORT", R.string.CAR_LOCATION_TEXT_NON_AIRPORT),
        SHUTTLE("SHUTTLE", R.string.CAR_LOCATION_TEXT_SHUTTLE),
        AIRPORT_SHUTTLE("AIRPORT_SHUTTLE", R.string.CAR_LOCATION_TEXT_AIRPORT_SHUTTLE),
        OFF_AIRPORT_SHUTTLE("OFF_AIRPORT_SHUTTLE", R.string.CAR_LOCATION_TEXT_OFF_AIRPORT_SHUTTLE),
        RENTAL_CENTER("RENTAL_CENTER", R.string.CAR_LOCATION_TEXT_RENTAL_CENTER),
        CALL_FOR_PICKUP("CALL_FOR_PICKUP", R.string.CAR_LOCATION_TEXT_CALL),
        CHECK_FOR_DETAILS("CHECK_FOR_DETAILS", R.string.CAR_LOCATION_TEXT_DETAILS);

        private final String apiKey;
        private final int labelResourceId;

        LocationType(String apiKey, int labelResourceId) {
            this.apiKey = apiKey;
            this.labelResourceId = labelResourceId;
        }
        /**
         * Fails fast on a null key (NullPointerException) or an empty one
         * (IllegalArgumentException). An unrecognized key is logged through the logger rather than
         * thrown, and maps to CHECK_FOR_DETAILS, so callers get a usable type for unexpected
         * server values.
         */
        public static LocationType fromApiKey(String apiKey) {
            Objects.requireNonNull(apiKey, "param apiKey must not be null");
            if (apiKey.isEmpty()) {
                throw new IllegalArgumentException("param apiKey must not be empty");
            }
            for (LocationType type : LocationType.values()) {
                if (type.apiKey.equals(apiKey)) {
                    return type;
                }
            }
            KayakLogger.crashlytics(new IllegalArgumentException("no matching enum constant for apiKey: " + apiKey));
            return CHECK_FOR_DETAILS;
        }

        /**
         * Only NON_AIRPORT gets the location marker. Every other type, including shuttles and
         * CHECK_FOR_DETAILS, shows the flight icon.
         */
        public int getIconResourceId() {
            return (this == NON_AIRPORT) ? R.drawable.ic_location_marker : R.drawable.ic_flight;
        }

        public int getLabelResourceId() {
            return labelResourceId;
        }
    }

    @SerializedName("locType")
    private final String locationTypeKey;
    @SerializedName("airportCode")
    private final String airportCode;
    @SerializedName("address")
    private final String address;
    @SerializedName("city")
    private final String city;
    /**
     * These distances are stored exactly as parsed; nothing here fixes or converts the unit.
     */
    @SerializedName("originCenter")
    private final double milesOrKmToCityCenter;
    @SerializedName("originSearch")
    private final double milesOrKmToSearchLocation;
    @SerializedName("lat")
    private final double latitude;
    @SerializedName("lon")
    private final double longitude;
    @SerializedName("ctid")
    private final String cityId;
    @SerializedName("distanceFromUser")
    private final double milesOrKmToUser;
    @SerializedName("locCategory")
    private final AirportProximity locationCategory;
    @SerializedName("cc")
    private final String countryCode;
    @SerializedName("overallScore")
    private final CarAgencyOverallScore overallScore;
    @SerializedName("scoreBreakdown")
    private final HashMap<String, CarAgencyOverallScore> scoreBreakdown;

    /**
     * Both are caches filled on first access. Being transient, they are not in Gson output or the
     * Parcel, and a rebuilt copy recomputes them from locationTypeKey and the latitude and
     * longitude.
     */
    private transient LocationType locationType;
    private transient LatLng coordinates;

    public String getAddress() {
        return address;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Builds the LatLng once from the parsed latitude and longitude. An absent coordinate in the
     * payload therefore stays 0 here.
     */
    public LatLng getCoordinates() {
        if(coordinates == null) {
            coordinates = new LatLng(latitude, longitude);
        }
        return coordinates;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * For NON_AIRPORT, the first line is the street address. For CHECK_FOR_DETAILS, it is null, so
     * the caller must handle a missing line. For any airport-related type, it is the localized
     * type label.
     */
    public String getDisplayLine1(Context context) {
        if (getLocationType() == LocationType.NON_AIRPORT) {
            return address;
        } else if (getLocationType() == LocationType.CHECK_FOR_DETAILS) {
            return null;
        } else {
            return context.getString(getLocationType().getLabelResourceId());
        }
    }

    /**
     * This pairs with getDisplayLine1. A NON_AIRPORT location shows its address above the type
     * label, while other types show the label above the airport code.
     */
    public String getDisplayLine2(Context context) {
        if (getLocationType() == LocationType.NON_AIRPORT) {
            return context.getString(getLocationType().getLabelResourceId());
        }

        return airportCode;
    }

    /**
     * CHECK_FOR_DETAILS shows only the airport code, which may be null. Other types show the label
     * alone, or the label with the code, for example AT_AIRPORT with code "ABC", formatted by
     * NAME_AND_PARENTHETICAL_CODE.
     */
    public String getDisplayText(Context context) {
        if (getLocationType() == LocationType.CHECK_FOR_DETAILS) {
            return airportCode;
        }

        final String locationLabel = context.getString(getLocationType().getLabelResourceId());

        if (StringUtils.hasText(airportCode)) {
            // The formatter is fetched from Koin on each call, so the Koin container must be
            // started before this branch runs.
            final LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);
            return localizedStrings.getString(R.string.NAME_AND_PARENTHETICAL_CODE, locationLabel, airportCode);
        }

        return locationLabel;
    }

    public int getIconResource() {
        return getLocationType().getIconResourceId();
    }

    public AirportProximity getLocationCategory() {
        return locationCategory;
    }

    /**
     * The first call requires a non-null, non-empty locationTypeKey, because fromApiKey throws on
     * either. After that, the cached value is returned.
     */
    public LocationType getLocationType() {
        if (locationType == null) {
            locationType = LocationType.fromApiKey(locationTypeKey);
        }
        return locationType;
    }

    public double getMilesOrKmToCityCenter() {
        return milesOrKmToCityCenter;
    }

    public double getMilesOrKmToSearchLocation() {
        return milesOrKmToSearchLocation;
    }

    public double getMilesOrKmToUser() {
        return milesOrKmToUser;
    }

    public CarAgencyOverallScore getOverallScore() {
        return overallScore;
    }

    public HashMap<String, CarAgencyOverallScore> getScoreBreakdown() {
        return scoreBreakdown;
    }

    /**
     * Class equality is checked through EqualityUtils, so a subclass instance never equals a base
     * instance. Distances, category, country code and scores are left out of the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }
        CarAgencyLocation that = (CarAgencyLocation) o;
        return EqualityUtils.eq(locationTypeKey, that.locationTypeKey) &&
               EqualityUtils.eq(airportCode, that.airportCode) &&
               EqualityUtils.eq(address, that.address) &&
               EqualityUtils.eq(city, that.city) &&
               EqualityUtils.eq(latitude, that.latitude) &&
               EqualityUtils.eq(longitude, that.longitude) &&
               EqualityUtils.eq(cityId, that.cityId);
    }

    /**
     * Hashes exactly the seven fields that equals compares, in a fixed order. This keeps equal
     * locations in the same hash bucket. Adding a field to one method without the other would
     * break hash-based collections.
     */
    @Override
    public int hashCode() {
        // fixed seed so that equal locations hash alike
        int hash = 0;
        hash = HashCodeUtils.updateHash(hash, locationTypeKey);
        hash = HashCodeUtils.updateHash(hash, airportCode);
        hash = HashCodeUtils.updateHash(hash, address);
        hash = HashCodeUtils.updateHash(hash, city);
        hash = HashCodeUtils.updateHash(hash, latitude);
        hash = HashCodeUtils.updateHash(hash, longitude);
        hash = HashCodeUtils.updateHash(hash, cityId);
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field sequence here is the contract with the Parcel constructor, and every read must
     * match in type and order. The lazily cached type and coordinates are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationTypeKey);
        dest.writeString(airportCode);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeDouble(milesOrKmToCityCenter);
        dest.writeDouble(milesOrKmToSearchLocation);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(cityId);
        dest.writeDouble(milesOrKmToUser);
        ParcelUtils.writeEnum(dest, locationCategory);
        dest.writeString(countryCode);
        ParcelUtils.writeParcelable(dest, overallScore, flags);
        ParcelUtils.writeTypedStringMap(dest, scoreBreakdown, flags);
    }

    /**
     * Primitive fields start at 0 and references at null. Gson then replaces whichever keys the
     * payload contains after calling this constructor.
     */
    private CarAgencyLocation() {
        locationTypeKey = null;
        airportCode = null;
        address = null;
        city = null;
        milesOrKmToCityCenter = 0;
        milesOrKmToSearchLocation = 0;
        latitude = 0;
        longitude = 0;
        cityId = null;
        milesOrKmToUser = 0;
        locationCategory = null;
        countryCode = null;
        overallScore = null;
        scoreBreakdown = null;
    }

    /**
     * Nested scores use the creator from the shared ParcelableCreators holder. That same creator
     * rebuilds both the overall score and each value of the score breakdown map.
     */
    private CarAgencyLocation(Parcel in) {
        locationTypeKey = in.readString();
        airportCode = in.readString();
        address = in.readString();
        city = in.readString();
        milesOrKmToCityCenter = in.readDouble();
        milesOrKmToSearchLocation = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        cityId = in.readString();
        milesOrKmToUser = in.readDouble();
        locationCategory = ParcelUtils.readEnum(in, AirportProximity.class);
        countryCode = in.readString();
        overallScore = ParcelUtils.readParcelable(in, ParcelableCreators.getCarAgencyOverallScoreCreator());
        scoreBreakdown = ParcelUtils.createTypedStringHashMap(in, ParcelableCreators.getCarAgencyOverallScoreCreator());
    }

    public static final Parcelable.Creator<CarAgencyLocation> CREATOR = new Parcelable.Creator<CarAgencyLocation>() {
        @Override
        public CarAgencyLocation createFromParcel(Parcel source) {
            return new CarAgencyLocation(source);
        }

        @Override
        public CarAgencyLocation[] newArray(int size) {
            return new CarAgencyLocation[size];
        }
    };
}
