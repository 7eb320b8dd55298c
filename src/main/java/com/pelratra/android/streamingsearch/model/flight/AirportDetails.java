/*
 * Read-only details of an airport: its name, city name, city id and station type. They are filled
 * either by Gson from the JSON keys shown or from a parcel. writeToParcel and the parcel
 * constructor handle the four strings in the same order.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AirportDetails implements Parcelable {

    public static final Creator<AirportDetails> CREATOR = new Creator<AirportDetails>() {
        @Override
        public AirportDetails createFromParcel(Parcel source) {
            return new AirportDetails(source);
        }

        @Override
        public AirportDetails[] newArray(int size) {
            return new AirportDetails[size];
        }
    };

    @SerializedName("name")
    private final String airportName;
    @SerializedName("city")
    private final String cityName;
    @SerializedName("ctid")
    private final String ctid;
    @SerializedName("stationType")
    private final String stationType;

    public String getAirportName() {
        return airportName;
    }

    /**
     * Backed by the field read from the JSON key "ctid".
     */
    public String getCityId() {
        return ctid;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStationType() {
        return stationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, city, city id, then station type. The Parcel constructor must read them back in
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airportName);
        dest.writeString(cityName);
        dest.writeString(ctid);
        dest.writeString(stationType);
    }

    /**
     * Starts every field as null so the final fields get a value. Gson then overwrites those found
     * in the JSON, and missing keys stay null.
     */
    private AirportDetails() {
        // Used by Gson.
        airportName = null;
        cityName = null;
        ctid = null;
        stationType = null;
    }

    private AirportDetails(Parcel source) {
        airportName = source.readString();
        cityName = source.readString();
        ctid = source.readString();
        stationType = source.readString();
    }
}
