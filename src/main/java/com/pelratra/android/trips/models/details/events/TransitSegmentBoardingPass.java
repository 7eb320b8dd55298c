/*
 * Holds one boarding pass identifier read from the "encodedBcbpId" key, kept in its encoded form.
 * It is parceled as a single string.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransitSegmentBoardingPass implements Parcelable {

    @SerializedName("encodedBcbpId")
    private final String encodedBoardingPassId;

    public String getBoardingPassId() {
        return encodedBoardingPassId;
    }

    /**
     * Leaves the id null until deserialization sets it; no setter exists.
     */
    public TransitSegmentBoardingPass() {
        encodedBoardingPassId = null;
    }

    private TransitSegmentBoardingPass(Parcel in) {
        this.encodedBoardingPassId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the single field that the private Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedBoardingPassId);
    }

    public static final Parcelable.Creator<TransitSegmentBoardingPass> CREATOR = new Parcelable.Creator<TransitSegmentBoardingPass>() {
        public TransitSegmentBoardingPass createFromParcel(Parcel source) {
            return new TransitSegmentBoardingPass(source);
        }

        public TransitSegmentBoardingPass[] newArray(int size) {
            return new TransitSegmentBoardingPass[size];
        }
    };
}
