/*
 * Address Smarty result carrying coordinates plus country, region and city fields, and serving as
 * both a city-location result and a destination result. getId returns null, so the destination ID
 * is the city ID instead. Identity in equals and hashCode rests on the superclass fields plus
 * country code, region ID, region code and city ID; localized names and the Google place ID have
 * no effect on it. Parcelling appends nine strings after the base class's fields, in declaration
 * order.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.StringUtils;

/**
 * Represents an address returned from Smarty.
 */
public class SmartyResultAddress extends SmartyLatLonResultBase implements CityLocationResult, DestinationResult {

    @SerializedName("cc")
    private final String countryCodeIso2;

    @SerializedName("country")
    private final String localizedCountryName;

    @SerializedName("rid")
    private final String regionId;

    @SerializedName("rc")
    private final String regionCode;

    @SerializedName("region")
    private final String localizedRegionName;

    @SerializedName("cityonly")
    private final String localizedCityOnly;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityname")
    private final String localizedCityName;

    @SerializedName("googlePlaceId")
    private final String googlePlaceId;

    public static final Creator<SmartyResultAddress> CREATOR = new Creator<SmartyResultAddress>() {
        @Override
        public SmartyResultAddress createFromParcel(Parcel in) {
            return new SmartyResultAddress(in);
        }

        @Override
        public SmartyResultAddress[] newArray(int size) {
            return new SmartyResultAddress[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof SmartyResultAddress)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SmartyResultAddress that = (SmartyResultAddress) o;
        // Only four of the nine fields are compared, so two addresses that differ only in
        // localized names or place ID are equal when the superclass fields match.
        return EqualityUtils.eq(countryCodeIso2, that.countryCodeIso2) &&
                EqualityUtils.eq(regionId, that.regionId) &&
                EqualityUtils.eq(regionCode, that.regionCode) &&
                EqualityUtils.eq(cityId, that.cityId);
    }

    @Override
    public String getId() {
        // Always null; getDestinationId and getCityId identify an address instead.
        return null;
    }

    @Override
    public String getDisplayName() {
        // Delegates to the localized display name held by the base class.
        return getLocalizedDisplayName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountryCodeIso2() {
        return countryCodeIso2;
    }

    public String getLocalizedCountryName() {
        return localizedCountryName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getLocalizedRegionName() {
        return localizedRegionName;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    /**
     * If available, this string is the "city" distilled further than {@link #getLocalizedCityName()}.
     */
    @Override
    public String getLocalizedCityOnly() {
        return localizedCityOnly;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public String getLocalizedCityName() {
        return localizedCityName;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    // GSON

    private SmartyResultAddress() {
        // Starting values for Gson, which fills the fields from their serialized names.
        countryCodeIso2 = null;
        localizedCountryName = null;
        regionId = null;
        regionCode = null;
        localizedRegionName = null;
        localizedCityOnly = null;
        cityId = null;
        localizedCityName = null;
        googlePlaceId = null;
    }

    @Override
    public String getCityNameForTracking() {
        // Prefers the more specific city-only value when it has text; for example, cityonly null
        // with cityname "Springfield" gives "Springfield".
        return StringUtils.hasText(localizedCityOnly) ? localizedCityOnly : localizedCityName;
    }

    @Override
    public String getDestinationId() {
        // Returns the city ID, the same value as getCityId.
        return cityId;
    }

    public SmartyResultAddress(String name, String displayName,
                               String searchFormPrimary, String searchFormSecondary,
                               Double latitude, Double longitude,
                               String countryCodeIso2, String localizedCountryName,
                               String regionId, String regionCode,
                               String localizedRegionName, String localizedCityOnly,
                               String cityId,
                               String localizedCityName, String googlePlaceId, String searchText) {
        // The location type is fixed to the ADDRESS key, and the arguments map onto the base
        // constructor by position: name fills its id parameter, displayName its name, and the two
        // search-form strings its localized name and localized secondary name.
        super(SmartyResultDeserializer.LocationType.ADDRESS.getLocationTypeApiKey(), name, displayName, searchFormPrimary, searchFormSecondary, searchText, latitude, longitude);
        this.countryCodeIso2 = countryCodeIso2;
        this.localizedCountryName = localizedCountryName;
        this.regionId = regionId;
        this.regionCode = regionCode;
        this.localizedRegionName = localizedRegionName;
        this.localizedCityOnly = localizedCityOnly;
        this.cityId = cityId;
        this.localizedCityName = localizedCityName;
        this.googlePlaceId = googlePlaceId;
    }

    // Hashable

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, on top of the superclass hash.
        return HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(HashCodeUtils.updateHash(super.hashCode(),
                countryCodeIso2),
                regionId),
                regionCode),
                cityId);
    }

    // Parcelable

    private SmartyResultAddress(Parcel in) {
        // The read order must mirror writeToParcel exactly: superclass first, then the nine
        // strings as declared.
        super(in);
        countryCodeIso2 = in.readString();
        localizedCountryName = in.readString();
        regionId = in.readString();
        regionCode = in.readString();
        localizedRegionName = in.readString();
        localizedCityOnly = in.readString();
        cityId = in.readString();
        localizedCityName = in.readString();
        googlePlaceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(countryCodeIso2);
        dest.writeString(localizedCountryName);
        dest.writeString(regionId);
        dest.writeString(regionCode);
        dest.writeString(localizedRegionName);
        dest.writeString(localizedCityOnly);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
        dest.writeString(googlePlaceId);
    }

}
