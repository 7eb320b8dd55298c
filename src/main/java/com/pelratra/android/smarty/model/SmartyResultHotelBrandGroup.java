/*
 * Hotel brand group search result. It also reads its id from the JSON key "bid", stores it as
 * brandGroupId and exposes it through getId(). Both search-form getters throw. equals, hashCode
 * and the Parcel round trip each add this id after the base class's own fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class SmartyResultHotelBrandGroup extends SmartyResultBase {

    public static final Parcelable.Creator<SmartyResultHotelBrandGroup> CREATOR = new Parcelable.Creator<SmartyResultHotelBrandGroup>() {
        @Override
        public SmartyResultHotelBrandGroup createFromParcel(Parcel in) {
            return new SmartyResultHotelBrandGroup(in);
        }

        @Override
        public SmartyResultHotelBrandGroup[] newArray(int size) {
            return new SmartyResultHotelBrandGroup[size];
        }
    };

    /**
     * Null when built with the private no-arg constructor unless Gson fills it; otherwise it comes
     * from the Parcel.
     */
    @SerializedName("bid")
    private final String brandGroupId;

    private SmartyResultHotelBrandGroup() {
        super();
        this.brandGroupId = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof SmartyResultHotelBrandGroup)) return false;
        // Base-class fields must be equal before the group id is compared.
        if (!super.equals(o)) return false;
        SmartyResultHotelBrandGroup that = (SmartyResultHotelBrandGroup) o;
        return EqualityUtils.eq(brandGroupId, that.brandGroupId);
    }

    public String getBrandGroupId() {
        return brandGroupId;
    }

    @Override
    public String getId() {
        return brandGroupId;
    }

    @Override
    public String getSearchFormPrimary() {
        // Unsupported here, so any caller wanting search-form text must avoid this type.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSearchFormSecondary() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        // Extends the base hash with the group id so that objects equal under equals() hash the
        // same.
        return HashCodeUtils.updateHash(super.hashCode(), brandGroupId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; createFromParcel relies on super(in) consuming exactly
        // what super.writeToParcel wrote.
        dest.writeString(brandGroupId);
    }

    private SmartyResultHotelBrandGroup(Parcel in) {
        super(in);
        brandGroupId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
