/*
 * Carries four strings for one flight segment (its id, its cabin class, and its departure and
 * arrival airport codes), read by Gson and moved through a Parcel. Any of them may be null: the
 * Gson constructor sets all four to null, and writeString and readString carry null values
 * through.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FlightFaringSegmentInfo implements Parcelable {

    @SerializedName("segmentId")
    private final String segmentId;

    @SerializedName("cabinClass")
    private final String cabinClass;

    @SerializedName("departAirportCode")
    private final String departAirportCode;

    @SerializedName("arriveAirportCode")
    private final String arriveAirportCode;

    /**
     * Gson can build instances through this constructor and set the final fields by reflection; an
     * object created by calling it directly returns null from every getter.
     */
    public FlightFaringSegmentInfo() {
        this.segmentId = null;
        this.cabinClass = null;
        this.departAirportCode = null;
        this.arriveAirportCode = null;
    }

    public String getArriveAirportCode() {
        return arriveAirportCode;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public String getDepartAirportCode() {
        return departAirportCode;
    }

    public String getSegmentId() {
        return segmentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // because all four fields are strings, swapping two would raise no error at runtime and
        // would silently exchange their values.
        dest.writeString(segmentId);
        dest.writeString(cabinClass);
        dest.writeString(departAirportCode);
        dest.writeString(arriveAirportCode);
    }

    public static final Parcelable.Creator<FlightFaringSegmentInfo> CREATOR = new Parcelable.Creator<FlightFaringSegmentInfo>() {
        @Override
        public FlightFaringSegmentInfo createFromParcel(Parcel source) {
            return new FlightFaringSegmentInfo(source);
        }

        @Override
        public FlightFaringSegmentInfo[] newArray(int size) {
            return new FlightFaringSegmentInfo[size];
        }
    };

    protected FlightFaringSegmentInfo(Parcel in) {
        segmentId = in.readString();
        cabinClass = in.readString();
        departAirportCode = in.readString();
        arriveAirportCode = in.readString();
    }
}
