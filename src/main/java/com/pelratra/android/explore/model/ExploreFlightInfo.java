/*
 * Holds a flight's price, its duration in minutes and its stop count, read from the keys
 * priceRounded, maxDuration and maxStops. The three values travel through a Parcel as plain ints
 * in the order price, duration, stops.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExploreFlightInfo implements Parcelable {

    public static final Creator<ExploreFlightInfo> CREATOR = new Creator<ExploreFlightInfo>() {
        @Override
        public ExploreFlightInfo createFromParcel(Parcel in) {
            return new ExploreFlightInfo(in);
        }

        @Override
        public ExploreFlightInfo[] newArray(int size) {
            return new ExploreFlightInfo[size];
        }
    };

    @SerializedName(value="priceRounded")
    private final int price;

    /**
     * ExploreResult turns these minutes into whole hours with its own rounding.
     */
    @SerializedName(value="maxDuration")
    private final int flightLengthMinutes;

    @SerializedName(value="maxStops")
    private final int numStops;

    /**
     * These zeros stay only for keys missing from the JSON; Gson fills present keys into the final
     * fields after construction.
     */
    public ExploreFlightInfo() {
        price = 0;
        flightLengthMinutes = 0;
        numStops = 0;
    }

    public int getFlightLengthMinutes() {
        return flightLengthMinutes;
    }

    public int getNumStops() {
        return numStops;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.price);
        dest.writeInt(this.flightLengthMinutes);
        dest.writeInt(this.numStops);
    }


    /**
     * All three fields are ints, so these reads must keep writeToParcel's order exactly. Swapping
     * two lines would silently exchange the values rather than fail.
     */
    public ExploreFlightInfo(Parcel in) {
        this.price = in.readInt();
        this.flightLengthMinutes = in.readInt();
        this.numStops = in.readInt();
    }
}
