/*
 * Restaurant search result that adds a restaurant id, restaurant name, city id and city name to
 * the lat/lon base. It overrides the search-form texts to show the restaurant name first and the
 * city name second. It also returns the same city name for tracking and for the localized city
 * name. equals, hashCode and the Parcel round trip all cover the four fields in one fixed order.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class SmartyResultRestaurant extends SmartyLatLonResultBase implements CityLocationResult {

    public static final Parcelable.Creator<SmartyResultRestaurant> CREATOR = new Parcelable.Creator<SmartyResultRestaurant>() {
        @Override
        public SmartyResultRestaurant createFromParcel(Parcel in) {
            return new SmartyResultRestaurant(in);
        }

        @Override
        public SmartyResultRestaurant[] newArray(int size) {
            return new SmartyResultRestaurant[size];
        }
    };

    @SerializedName("rtid")
    private final String restaurantId;

    @SerializedName("restaurantname")
    private final String restaurantname;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityname")
    private final String cityname;

    /**
     * Used by Gson; all four fields remain null until deserialization writes them.
     */
    private SmartyResultRestaurant() {
        super();
        this.restaurantId = null;
        this.restaurantname = null;
        this.cityId = null;
        this.cityname = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof SmartyResultRestaurant)) return false;
        if (!super.equals(o)) return false;
        SmartyResultRestaurant that = (SmartyResultRestaurant) o;
        // The negated OR of mismatches makes equality require all four fields to match.
        return !(!EqualityUtils.eq(restaurantId, that.restaurantId)
                || !EqualityUtils.eq(restaurantname, that.restaurantname)
                || !EqualityUtils.eq(cityId, that.cityId)
                || !EqualityUtils.eq(cityname, that.cityname));

    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getCityNameForTracking() {
        // Returns the JSON "cityname" field directly, with no fallback, unlike the landmark
        // result.
        return cityname;
    }

    @Override
    public String getId() {
        return restaurantId;
    }

    @Override
    public String getLocalizedCityName() {
        return cityname;
    }

    @Override
    public String getLocalizedCityOnly() {
        // A restaurant supplies no city-only name; callers get null.
        return null;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantname;
    }

    @Override
    public String getSearchFormPrimary() {
        // Replaces the base search-form primary with the restaurant name; a null name from the
        // JSON comes through as null.
        return restaurantname;
    }

    @Override
    public String getSearchFormSecondary() {
        // The secondary line is the city name, the same value that getLocalizedCityName returns.
        return cityname;
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the order that equals() compares them.
        int hash = super.hashCode();
        hash = HashCodeUtils.updateHash(hash, restaurantId);
        hash = HashCodeUtils.updateHash(hash, restaurantname);
        hash = HashCodeUtils.updateHash(hash, cityId);
        hash = HashCodeUtils.updateHash(hash, cityname);
        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order (id, name, city id, city name) must match the reads in the Parcel
        // constructor after super(in).
        dest.writeString(restaurantId);
        dest.writeString(restaurantname);
        dest.writeString(cityId);
        dest.writeString(cityname);
    }

    private SmartyResultRestaurant(Parcel in) {
        super(in);
        restaurantId = in.readString();
        restaurantname = in.readString();
        cityId = in.readString();
        cityname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
