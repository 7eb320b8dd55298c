/*
 * Holds one flight record filled by Gson under the annotated JSON names, and carries it between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order.
 */
package com.pelratra.android.trips.models.flightTracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Represents the object returned by the OAG service */
public final class OagResult implements Parcelable {

    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("flightNumber")
    private String flightNumber;

    @SerializedName("departureAirportCode")
    private String departureAirportCode;
    @SerializedName("departureAirportName")
    private String departureAirportName;
    @SerializedName("arrivalAirportCode")
    private String arrivalAirportCode;
    @SerializedName("arrivalAirportName")
    private String arrivalAirportName;

    /**
     * Primitive longs, so a response that omits either timestamp leaves it at 0 rather than null.
     */
    @SerializedName("departureTimestamp")
    private long departureTimestamp;
    @SerializedName("arrivalTimestamp")
    private long arrivalTimestamp;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getArrivalAirportName() {
        return arrivalAirportName;
    }

    public long getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getDepartureAirportName() {
        return departureAirportName;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airlineCode);
        dest.writeString(this.airlineName);
        dest.writeString(this.flightNumber);
        dest.writeString(this.departureAirportCode);
        dest.writeString(this.departureAirportName);
        dest.writeString(this.arrivalAirportCode);
        dest.writeString(this.arrivalAirportName);
        dest.writeLong(this.departureTimestamp);
        dest.writeLong(this.arrivalTimestamp);
    }

    /**
     * No-argument constructor that Gson can use to create the instance before assigning parsed
     * fields.
     */
    public OagResult() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A new field must go at the same position in
     * both methods.
     */
    private OagResult(Parcel in) {
        this.airlineCode = in.readString();
        this.airlineName = in.readString();
        this.flightNumber = in.readString();
        this.departureAirportCode = in.readString();
        this.departureAirportName = in.readString();
        this.arrivalAirportCode = in.readString();
        this.arrivalAirportName = in.readString();
        this.departureTimestamp = in.readLong();
        this.arrivalTimestamp = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel, and
     * newArray serves typed arrays of it.
     */
    public static final Creator<OagResult> CREATOR = new Creator<OagResult>() {
        public OagResult createFromParcel(Parcel source) {
            return new OagResult(source);
        }

        public OagResult[] newArray(int size) {
            return new OagResult[size];
        }
    };
}
