/*
 * Value object for three measured float sizes. Equality and hashing follow Float.equals rules, so
 * NaN equals NaN and 0.0f differs from -0.0f.
 */
package com.android.kayak.arbaggage;

import kotlin.jvm.internal.Intrinsics;

public final class MeasuredDimensionsMeters {
    private final float height;
    private final float length;
    private final float width;

    /**
     * The argument order is width, height, length, not field declaration order. equals, hashCode
     * and toString use the same order.
     */
    public MeasuredDimensionsMeters(float width, float height, float length) {
        this.width = width;
        this.height = height;
        this.length = length;
    }

    public final float getHeight() {
        return this.height;
    }

    public final float getLength() {
        return this.length;
    }

    public final float getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeasuredDimensionsMeters)) {
            return false;
        }
        MeasuredDimensionsMeters measuredDimensionsMeters = (MeasuredDimensionsMeters) obj;
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.width), (Object) Float.valueOf(measuredDimensionsMeters.width))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.height), (Object) Float.valueOf(measuredDimensionsMeters.height))) {
            return false;
        }
        return Intrinsics.areEqual((Object) Float.valueOf(this.length), (Object) Float.valueOf(measuredDimensionsMeters.length));
    }

    @Override
    public int hashCode() {
        // Example: width 0, height 0, length 0 gives 0, since floatToIntBits(0.0f) is 0. Swapping
        // width and length generally changes the hash.
        return (((Float.floatToIntBits(this.width) * 31) + Float.floatToIntBits(this.height)) * 31) + Float.floatToIntBits(this.length);
    }

    @Override
    public String toString() {
        float width = this.width;
        float height = this.height;
        float length = this.length;
        return "MeasuredDimensionsMeters(width=" + width + ", height=" + height + ", length=" + length + ")";
    }
}
