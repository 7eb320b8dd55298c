/*
 * One step of a leg: its distance, its duration and its start and end points, mapped from JSON by
 * Gson and passed through Parcel. The four values go through ParcelUtils in a fixed order:
 * distance, duration, start, end. Both writeToParcel and Step(Parcel) must keep that order,
 * because the two TextValuePair values and the two GeoPoint values have matching types. If two of
 * them were swapped, nothing would fail, but the values would be silently exchanged.
 */
package com.pelratra.android.maps.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class Step implements Parcelable {

    @SerializedName("distance")
    private final TextValuePair distance;

    @SerializedName("duration")
    private final TextValuePair duration;

    @SerializedName("start_location")
    private final GeoPoint startLocation;

    @SerializedName("end_location")
    private final GeoPoint endLocation;

    /**
     * All four fields begin as null so Gson can fill them, and any key missing from the JSON
     * leaves its field null.
     */
    public Step() {
        distance = null;
        duration = null;
        startLocation = null;
        endLocation = null;
    }

    public TextValuePair getDistance() {
        return distance;
    }

    public TextValuePair getDuration() {
        return duration;
    }

    public GeoPoint getEndLocation() {
        return endLocation;
    }

    public GeoPoint getStartLocation() {
        return startLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in Step(Parcel).
        ParcelUtils.writeParcelable(dest, this.distance, flags);
        ParcelUtils.writeParcelable(dest, this.duration, flags);
        ParcelUtils.writeParcelable(dest, this.startLocation, flags);
        ParcelUtils.writeParcelable(dest, this.endLocation, flags);
    }

    protected Step(Parcel in) {
        this.distance = ParcelUtils.readParcelable(in, TextValuePair.CREATOR);
        this.duration = ParcelUtils.readParcelable(in, TextValuePair.CREATOR);
        // Start and end use the same creator, so only their position in the parcel tells them
        // apart.
        this.startLocation = ParcelUtils.readParcelable(in, GeoPoint.CREATOR);
        this.endLocation = ParcelUtils.readParcelable(in, GeoPoint.CREATOR);
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            return new Step(source);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };
}
