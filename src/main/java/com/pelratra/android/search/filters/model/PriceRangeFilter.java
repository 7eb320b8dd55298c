/*
 * Adds a per-price count array to the range data held by RangeFilter, and carries it through Gson
 * under the key count and through Android parcels. Each constructor passes the range arguments to
 * the parent and keeps the array it is given.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class PriceRangeFilter extends RangeFilter implements Parcelable {

    public static final Parcelable.Creator<PriceRangeFilter> CREATOR = new Parcelable.Creator<PriceRangeFilter>() {

        @Override
        public PriceRangeFilter createFromParcel(Parcel in) {
            return new PriceRangeFilter(in);
        }

        @Override
        public PriceRangeFilter[] newArray(int size) {
            return new PriceRangeFilter[size];
        }
    };

    @SerializedName("count")
    private final int[] count;

    /**
     * Parent fields are read first and the array after them, matching the order in writeToParcel.
     */
    public PriceRangeFilter(Parcel in) {
        super(in);
        count = in.createIntArray();
    }

    public PriceRangeFilter(boolean disabled, int[] range, int min, int max, int defaultValue, int[] countByPrice) {
        super(disabled, range, min, max, defaultValue);
        this.count = countByPrice;
    }

    public PriceRangeFilter(boolean disabled, int[] range, int min, int max, int defaultValue, int[] countByPrice, int currentMin, int currentMax) {
        super(disabled, range, min, max, defaultValue, currentMin, currentMax);
        this.count = countByPrice;
    }

    public PriceRangeFilter() {
        this.count = null;
    }

    /**
     * The count array is shared with the original, not copied.
     */
    private PriceRangeFilter(PriceRangeFilter other) {
        super(other);
        this.count = other.count;
    }

    @NonNull
    @Override
    public PriceRangeFilter deepCopy() {
        return new PriceRangeFilter(this);
    }

    public PriceRangeFilter(PriceRangeFilter other, int selectedValue, int[] countByPrice) {
        super(other, selectedValue);
        this.count = countByPrice;
    }

    @NonNull
    public int[] getCount() {
        // A missing array reads as an empty one; otherwise the held array itself is returned, so
        // writing to it changes this filter.
        return count == null ? new int[0] : count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeIntArray(count);
    }

}
