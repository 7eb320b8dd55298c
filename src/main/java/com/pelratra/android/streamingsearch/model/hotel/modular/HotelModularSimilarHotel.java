/*
 * A similar-hotel entry holding the hid and name strings from JSON, parceled as two strings.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotelModularSimilarHotel implements Parcelable {

    public static final Creator<HotelModularSimilarHotel> CREATOR = new Creator<HotelModularSimilarHotel>() {
        @Override
        public HotelModularSimilarHotel createFromParcel(Parcel source) {
            return new HotelModularSimilarHotel(source);
        }

        @Override
        public HotelModularSimilarHotel[] newArray(int size) {
            return new HotelModularSimilarHotel[size];
        }
    };

    @SerializedName("hid")
    private final String hid;

    @SerializedName("name")
    private final String name;

    /**
     * Returns the hid field exactly as stored.
     */
    public String getHotelId() {
        return hid;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The hid is written before the name, and the Parcel constructor reads them in that order;
        // swapping only one side would swap the two values.
        dest.writeString(this.hid);
        dest.writeString(this.name);
    }

    /**
     * Gson can build the object through this constructor and then fill the final fields. Absent
     * keys stay null.
     */
    private HotelModularSimilarHotel() {
        this.hid = null;
        this.name = null;
    }

    private HotelModularSimilarHotel(Parcel in) {
        this.hid = in.readString();
        this.name = in.readString();
    }
}
