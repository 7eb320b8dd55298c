/*
 * Holds a length-unit choice as one of two fixed strings. Gson writes it under the key "length"
 * and an Android Parcel carries it as a single string.
 */
package com.pelratra.android.search.hotels.filters.model.filterstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterUnits implements Parcelable {

    private static final String UNIT_METRIC = "metric";
    private static final String UNIT_IMPERIAL = "imperial";
    /**
     * The public constructor only ever sets UNIT_METRIC or UNIT_IMPERIAL, while the Parcel
     * constructor copies whatever string was written.
     */
    @SerializedName("length")
    private final String units;

    /**
     * Defaults to metric; HotelFilterState's no-argument constructor relies on this default.
     */
    FilterUnits() {
        this(true);
    }

    public FilterUnits(boolean isMetric) {
        this.units = isMetric ? UNIT_METRIC : UNIT_IMPERIAL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.units);
    }

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    private FilterUnits(Parcel in) {
        this.units = in.readString();
    }

    public static final Creator<FilterUnits> CREATOR = new Creator<FilterUnits>() {
        @Override
        public FilterUnits createFromParcel(Parcel source) {
            return new FilterUnits(source);
        }

        @Override
        public FilterUnits[] newArray(int size) {
            return new FilterUnits[size];
        }
    };
}
