/*
 * Wraps the ordered codeshare segments of one leg, read from the JSON key "legSegments". The list
 * is parceled as a typed list and rebuilt with FlightCodeshareSegment.CREATOR.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightCodeshareLeg implements Parcelable {

    public static final Parcelable.Creator<FlightCodeshareLeg> CREATOR = new Parcelable.Creator<FlightCodeshareLeg>() {
        @Override
        public FlightCodeshareLeg createFromParcel(Parcel source) {
            return new FlightCodeshareLeg(source);
        }

        @Override
        public FlightCodeshareLeg[] newArray(int size) {
            return new FlightCodeshareLeg[size];
        }
    };

    /**
     * Stores the caller's list itself, so later changes to that list show through this leg.
     */
    public FlightCodeshareLeg(List<FlightCodeshareSegment> codeshareSegments) {
        this.codeshareSegments = codeshareSegments;
    }

    @SerializedName("legSegments")
    private final List<FlightCodeshareSegment> codeshareSegments;

    /**
     * Leaves the list null when the JSON has no "legSegments" key.
     */
    @SuppressWarnings("unused")
    private FlightCodeshareLeg() {
        codeshareSegments = null;
    }

    private FlightCodeshareLeg(Parcel in) {
        codeshareSegments = in.createTypedArrayList(FlightCodeshareSegment.CREATOR);
    }

    /**
     * Returns the stored instance, which may be null, not a copy.
     */
    public List<FlightCodeshareSegment> getCodeshareSegments() {
        return codeshareSegments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paired with createTypedArrayList in the Parcel constructor. Both sides must keep using
        // the same element type.
        dest.writeTypedList(codeshareSegments);
    }
}
