/*
 * Holds one airline's carry-on size limits as four nullable floats, which Gson fills from the JSON
 * keys height, depth, total and width and which Android can pass between components as a
 * Parcelable. equals and hashCode cover all four values and treat null as a value of its own.
 * writeToParcel and DimensionsCreator must agree on the field order and on the int presence flag
 * that comes before each value.
 */
package com.android.kayak.arbaggage.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/*
 * Airline baggage dimensions.
 */

public final class AirlineBaggageDimensions implements Parcelable {

    /**
     * Any limit may be missing from the response, so each field is a boxed Float that stays null
     * rather than defaulting to zero.
     */
    @SerializedName("height")
    private final Float height;
    @SerializedName("depth")
    private final Float depth;
    @SerializedName("total")
    private final Float total;
    @SerializedName("width")
    private final Float width;

    /**
     * Parameter order is width, depth, height, total, which differs from the field declaration
     * order. The parcel creator passes its reads in this parameter order.
     */
    public AirlineBaggageDimensions(Float width, Float depth, Float height, Float total) {
        this.width = width;
        this.depth = depth;
        this.height = height;
        this.total = total;
    }

    public final Float getHeight() {
        return this.height;
    }

    public final Float getDepth() {
        return this.depth;
    }

    public final Float getTotal() {
        return this.total;
    }

    public final Float getWidth() {
        return this.width;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof AirlineBaggageDimensions) {
                AirlineBaggageDimensions dimensions = (AirlineBaggageDimensions) o;
                if (!Intrinsics.areEqual(this.width, dimensions.width)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.depth, dimensions.depth)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.height, dimensions.height)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.total, dimensions.total)) {
                    return false;
                }
            } else {
                return false;
            }

            return true;
        }
    }

    public int hashCode() {
        var value = this.width;
        // Folds the four fields with multiplier 31, mapping null to 0. Objects equal under equals
        // therefore hash alike, and all four null gives 0.
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.depth;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.height;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.total;
        return result + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        // depth is printed under the label "length".
        return "AirlineBaggageDimensions(width=" + this.width + ", length=" + this.depth + ", height=" + this.height + ", total=" + this.total + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Each value is written as an int flag (0 for null, 1 for present), followed by the float
        // only when it is present. A parcel therefore holds between four and eight entries, in the
        // order width, depth, height, total.
        if (this.width == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(this.width);
        }

        if (this.depth == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(this.depth);
        }

        if (this.height == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(this.height);
        }

        if (this.total == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(this.total);
        }

    }

    public static final class DimensionsCreator implements Creator<AirlineBaggageDimensions> {
        public AirlineBaggageDimensions createFromParcel(Parcel parcel) {
            // Java evaluates constructor arguments left to right, so the four flag-and-value reads
            // consume the parcel in the order it was written.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // each value is preceded by a presence flag, in the order width, depth, height, total
            return new AirlineBaggageDimensions(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
        }

        /**
         * Required by Parcelable.Creator for building typed arrays; every element starts null.
         */
        public AirlineBaggageDimensions[] newArray(int size) {
            return new AirlineBaggageDimensions[size];
        }
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<AirlineBaggageDimensions> CREATOR = new DimensionsCreator();
}
