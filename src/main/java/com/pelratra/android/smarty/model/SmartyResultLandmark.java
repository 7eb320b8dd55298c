/*
 * Landmark search result that adds landmark id, landmark name, city id and localized city name on
 * top of the lat/lon base. Gson fills the four fields from their JSON keys. Through
 * CityLocationResult it supplies city data, and it builds its package destination code from the
 * LANDMARK letter. equals, hashCode and the Parcel round trip all cover the four fields in the
 * same order after the base class's data.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.StringUtils;

public class SmartyResultLandmark extends SmartyLatLonResultBase implements CityLocationResult {

    public static final Parcelable.Creator<SmartyResultLandmark> CREATOR = new Parcelable.Creator<SmartyResultLandmark>() {
        @Override
        public SmartyResultLandmark createFromParcel(Parcel in) {
            return new SmartyResultLandmark(in);
        }

        @Override
        public SmartyResultLandmark[] newArray(int size) {
            return new SmartyResultLandmark[size];
        }
    };

    @SerializedName("id")
    private final String landmarkId;

    @SerializedName("landmarkname")
    private final String landmarkName;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("locationname")
    private final String localizedCityName;

    /**
     * Used for Gson construction; every field stays null until Gson writes it.
     */
    private SmartyResultLandmark() {
        super();
        this.landmarkId = null;
        this.landmarkName = null;
        this.cityId = null;
        this.localizedCityName = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof SmartyResultLandmark)) return false;
        if (!super.equals(o)) return false;
        SmartyResultLandmark that = (SmartyResultLandmark) o;
        // The negated OR means the objects are equal only when all four fields match.
        return !(!EqualityUtils.eq(landmarkId, that.landmarkId)
                || !EqualityUtils.eq(landmarkName, that.landmarkName)
                || !EqualityUtils.eq(cityId, that.cityId)
                || !EqualityUtils.eq(localizedCityName, that.localizedCityName));
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getCityNameForTracking() {
        // Prefers the localized city name when it has text; otherwise it falls back to the
        // inherited search-form secondary text, for example when "locationname" is missing or
        // blank.
        return StringUtils.hasText(localizedCityName) ? localizedCityName : getSearchFormSecondary();
    }

    @Override
    public String getId() {
        return landmarkId;
    }

    @Override
    public String getLocalizedCityOnly() {
        // A landmark supplies no city-only name; callers get null.
        return null;
    }

    public String getLandmarkId() {
        return landmarkId;
    }

    public String getLandmarkName() {
        return landmarkName;
    }

    @Override
    public String getLocalizedCityName() {
        return localizedCityName;
    }

    @Override
    public String getPackageDestinationCode() {
        // Prefixes the landmark id with LANDMARK's letter; an id of "42" gives "L42".
        return DestinationType.LANDMARK.apply(landmarkId);
    }

    @Override
    public int hashCode() {
        // Hashes the four fields in the same order that equals() checks them.
        int hash = super.hashCode();
        hash = HashCodeUtils.updateHash(hash, landmarkId);
        hash = HashCodeUtils.updateHash(hash, landmarkName);
        hash = HashCodeUtils.updateHash(hash, cityId);
        hash = HashCodeUtils.updateHash(hash, localizedCityName);
        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The read order in the Parcel constructor must match this write order (id, name, city id,
        // city name); swapping either side shifts every field.
        dest.writeString(landmarkId);
        dest.writeString(landmarkName);
        dest.writeString(cityId);
        dest.writeString(localizedCityName);
    }

    private SmartyResultLandmark(Parcel in) {
        super(in);
        landmarkId = in.readString();
        landmarkName = in.readString();
        cityId = in.readString();
        localizedCityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
