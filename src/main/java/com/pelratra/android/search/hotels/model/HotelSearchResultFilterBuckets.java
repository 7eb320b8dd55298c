package com.pelratra.android.search.hotels.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "filter" object of a stay result in a streaming poll response: the filter buckets the result falls in. No
 * screen reads them from a stay result (the stay filters work on the response's filter data), so none is kept; the
 * object only survives parcelling with its result.
 */
public class HotelSearchResultFilterBuckets implements Parcelable {

    public static final Creator<HotelSearchResultFilterBuckets> CREATOR = new Creator<HotelSearchResultFilterBuckets>() {
        @Override
        public HotelSearchResultFilterBuckets createFromParcel(Parcel in) {
            return new HotelSearchResultFilterBuckets();
        }

        @Override
        public HotelSearchResultFilterBuckets[] newArray(int size) {
            return new HotelSearchResultFilterBuckets[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
