/*
 * Base of the two kinds of segment in a leg, holding the layover flag, duration and any boarding
 * passes. Parceling writes the flag first so the shared CREATOR can pick the concrete subclass
 * before handing the rest of the parcel to it. Subclasses append their own fields after these.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TransitSegment implements Parcelable {

    @SerializedName("layover")
    protected boolean layover;

    @SerializedName("durationMinutes")
    protected int durationMinutes;

    /**
     * Final list; the default constructor makes it mutable, while the flag-and-duration
     * constructor uses an immutable empty list.
     */
    @SerializedName("boardingPassMetas")
    private final List<TransitSegmentBoardingPass> boardingPasses;

    public TransitSegment() {
        boardingPasses = new ArrayList<>();
    }

    public List<TransitSegmentBoardingPass> getBoardingPasses() {
        return boardingPasses;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public boolean isLayover() {
        return layover;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeBoolean(dest, layover);
        dest.writeInt(durationMinutes);
        dest.writeTypedList(boardingPasses);
    }

    /**
     * Reads the flag itself, for subclass creators that do not pre-read it.
     */
    protected TransitSegment(Parcel in) {
        this.layover = ParcelUtils.readBoolean(in);
        this.durationMinutes = in.readInt();
        this.boardingPasses = new ArrayList<>();
        in.readTypedList(this.boardingPasses, TransitSegmentBoardingPass.CREATOR);
    }

    /**
     * Takes the flag already consumed by CREATOR and reads the remaining base fields in
     * writeToParcel order.
     */
    protected TransitSegment(Parcel in, boolean isLayover) {
        this.layover = isLayover;
        this.durationMinutes = in.readInt();
        this.boardingPasses = new ArrayList<>();
        in.readTypedList(this.boardingPasses, TransitSegmentBoardingPass.CREATOR);
    }

    public TransitSegment(boolean isLayover, int durationMinutes) {
        this.layover = isLayover;
        this.durationMinutes = durationMinutes;
        this.boardingPasses = Collections.emptyList();
    }

    /**
     * Reads the leading flag as an int, where 1 means layover, then builds a TransitLayoverSegment
     * or a TransitTravelSegment; both are given the flag so they do not read it a second time.
     */
    public static final Parcelable.Creator<TransitSegment> CREATOR = new Parcelable.Creator<TransitSegment>() {
        public TransitSegment createFromParcel(Parcel source) {
            boolean isLayover = source.readInt() == 1;
            return isLayover ? new TransitLayoverSegment(source, isLayover) : new TransitTravelSegment(source, isLayover);
        }

        public TransitSegment[] newArray(int size) {
            return new TransitSegment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
