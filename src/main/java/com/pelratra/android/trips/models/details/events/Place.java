/*
 * Describes a geographic point with optional business contact data, raw and localized address
 * parts and an optional time zone, filled by Gson and carried through Parcels. Most getters return
 * raw fields. A few fall back between fields: display name, localized name, arithmetic zone and
 * suggested trip name. Coordinates are built lazily as a LatLng and cached in a transient field.
 * Equality and hashing use the same seven fields, so two places that differ only in city,
 * localized text, city id or mappable flag compare equal.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import java.time.ZoneId;

/**
 * Place objects describe geographic points and possibly detailed company information.
 */
public final class Place implements Parcelable {

    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    @SerializedName("name")
    private String name;

    @SerializedName("rawAddress")
    private String rawAddress;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("website")
    private String website;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("timeZoneId")
    private String timeZoneId;

    @SerializedName("city")
    private String city;

    @SerializedName("region")
    private String region;

    @SerializedName("country")
    private String country;

    /**
     * The JSON key ctid maps to cityId.
     */
    @SerializedName("ctid")
    private String cityId;

    @SerializedName("mappable")
    private boolean mappable;

    @SerializedName("localizedName")
    private String localizedName;

    @SerializedName("localizedRawAddress")
    private String localizedRawAddress;

    @SerializedName("localizedAddress1")
    private String localizedAddress1;

    @SerializedName("localizedCity")
    private String localizedCity;

    @SerializedName("localizedRegion")
    private String localizedRegion;

    @SerializedName("localizedCountry")
    private String localizedCountry;

    @SerializedName("clientLocalizedName")
    private String clientLocalizedName;

    /**
     * Transient, so Gson skips it and writeToParcel omits it; it is rebuilt on the first
     * getCoordinates call after deserializing or unparceling.
     */
    private transient LatLng coordinates;

    public Place() {
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and since Place is final no further class check is needed.
        if (!(o instanceof Place)) {
            return false;
        }

        Place other = (Place) o;

        // The fields compared here must stay in step with hashCode's list, or equal places could
        // hash differently.
        return EqualityUtils.eq(name, other.name) &&
                EqualityUtils.eq(rawAddress, other.rawAddress) &&
                EqualityUtils.eq(phoneNumber, other.phoneNumber) &&
                EqualityUtils.eq(website, other.website) &&
                EqualityUtils.eq(latitude, other.latitude) &&
                EqualityUtils.eq(longitude, other.longitude) &&
                EqualityUtils.eq(timeZoneId, other.timeZoneId);
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getClientLocalizedName() {
        return clientLocalizedName;
    }

    public LatLng getCoordinates() {
        // Both latitude and longitude must be non-null here, since unboxing a null Double throws
        // NullPointerException. The cached value is never invalidated, which holds because no
        // setter changes the coordinates.
        if (coordinates == null) {
            coordinates = new LatLng(latitude, longitude);
        }

        return coordinates;
    }

    public String getCountry() {
        return country;
    }

    public String getDisplayName() {
        // Falls back to rawAddress only when name is null; an empty name is returned as it is.
        return name == null ? rawAddress : name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocalizedAddress1() {
        return localizedAddress1;
    }

    public String getLocalizedCity() {
        return localizedCity;
    }

    public String getLocalizedCountry() {
        return localizedCountry;
    }

    public String getLocalizedName() {
        // Prefers the localized name and falls back to name when it is null.
        return localizedName == null ? name : localizedName;
    }

    public String getLocalizedRawAddress() {
        return localizedRawAddress;
    }

    public String getLocalizedRegion() {
        return localizedRegion;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRawAddress() {
        return rawAddress;
    }

    public String getRegion() {
        return region;
    }

    public String getSuggestedTripPlaceName() {
        // Returns the most specific of city, region and country that StringUtils.hasText accepts.
        // For example, a city without text and a region of "Tuscany" give "Tuscany"; if none of
        // the three has text, the result is null.
        if (StringUtils.hasText(city)) {
            return city;
        } else if (StringUtils.hasText(region)) {
            return region;
        } else if (StringUtils.hasText(country)) {
            return country;
        }
        return null;
    }

    /**
     * Gets the time zone,DO NOT USE A NULL TIMEZONE FOR ANY ARITHMATIC!!!!!
     */
    public String getTimeZoneIdForArithmetic() {
        // Substitutes the device's default zone id when none is set, so the result is never null;
        // display code should use getTimeZoneIdForDisplay, which keeps the null.
        return timeZoneId != null ? timeZoneId : ZoneId.systemDefault().getId();
    }

    /**
     * Gets the time zone if its set to be used for user presentation.
     *
     * @return the timezone or null if there is not one available.
     */
    public String getTimeZoneIdForDisplay() {
        return timeZoneId;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal places get equal hash codes.
        return HashCodeUtils.combinedHashCode(name, rawAddress, phoneNumber, website, latitude, longitude, timeZoneId);
    }

    public boolean isMappable() {
        return mappable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRawAddress(String rawAddress) {
        this.rawAddress = rawAddress;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed, with longitude written before latitude, and the Parcel constructor
        // reads in the identical order, so any change must be made in both.
        dest.writeString(this.phoneNumber);
        dest.writeString(this.rawAddress);
        dest.writeString(this.website);
        dest.writeString(this.name);
        dest.writeString(this.localizedName);
        ParcelUtils.writeDouble(dest, this.longitude);
        ParcelUtils.writeDouble(dest, this.latitude);
        dest.writeString(this.timeZoneId);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.country);
        dest.writeString(this.cityId);
        ParcelUtils.writeBoolean(dest, this.mappable);
        dest.writeString(this.localizedAddress1);
        dest.writeString(this.localizedCity);
        dest.writeString(this.localizedRegion);
        dest.writeString(this.localizedCountry);
        dest.writeString(this.localizedRawAddress);
        dest.writeString(this.clientLocalizedName);
    }

    /**
     * Private because only CREATOR builds from a Parcel; coordinates stays null until it is
     * requested.
     */
    private Place(Parcel in) {
        this.phoneNumber = in.readString();
        this.rawAddress = in.readString();
        this.website = in.readString();
        this.name = in.readString();
        this.localizedName = in.readString();
        this.longitude = ParcelUtils.readDouble(in);
        this.latitude = ParcelUtils.readDouble(in);
        this.timeZoneId = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.country = in.readString();
        this.cityId = in.readString();
        this.mappable = ParcelUtils.readBoolean(in);
        this.localizedAddress1 = in.readString();
        this.localizedCity = in.readString();
        this.localizedRegion = in.readString();
        this.localizedCountry = in.readString();
        this.localizedRawAddress = in.readString();
        this.clientLocalizedName = in.readString();
    }

}
