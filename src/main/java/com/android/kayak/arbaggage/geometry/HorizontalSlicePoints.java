/*
 * Holds one horizontal slice: x and z bounds, a maximum height and a flat array of alternating
 * coordinates. Equality covers all six fields, and a helper pairs the array into FloatPoint2D
 * points. The array is kept by reference, so changes made through getXyPoints also change what
 * equals, hashCode and toString return.
 */
package com.android.kayak.arbaggage.geometry;

import java.util.Arrays;

public final class HorizontalSlicePoints {
    private final float minX;
    private final float maxX;
    private final float minZ;
    private final float maxZ;
    private final float maxHeight;
    /**
     * Values alternate between the two axes; with an odd length, the last value has no partner.
     */
    private final float[] xyPoints;

    public HorizontalSlicePoints(float minX, float maxX, float minZ, float maxZ, float maxHeight, float[] xyPoints) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xyPoints, "xyPoints");

        this.minX = minX;
        this.maxX = maxX;
        this.minZ = minZ;
        this.maxZ = maxZ;
        this.maxHeight = maxHeight;
        this.xyPoints = xyPoints;
    }

    public final float getMinX() {
        return this.minX;
    }

    public final float getMaxX() {
        return this.maxX;
    }

    public final float getMinZ() {
        return this.minZ;
    }

    public final float getMaxZ() {
        return this.maxZ;
    }

    public final float getMaxHeight() {
        return this.maxHeight;
    }

    public final float[] getXyPoints() {
        return this.xyPoints;
    }

    /**
     * The interleaved x,z pairs of the slice as points, in the same order.
     */
    public final java.util.List<FloatPoint2D> getXyPointList() {
        // Capacity is half the array length, rounded down. The condition i + 1 < length skips a
        // trailing unpaired value, so a length of 5 gives 2 points, built from indices 0-1 and
        // 2-3.
        java.util.List<FloatPoint2D> points = new java.util.ArrayList<>(this.xyPoints.length / 2);
        for (int i = 0; i + 1 < this.xyPoints.length; i += 2) {
            points.add(new FloatPoint2D(this.xyPoints[i], this.xyPoints[i + 1]));
        }
        return points;
    }



    @Override
    public boolean equals(Object other) {
        //    * It is reflexive: for any non-null value x, x.equals(x) should return true.
        if (this == other) {
            return true;
        }

        if (!(other instanceof HorizontalSlicePoints)) {
            return false;
        }

        HorizontalSlicePoints horizontalSlicePoints = (HorizontalSlicePoints) other;

        // Intrinsics.areEqual on boxed floats follows Float.equals. Under that rule NaN equals
        // NaN, while 0.0f and -0.0f differ. hashCode uses floatToIntBits, which keeps the same
        // rule.
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.minX, (Object) horizontalSlicePoints.minX)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.maxX, (Object) horizontalSlicePoints.maxX)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.minZ, (Object) horizontalSlicePoints.minZ)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.maxZ, (Object) horizontalSlicePoints.maxZ)) {
            return false;

        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.maxHeight, (Object) horizontalSlicePoints.maxHeight)) {
            return false;
        }

        // Compares contents, not references, so two slices built from separate arrays holding the
        // same values are equal.
        if (!Arrays.equals(this.xyPoints, horizontalSlicePoints.xyPoints)) {
            return false;
        }

        return true;
    }


    //   * Invoking hashCode() on the same object more than once must consistently return the same value.
    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual multiplier of 31. xyPoints is
        // hashed by content so that it agrees with equals.
        int result = Float.floatToIntBits(minX);
        result = 31 * result + Float.floatToIntBits(maxX);
        result = 31 * result + Float.floatToIntBits(minZ);
        result = 31 * result + Float.floatToIntBits(maxZ);
        result = 31 * result + Float.floatToIntBits(maxHeight);
        result = 31 * result + Arrays.hashCode(xyPoints);
        return result;
    }

    @Override
    public String toString() {
        return "HorizontalSlicePoints(minX=" + minX + ", maxX=" + maxX + ", minZ=" + minZ + ", maxZ=" + maxZ + ", maxHeight=" + maxHeight + ", xyPoints=" + Arrays.toString(xyPoints) + ")";

    }
}
