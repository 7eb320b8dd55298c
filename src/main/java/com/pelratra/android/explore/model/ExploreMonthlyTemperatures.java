/*
 * Pairs a temperature unit string with a map from month number to that month's temperature range,
 * both parsed by Gson. isUseCelsius is how temperature filters choose between Celsius and
 * Fahrenheit thresholds. In a Parcel, the unit string comes first, followed by the map through
 * ParcelUtils, and the Parcel constructor reads them in that order.
 */
package com.pelratra.android.explore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;

import java.util.Map;

public class ExploreMonthlyTemperatures implements Parcelable {

    private static final String CELSIUS_SYMBOL = "C";

    public static final Creator<ExploreMonthlyTemperatures> CREATOR = new Creator<ExploreMonthlyTemperatures>() {
        @Override
        public ExploreMonthlyTemperatures createFromParcel(Parcel in) {
            return new ExploreMonthlyTemperatures(in);
        }

        @Override
        public ExploreMonthlyTemperatures[] newArray(int size) {
            return new ExploreMonthlyTemperatures[size];
        }
    };

    @SerializedName(value="unit")
    private final String unit;

    /**
     * ExploreResult treats these keys as zero-indexed months: 0 is January and 11 is December.
     */
    @SerializedName(value="month")
    private final Map<Integer, ExploreMonthTemperatureRange> monthlyTemperatures;

    public ExploreMonthlyTemperatures() {
        unit = null;
        monthlyTemperatures = null;
    }

    public Map<Integer, ExploreMonthTemperatureRange> getMonthlyTemperatures() {
        return monthlyTemperatures;
    }

    /**
     * An exact, case-sensitive match with "C". Any other unit text returns false, which sends
     * callers to the Fahrenheit thresholds.
     */
    public boolean isUseCelsius() {
        return unit.equals(CELSIUS_SYMBOL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unit);
        ParcelUtils.writeTypedIntegerMap(dest, monthlyTemperatures, flags);
    }

    /**
     * The ranges are rebuilt with ExploreMonthTemperatureRange.CREATOR, and the unit must be read
     * before the map, as it was written.
     */
    public ExploreMonthlyTemperatures(Parcel in) {
        this.unit = in.readString();
        monthlyTemperatures = ParcelUtils.createTypedIntegerHashMap(in, ExploreMonthTemperatureRange.CREATOR);
    }
}
