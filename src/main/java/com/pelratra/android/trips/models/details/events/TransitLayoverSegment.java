/*
 * A layover between travel segments, holding the place name and an end timestamp on top of the
 * base layover flag and duration. The parcel carries the base fields followed by the location
 * name.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class TransitLayoverSegment extends TransitSegment implements Parcelable {

    @SerializedName("locationName")
    public String locationName;

    /**
     * Has no serialized name and is set only by the three-argument constructor.
     */
    public long endTimestamp;

    public TransitLayoverSegment() {
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getLocationName() {
        return locationName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(locationName);
    }

    /**
     * Reads the layover flag itself through the base constructor, for use by this class's own
     * CREATOR.
     */
    protected TransitLayoverSegment(Parcel in) {
        super(in);
        this.locationName = in.readString();
    }

    /**
     * Used by TransitSegment.CREATOR, which has already consumed the layover flag.
     */
    protected TransitLayoverSegment(Parcel in, boolean isLayover) {
        super(in, isLayover);
        this.locationName = in.readString();
    }

    /**
     * The layover flag is forced to true after the superclass stores the argument, so a segment
     * built here always reports isLayover() as true.
     */
    public TransitLayoverSegment(boolean isLayover, int durationMinutes, long endTimestamp) {
        super(isLayover, durationMinutes);
        this.layover = true;
        this.endTimestamp = endTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransitLayoverSegment> CREATOR = new Creator<TransitLayoverSegment>() {
        public TransitLayoverSegment createFromParcel(Parcel source) {
            return new TransitLayoverSegment(source);
        }

        public TransitLayoverSegment[] newArray(int size) {
            return new TransitLayoverSegment[size];
        }
    };
}
