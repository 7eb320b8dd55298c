/*
 * Holds one leg's list of segment faring entries from the segmentInfo JSON key and moves it
 * through a Parcel as a typed list. The no-argument constructor leaves the list null for Gson to
 * fill. The Parcel constructor reads the list back with the segment class's CREATOR, pairing with
 * writeTypedList.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightFaringLegInfo implements Parcelable {

    @SerializedName("segmentInfo")
    private final List<FlightFaringSegmentInfo> segmentInfo;

    public FlightFaringLegInfo() {
        this.segmentInfo = null;
    }

    public List<FlightFaringSegmentInfo> getSegmentInfo() {
        return segmentInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segmentInfo);
    }

    public static final Parcelable.Creator<FlightFaringLegInfo> CREATOR = new Parcelable.Creator<FlightFaringLegInfo>() {
        @Override
        public FlightFaringLegInfo createFromParcel(Parcel source) {
            return new FlightFaringLegInfo(source);
        }

        @Override
        public FlightFaringLegInfo[] newArray(int size) {
            return new FlightFaringLegInfo[size];
        }
    };

    protected FlightFaringLegInfo(Parcel in) {
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // stays null across the round trip.
        segmentInfo = in.createTypedArrayList(FlightFaringSegmentInfo.CREATOR);
    }
}
