/*
 * Extends RangeFilter with a price array and a minimum date received from the server. Both raw
 * values are kept as sent; getBasisDate parses the date and getPrices boxes the array, each on
 * first use, caching the result in transient fields that neither Gson nor the Parcel carries.
 * Copies and unparceled instances therefore start with empty caches and rebuild them when asked.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.DateStrings;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateRangeFilter extends RangeFilter {

    public static final int FLAG_NO_PRICE = -1;

    public static final Creator<DateRangeFilter> CREATOR = new Creator<DateRangeFilter>() {
        @Override
        public DateRangeFilter createFromParcel(Parcel in) {
            return new DateRangeFilter(in);
        }

        @Override
        public DateRangeFilter[] newArray(int size) {
            return new DateRangeFilter[size];
        }
    };

    // Data

    @SerializedName("prices")
    private final int[] prices;

    @SerializedName("minDate")
    private final String minDate;

    /**
     * Lazily filled caches; transient keeps Gson from reading or writing them.
     */
    private transient LocalDate minLocalDate;
    private transient List<Integer> priceList;

    /**
     * Lets Gson instantiate the class before it sets prices and minDate by reflection.
     */
    private DateRangeFilter() {
        this.prices = null;
        this.minDate = null;
        this.minLocalDate = null;
        this.priceList = null;
    }

    protected DateRangeFilter(DateRangeFilter other) {
        super(other);
        // Clones the array so the copy and the original never share price storage; caches are
        // reset rather than shared.
        this.prices = other.prices == null ? null : Arrays.copyOf(other.prices, other.prices.length);
        this.minDate = other.minDate;
        this.minLocalDate = null;
        this.priceList = null;
    }

    /**
     * Reads the superclass's fields first, then the two own fields, matching writeToParcel.
     */
    private DateRangeFilter(Parcel in) {
        super(in);
        this.prices = in.createIntArray();
        this.minDate = in.readString();
        this.minLocalDate = null;
        this.priceList = null;
    }

    public DateRangeFilter(
            boolean disabled,
            int[] buckets,
            int serverSelectedMinBucket,
            int serverSelectedMaxBucket,
            int serverDefaultMinBucket,
            int[] prices,
            String minDate) {

        super(disabled, buckets, serverSelectedMinBucket, serverSelectedMaxBucket, serverDefaultMinBucket);
        this.prices = prices;
        this.minDate = minDate;
        this.minLocalDate = null;
        this.priceList = null;
    }

    public DateRangeFilter(
            boolean disabled,
            int[] buckets,
            int serverSelectedMinBucket,
            int serverSelectedMaxBucket,
            int serverDefaultMinBucket,
            int[] prices,
            String minDate,
            int freeCancellationPrice,
            int pricePerPerson) {

        super(disabled, buckets, serverSelectedMinBucket, serverSelectedMaxBucket, serverDefaultMinBucket, freeCancellationPrice, pricePerPerson);
        this.prices = prices;
        this.minDate = minDate;
        this.minLocalDate = null;
        this.priceList = null;
    }

    @Override
    public DateRangeFilter deepCopy() {
        return new DateRangeFilter(this);
    }

    /**
     * Null-safe wrapper around the instance deepCopy.
     */
    public static DateRangeFilter deepCopy(DateRangeFilter orig) {
        if (orig == null) {
            return null;
        }
        return orig.deepCopy();
    }

    /**
     * Returns null when no date was sent; otherwise parses once and reuses the result on later
     * calls.
     */
    public LocalDate getBasisDate() {
        if (minDate == null) {
            return null;
        }
        if (minLocalDate == null) {
            minLocalDate = DateStrings.fromString(minDate);
        }
        return minLocalDate;
    }

    /**
     * Builds the boxed list once; a null array yields an empty list. The same list instance is
     * returned every time, so a caller's edits persist in the filter.
     */
    public List<Integer> getPrices() {
        if (priceList == null) {
            priceList = new ArrayList<>();
            if (prices != null) {
                for (int price : prices) {
                    priceList.add(price);
                }
            }
        }
        return priceList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first so super(in) in the Parcel constructor reads it back in
        // the same order.
        super.writeToParcel(dest, flags);
        dest.writeIntArray(this.prices);
        dest.writeString(this.minDate);
    }
}
