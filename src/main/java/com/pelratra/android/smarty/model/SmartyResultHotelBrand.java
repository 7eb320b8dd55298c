/*
 * Hotel brand search result whose only extra field is the brand id from the JSON key "bid".
 * getId() returns that id. The search-form getters are not supported. Parcel writing and reading
 * extend the base class in the same order.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

public class SmartyResultHotelBrand extends SmartyResultBase {

    public static final Parcelable.Creator<SmartyResultHotelBrand> CREATOR = new Parcelable.Creator<SmartyResultHotelBrand>() {
        @Override
        public SmartyResultHotelBrand createFromParcel(Parcel in) {
            return new SmartyResultHotelBrand(in);
        }

        @Override
        public SmartyResultHotelBrand[] newArray(int size) {
            return new SmartyResultHotelBrand[size];
        }
    };

    /**
     * Set by Gson or by the Parcel constructor; the no-arg constructor leaves it null.
     */
    @SerializedName("bid")
    private final String brandId;

    private SmartyResultHotelBrand() {
        super();
        this.brandId = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Besides instanceof, the base fields must match through super.equals before brandId is
        // compared.
        if (o == null || !(o instanceof SmartyResultHotelBrand)) return false;
        if (!super.equals(o)) return false;
        SmartyResultHotelBrand that = (SmartyResultHotelBrand) o;
        return EqualityUtils.eq(brandId, that.brandId);
    }

    public String getBrandId() {
        return brandId;
    }

    @Override
    public String getId() {
        return brandId;
    }

    @Override
    public String getSearchFormPrimary() {
        // Throws for both search-form texts, so callers must not ask a brand result for them.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSearchFormSecondary() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        // Combines the base hash with brandId, matching the fields equals() compares.
        return HashCodeUtils.updateHash(super.hashCode(), brandId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The base fields come first and then brandId; the Parcel constructor below reads them
        // back in this same order.
        dest.writeString(brandId);
    }

    private SmartyResultHotelBrand(Parcel in) {
        super(in);
        brandId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
