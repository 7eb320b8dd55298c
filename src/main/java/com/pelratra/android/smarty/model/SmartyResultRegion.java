/*
 * Region search result that also acts as a destination and as a guide location. All three
 * identities use the same region id: the destination id gets an "R:" prefix, the guide location id
 * is the bare id and the package code starts with REGION's letter. The display name comes from the
 * inherited localized display name. equals, hashCode and the Parcel round trip cover id, region
 * name and country after the base fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class SmartyResultRegion extends SmartyLatLonResultBase
        implements DestinationResult, GuideLocationProvider {

    public static final Parcelable.Creator<SmartyResultRegion> CREATOR = new Parcelable.Creator<SmartyResultRegion>() {
        @Override
        public SmartyResultRegion createFromParcel(Parcel in) {
            return new SmartyResultRegion(in);
        }

        @Override
        public SmartyResultRegion[] newArray(int size) {
            return new SmartyResultRegion[size];
        }
    };

    @SerializedName("rid")
    private final String regionId;

    @SerializedName("region")
    private final String localizedRegionName;

    @SerializedName("country")
    private final String country;

    /**
     * Gson instantiates through this constructor; the three fields stay null unless the JSON has
     * them.
     */
    private SmartyResultRegion() {
        super();
        this.regionId = null;
        this.localizedRegionName = null;
        this.country = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof SmartyResultRegion)) return false;
        if (!super.equals(o)) return false;
        SmartyResultRegion that = (SmartyResultRegion) o;
        // Equal only when id, localized name and country all match, on top of the base fields.
        return !(!EqualityUtils.eq(regionId, that.regionId)
                || !EqualityUtils.eq(localizedRegionName, that.localizedRegionName)
                || !EqualityUtils.eq(country, that.country));
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getDestinationId() {
        // For a region id of "77" this returns "R:77"; a different format from
        // getPackageDestinationCode, which gives "X77".
        return "R:" + regionId;
    }

    @Override
    public String getDisplayName() {
        // Delegates to the base class's localized display name instead of using
        // localizedRegionName directly.
        return getLocalizedDisplayName();
    }

    @Override
    public String getGuideLocationId() {
        // The guide location, getId() and getRegionId() all return the same raw id.
        return regionId;
    }

    @Override
    public String getId() {
        return regionId;
    }

    public String getLocalizedRegionName() {
        return localizedRegionName;
    }

    @Override
    public String getPackageDestinationCode() {
        return DestinationType.REGION.apply(regionId);
    }

    public String getRegionId() {
        return regionId;
    }

    @Override
    public int hashCode() {
        // Hash order follows the comparison order in equals().
        int hash = super.hashCode();
        hash = HashCodeUtils.updateHash(hash, regionId);
        hash = HashCodeUtils.updateHash(hash, localizedRegionName);
        hash = HashCodeUtils.updateHash(hash, country);
        return hash;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The Parcel constructor reads id, name and country in this exact order after the base
        // data.
        dest.writeString(regionId);
        dest.writeString(localizedRegionName);
        dest.writeString(country);
    }

    private SmartyResultRegion(Parcel in) {
        super(in);
        regionId = in.readString();
        localizedRegionName = in.readString();
        country = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
