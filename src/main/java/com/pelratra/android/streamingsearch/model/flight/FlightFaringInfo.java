/*
 * Wraps the per-leg faring data read from the legInfo JSON key and lets it pass through a Parcel.
 * The list is written with the untyped writeList and read back through readList into a list the
 * Parcel constructor allocates itself, using the leg class's class loader.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlightFaringInfo implements Parcelable {

    @SerializedName("legInfo")
    private final List<FlightFaringLegInfo> legInfo;

    public FlightFaringInfo() {
        this.legInfo = null;
    }

    public List<FlightFaringLegInfo> getLegInfo() {
        return legInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(legInfo);
    }

    public static final Parcelable.Creator<FlightFaringInfo> CREATOR = new Parcelable.Creator<FlightFaringInfo>() {
        @Override
        public FlightFaringInfo createFromParcel(Parcel source) {
            return new FlightFaringInfo(source);
        }

        @Override
        public FlightFaringInfo[] newArray(int size) {
            return new FlightFaringInfo[size];
        }
    };

    protected FlightFaringInfo(Parcel in) {
        // Allocated before reading, so legInfo is never null after unparceling, unlike an instance
        // built through the no-argument constructor.
        this.legInfo = new ArrayList<FlightFaringLegInfo>();
        in.readList(this.legInfo, FlightFaringLegInfo.class.getClassLoader());
    }
}
