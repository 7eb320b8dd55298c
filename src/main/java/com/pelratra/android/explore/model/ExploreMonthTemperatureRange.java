/*
 * Holds one month's high and low temperature as nullable Integers, so that a missing reading stays
 * distinct from zero. The values come from Gson keys "high" and "low" or from a Parcel.
 * ParcelUtils writes the high and then the low, and the Parcel constructor reads them in that
 * order.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

public class ExploreMonthTemperatureRange implements Parcelable {

    public static final Creator<ExploreMonthTemperatureRange> CREATOR = new Creator<ExploreMonthTemperatureRange>() {
        @Override
        public ExploreMonthTemperatureRange createFromParcel(Parcel in) {
            return new ExploreMonthTemperatureRange(in);
        }

        @Override
        public ExploreMonthTemperatureRange[] newArray(int size) {
            return new ExploreMonthTemperatureRange[size];
        }
    };

    /**
     * Boxed so that an absent key stays null. ExploreResult maps a null high or low to a sentinel
     * that leaves its running maximum or minimum untouched.
     */
    @SerializedName(value="high")
    private final Integer highTemp;

    @SerializedName(value="low")
    private final Integer lowTemp;

    public ExploreMonthTemperatureRange() {
        highTemp = null;
        lowTemp = null;
    }

    public Integer getHighTemp() {
        return highTemp;
    }

    public Integer getLowTemp() {
        return lowTemp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeInteger(dest, highTemp);
        ParcelUtils.writeInteger(dest, lowTemp);
    }

    /**
     * The high must be read before the low to match writeToParcel; both go through ParcelUtils,
     * which handles null values.
     */
    public ExploreMonthTemperatureRange(Parcel in) {
        highTemp = ParcelUtils.readInteger(in);
        lowTemp = ParcelUtils.readInteger(in);
    }
}
