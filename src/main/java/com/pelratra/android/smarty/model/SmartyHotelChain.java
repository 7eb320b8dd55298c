/*
 * Hotel chain Smarty result whose identifier is the JSON "bid" value, returned by both getBid and
 * getId, and which parcels that value after the base class's fields.
 */
package com.pelratra.android.smarty.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a hotel chain returned from Smarty.
 */
public class SmartyHotelChain extends SmartyResultBase {

    @SerializedName("bid")
    private final String bid;

    public static final Creator<SmartyHotelChain> CREATOR = new Creator<SmartyHotelChain>() {
        @Override
        public SmartyHotelChain createFromParcel(Parcel in) {
            return new SmartyHotelChain(in);
        }

        @Override
        public SmartyHotelChain[] newArray(int size) {
            return new SmartyHotelChain[size];
        }
    };

    /**
     * Used by Gson, which fills the final bid field by reflection after construction.
     */
    public SmartyHotelChain() {
        bid = null;
    }

    private SmartyHotelChain(Parcel in) {
        // The superclass fields must be read first so the read order mirrors writeToParcel;
        // otherwise bid would be read from the wrong position.
        super(in);
        bid = in.readString();
    }

    public String getBid() {
        return bid;
    }

    @Override
    public String getId() {
        return bid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bid);
    }

}
