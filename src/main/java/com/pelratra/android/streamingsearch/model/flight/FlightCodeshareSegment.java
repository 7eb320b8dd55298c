/*
 * Models one segment of a codeshare leg: a codeshare flag, the operating airline name, a flight
 * number and a layover duration. All four values cross the Parcel boundary. Only the flag and the
 * airline name have getters.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class FlightCodeshareSegment implements Parcelable {

    public static final Parcelable.Creator<FlightCodeshareSegment> CREATOR = new Parcelable.Creator<FlightCodeshareSegment>() {
        @Override
        public FlightCodeshareSegment createFromParcel(Parcel source) {
            return new FlightCodeshareSegment(source);
        }

        @Override
        public FlightCodeshareSegment[] newArray(int size) {
            return new FlightCodeshareSegment[size];
        }
    };

    @SerializedName("isCShare")
    private final boolean codeshare;

    @SerializedName("dName")
    private final String operatingAirlineName;

    @SerializedName("flightN")
    private final String flightNumber;

    /**
     * A primitive int, so a missing JSON value reads as 0.
     */
    @SerializedName("laydur")
    private final int layoverDuration;

    /**
     * Sets defaults that Gson overwrites only for the keys present in the JSON.
     */
    @SuppressWarnings("unused")
    private FlightCodeshareSegment() {
        codeshare = false;
        operatingAirlineName = null;
        flightNumber = null;
        layoverDuration = 0;
    }

    /**
     * Reads in the same order writeToParcel writes. The boolean goes through the ParcelUtils
     * helpers on both sides.
     */
    private FlightCodeshareSegment(Parcel in) {
        codeshare = ParcelUtils.readBoolean(in);
        operatingAirlineName = in.readString();
        flightNumber = in.readString();
        layoverDuration = in.readInt();
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    public boolean isCodeshare() {
        return codeshare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, codeshare);
        dest.writeString(operatingAirlineName);
        dest.writeString(flightNumber);
        dest.writeInt(layoverDuration);
    }
}
