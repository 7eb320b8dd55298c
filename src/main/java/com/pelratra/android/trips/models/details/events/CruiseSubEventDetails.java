/*
 * Holds one stop within a cruise: an int id, a port name, start and end timestamps, a time zone
 * id, a shore excursion and notes, mapped for Gson by their JSON keys. CruiseEventDetails keeps a
 * list of these and parcels it with writeTypedList. Each entry is rebuilt through CREATOR and the
 * Parcel constructor, which must read the fields in the order writeToParcel writes them.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CruiseSubEventDetails implements Parcelable {

    @SerializedName("cruiseSubEventId")
    private int cruiseSubEventId;

    @SerializedName("portName")
    private String portName;

    @SerializedName("startTimestamp")
    private long startTimestamp;

    @SerializedName("endTimestamp")
    private long endTimestamp;

    @SerializedName("timeZoneId")
    private String timeZoneId;

    @SerializedName("shoreExcursion")
    private String shoreExcursion;

    @SerializedName("notes")
    private String notes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, as an int. Changing its type here means changing readInt in the
        // constructor too.
        dest.writeInt(cruiseSubEventId);
        dest.writeString(portName);
        dest.writeLong(startTimestamp);
        dest.writeLong(endTimestamp);
        dest.writeString(timeZoneId);
        dest.writeString(shoreExcursion);
        dest.writeString(notes);
    }

    public CruiseSubEventDetails(Parcel in) {
        cruiseSubEventId = in.readInt();
        portName = in.readString();
        startTimestamp = in.readLong();
        endTimestamp = in.readLong();
        timeZoneId = in.readString();
        shoreExcursion = in.readString();
        notes = in.readString();
    }

    public static final Parcelable.Creator<CruiseSubEventDetails> CREATOR = new Parcelable.Creator<CruiseSubEventDetails>() {

        @Override
        public CruiseSubEventDetails createFromParcel(Parcel source) {
            return new CruiseSubEventDetails(source);
        }

        @Override
        public CruiseSubEventDetails[] newArray(int size) {
            return new CruiseSubEventDetails[size];
        }
    };
}
