/*
 * One route leg, with its steps and its total distance and duration, read from JSON by Gson and
 * sent between Android components as a Parcelable. Gson fills the fields from their serialized
 * names and Parcel rebuilds them through the protected constructor and CREATOR. Writes and reads
 * must keep one fixed order: steps, distance, duration.
 */
package com.pelratra.android.maps.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.List;

public class Leg implements Parcelable {

    @SerializedName("steps")
    private final List<Step> steps;

    @SerializedName("distance")
    private final TextValuePair distance;

    @SerializedName("duration")
    private final TextValuePair duration;

    /**
     * The final fields start as null so that Gson, which sets fields by reflection, can then store
     * the parsed values.
     */
    public Leg() {
        steps = null;
        distance = null;
        duration = null;
    }

    public TextValuePair getDistance() {
        return distance;
    }

    public TextValuePair getDuration() {
        return duration;
    }

    public List<Step> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, so createTypedArrayList in Leg(Parcel) reads it back
        // as null and not as an empty list.
        dest.writeTypedList(this.steps);
        ParcelUtils.writeParcelable(dest, this.distance, flags);
        ParcelUtils.writeParcelable(dest, this.duration, flags);
    }

    /**
     * Reads must match writeToParcel exactly, or distance and duration get each other's bytes.
     */
    protected Leg(Parcel in) {
        this.steps = in.createTypedArrayList(Step.CREATOR);
        this.distance = ParcelUtils.readParcelable(in, TextValuePair.CREATOR);
        this.duration = ParcelUtils.readParcelable(in, TextValuePair.CREATOR);
    }

    public static final Creator<Leg> CREATOR = new Creator<Leg>() {
        @Override
        public Leg createFromParcel(Parcel source) {
            return new Leg(source);
        }

        @Override
        public Leg[] newArray(int size) {
            return new Leg[size];
        }
    };
}
