/*
 * Pairs one airline's code, name and logo string with its carry-on dimensions, as read by Gson
 * from the baggage-limits response. It can be passed between Android components as a Parcelable.
 * The constructor rejects null for every field through Kotlin's parameter checks, so hashCode
 * calls each field's hashCode without null tests. Parcelling writes the three strings and then
 * delegates to AirlineBaggageDimensions, and LimitsCreator reads them back in the same order.
 */
package com.android.kayak.arbaggage.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/*
 * Airline Baggage Limits.
 */
public final class AirlineBaggageLimits implements Parcelable {

    @SerializedName("airlineCode")
    private final String airlineCode;

    @SerializedName("airlineName")
    private final String airlineName;

    @SerializedName("airlineLogo")
    private final String airlineLogo;

    @SerializedName("carryOnBagDimensions")
    private final AirlineBaggageDimensions carryOnBagDimensions;

    /**
     * Each null argument makes the Kotlin check throw before any field is assigned.
     */
    public AirlineBaggageLimits(String airlineCode, String airlineName, String airlineLogo, AirlineBaggageDimensions carryOnBagDimensions) {
        Intrinsics.checkNotNullParameter(airlineCode, "airlineCode");
        Intrinsics.checkNotNullParameter(airlineName, "airlineName");
        Intrinsics.checkNotNullParameter(airlineLogo, "airlineLogo");
        Intrinsics.checkNotNullParameter(carryOnBagDimensions, "carryOnBagDimensions");
        this.airlineCode = airlineCode;
        this.airlineName = airlineName;
        this.airlineLogo = airlineLogo;
        this.carryOnBagDimensions = carryOnBagDimensions;
    }

    public final String getAirlineLogo() {
        return this.airlineLogo;
    }

    public final String getAirlineName() {
        return this.airlineName;
    }

    public final AirlineBaggageDimensions getCarryOnBagDimensions() {
        return this.carryOnBagDimensions;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * All four fields take part, including airlineCode, which has no getter.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AirlineBaggageLimits)) {
            return false;
        } else {
            AirlineBaggageLimits limits = (AirlineBaggageLimits) o;
            if (!Intrinsics.areEqual(this.airlineCode, limits.airlineCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.airlineName, limits.airlineName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.airlineLogo, limits.airlineLogo)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.carryOnBagDimensions, limits.carryOnBagDimensions);
            }
        }
    }

    public int hashCode() {
        // Folds the four fields with multiplier 31; null fields are not handled here.
        return (((this.airlineCode.hashCode() * 31 + this.airlineName.hashCode()) * 31 + this.airlineLogo.hashCode()) * 31 + this.carryOnBagDimensions.hashCode());
    }

    public String toString() {
        return "AirlineBaggageLimits(airlineCode=" + this.airlineCode + ", airlineName=" + this.airlineName + ", airlineLogo=" + this.airlineLogo + ", carryOnBagDimensions=" + this.carryOnBagDimensions + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is airlineCode, airlineName, airlineLogo, then the nested dimensions block.
        // createFromParcel must read in exactly this order.
        out.writeString(this.airlineCode);
        out.writeString(this.airlineName);
        out.writeString(this.airlineLogo);
        // The dimensions are written inline instead of as a nested Parcelable. No class name is
        // stored, so the reader must call AirlineBaggageDimensions.CREATOR itself.
        this.carryOnBagDimensions.writeToParcel(out, flags);
    }

    public static final class LimitsCreator implements Creator<AirlineBaggageLimits> {
        public AirlineBaggageLimits createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, which matches the write order. A null string
            // read back from the parcel would fail the constructor's checks.
            return new AirlineBaggageLimits(parcel.readString(), parcel.readString(), parcel.readString(), AirlineBaggageDimensions.CREATOR.createFromParcel(parcel));
        }

        public AirlineBaggageLimits[] newArray(int size) {
            return new AirlineBaggageLimits[size];
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling.
     */
    public static final Creator<AirlineBaggageLimits> CREATOR = new LimitsCreator();
}
