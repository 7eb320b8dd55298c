/*
 * Neighborhood search result that adds a neighborhood id and a city id to the lat/lon base. Both
 * fields come from JSON. getId() returns the neighborhood id. The package destination code puts
 * the NEIGHBORHOOD letter in front of that id. The Parcel, equals and hashCode logic all handle
 * the two fields after the base class.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class SmartyResultNeighborhood extends SmartyLatLonResultBase {

    public static final Parcelable.Creator<SmartyResultNeighborhood> CREATOR = new Parcelable.Creator<SmartyResultNeighborhood>() {
        @Override
        public SmartyResultNeighborhood createFromParcel(Parcel in) {
            return new SmartyResultNeighborhood(in);
        }

        @Override
        public SmartyResultNeighborhood[] newArray(int size) {
            return new SmartyResultNeighborhood[size];
        }
    };

    @SerializedName("id")
    private final String neighborhoodId;

    @SerializedName("ctid")
    private final String cityId;

    /**
     * No-arg path for Gson; both ids stay null unless the JSON supplies them.
     */
    private SmartyResultNeighborhood() {
        super();
        this.neighborhoodId = null;
        this.cityId = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof SmartyResultNeighborhood)) return false;
        if (!super.equals(o)) return false;
        SmartyResultNeighborhood that = (SmartyResultNeighborhood) o;
        // Equal only when both the neighborhood id and the city id match.
        return !(!EqualityUtils.eq(neighborhoodId, that.neighborhoodId)
                || !EqualityUtils.eq(cityId, that.cityId));
    }

    /**
     * Plain getter with no interface behind it, since this class does not implement
     * CityLocationResult.
     */
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getId() {
        return neighborhoodId;
    }

    public String getNeighborhoodId() {
        return neighborhoodId;
    }

    @Override
    public String getPackageDestinationCode() {
        // For a neighborhood id of "15" this gives "S15".
        return DestinationType.NEIGHBORHOOD.apply(neighborhoodId);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = HashCodeUtils.updateHash(hash, neighborhoodId);
        hash = HashCodeUtils.updateHash(hash, cityId);
        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order matters: neighborhood id, then city id, as read back in the Parcel constructor.
        dest.writeString(neighborhoodId);
        dest.writeString(cityId);
    }

    private SmartyResultNeighborhood(Parcel in) {
        super(in);
        neighborhoodId = in.readString();
        cityId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
