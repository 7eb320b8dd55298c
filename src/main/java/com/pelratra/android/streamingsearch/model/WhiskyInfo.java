/*
 * Holds a booking id and a native flag for a provider. It is parsed from JSON by its Gson field
 * names and parcelled in a fixed order.
 */
package com.pelratra.android.streamingsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class WhiskyInfo implements Parcelable {

    @SerializedName("bookingId")
    private final String bookingId;
    @SerializedName("isNative")
    private final boolean isNative;

    public String getBookingId() {
        return bookingId;
    }

    public boolean isNative() {
        return isNative;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The fields are written as the string first and then the boolean. The Parcel constructor
     * reads them in the same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookingId);
        ParcelUtils.writeBoolean(dest, this.isNative);
    }

    /**
     * This constructor exists only so Gson can build an instance and then set the final fields
     * reflectively.
     */
    private WhiskyInfo() {
        bookingId = null;
        isNative = false;
    }

    private WhiskyInfo(Parcel in) {
        this.bookingId = in.readString();
        this.isNative = ParcelUtils.readBoolean(in);
    }

    /**
     * StreamingProvider reads its nested instance through this creator via
     * ParcelUtils.readParcelable.
     */
    public static final Parcelable.Creator<WhiskyInfo> CREATOR = new Parcelable.Creator<WhiskyInfo>() {
        @Override
        public WhiskyInfo createFromParcel(Parcel source) {
            return new WhiskyInfo(source);
        }

        @Override
        public WhiskyInfo[] newArray(int size) {
            return new WhiskyInfo[size];
        }
    };
}
