/*
 * Represents one provider fee entry. It keeps the raw code and status strings from JSON and turns
 * them into enum values on demand, caching the results in transient fields. Only the two strings
 * are parcelled, so the enums are derived again after unparcelling.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The Car's provider rental fee
 */
public class CarProviderFee implements Parcelable {

    public static final Creator<CarProviderFee> CREATOR = new Creator<CarProviderFee>() {
        @Override
        public CarProviderFee createFromParcel(Parcel source) {
            return new CarProviderFee(source);
        }

        @Override
        public CarProviderFee[] newArray(int size) {
            return new CarProviderFee[size];
        }
    };

    @SerializedName("code")
    private String feeTypeString;

    @SerializedName("status")
    private String feeStatusString;

    private transient CarFeeAmount feeStatus;

    private transient CarExtraDriverFee feeType;

    public CarFeeAmount getStatus() {
        // The converted status is cached, so valueOf runs at most once per instance.
        if (feeStatus == null) {
            // A missing or unmatched status is reported as UNKNOWN, since callers show it unchecked.
            try {
                feeStatus = feeStatusString == null ? CarFeeAmount.UNKNOWN : CarFeeAmount.valueOf(feeStatusString);
            } catch (IllegalArgumentException e) {
                feeStatus = CarFeeAmount.UNKNOWN;
            }
        }
        return feeStatus;
    }

    public CarExtraDriverFee getType() {
        // The type is cached only when unsafeValueOf returns non-null. A null result is recomputed
        // on every call.
        if (feeType == null) {
            feeType = CarExtraDriverFee.unsafeValueOf(feeTypeString);
        }
        return feeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feeTypeString);
        dest.writeString(feeStatusString);
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them, leaving both cached enums null
     * until first requested.
     */
    private CarProviderFee(Parcel source) {
        feeTypeString = source.readString();
        feeStatusString = source.readString();
    }
}
