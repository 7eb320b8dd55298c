package com.pelratra.android.dateselector.calendar.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.DateStrings;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;

import java.util.HashMap;

/**
 * Holds, per date, the buzz level returned for a calendar request; parcelable so it can be passed
 * between components.
 */
public final class BuzzResponse implements Parcelable {

    @SerializedName("success")
    private final boolean success;

    @SerializedName("errorMessage")
    private final String errorMessage;

    @SerializedName("dates")
    private final HashMap<String, String> datesToBuzz;

    private static final String KEY_LOW = "LOW";

    public static final Creator<BuzzResponse> CREATOR = new Creator<BuzzResponse>() {

        @Override
        public BuzzResponse createFromParcel(Parcel in) {
            return new BuzzResponse(in);
        }

        @Override
        public BuzzResponse[] newArray(int size) {
            return new BuzzResponse[size];
        }
    };

    /**
     * True only when the map holds exactly "LOW" for the date. A null map or a missing date gives
     * false. Map keys must use the same format as DateStrings.toString.
     */
    public boolean isLow(LocalDate date) {
        if (datesToBuzz == null) {
            return false;
        }
        String dateStr = DateStrings.toString(date);

        String s = datesToBuzz.get(dateStr);
        return s != null && s.equals(KEY_LOW);
    }


    // ====== Parcelable

    /**
     * Use this method to serialize the object into a {@link Parcel} object. Fill the written data
     * into the parcel.
     *
     * @param dest  The destination {@link Parcel}
     * @param flags Any flags to add information to the serialized data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (boolean, string, map) must match the read order in the parcel
        // constructor.
        ParcelUtils.writeBoolean(dest, success);
        dest.writeString(errorMessage);
        ParcelUtils.writeStringMap(dest, datesToBuzz);
    }

    /**
     * @return A bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Use this constructor to de-serialize the object from a {@link Parcel} object. We read data
     * from the {@link Parcel} and place it into the private fields.
     *
     * @param in The source {@link Parcel}
     */
    private BuzzResponse(Parcel in) {
        success = ParcelUtils.readBoolean(in);
        errorMessage = in.readString();
        datesToBuzz = ParcelUtils.createStringHashMap(in);
    }

    /**
     * Starts unsuccessful with no message and no dates, so isLow returns false until the fields
     * are filled.
     */
    private BuzzResponse() {
        success = false;
        errorMessage = null;
        datesToBuzz = null;
    }
}
