/*
 * Immutable holder for one bounding-box plot: a rotation angle, x/y extents, a height range, two
 * flat float arrays and an optional oriented box size. equals, hashCode and toString follow Kotlin
 * data-class rules. Scalars are compared as boxed Floats. The two arrays are compared by reference
 * in equals but hashed and printed by content, so two instances holding equal but distinct arrays
 * are not equal.
 */
package com.android.kayak.arbaggage;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class BoundingBoxPlotData {
    private final float angle;
    /**
     * Nullable. Only xyPoints is checked for null in the constructor.
     */
    private final float[] boundingBoxPoints;
    private final float heightMax;
    private final float heightMin;
    /**
     * Nullable, like the width. equals treats two nulls as equal, and hashCode counts null as 0.
     */
    private final Float orientedBoundingBoxHeight;
    private final Float orientedBoundingBoxWidth;
    private final float xMax;
    private final float xMin;
    /**
     * The constructor stores the passed array itself and the getter returns it, so changes made
     * through either one show in this object.
     */
    private final float[] xyPoints;
    private final float yMax;
    private final float yMin;

    public BoundingBoxPlotData(float angle, float xMin, float yMin, float xMax, float yMax, float[] xyPoints, float heightMin, float heightMax, float[] boundingBoxPoints, Float orientedBoundingBoxWidth, Float orientedBoundingBoxHeight) {
        // Only xyPoints is checked. boundingBoxPoints and both oriented sizes may be null.
        Intrinsics.checkNotNullParameter(xyPoints, "xyPoints");
        this.angle = angle;
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
        this.xyPoints = xyPoints;
        this.heightMin = heightMin;
        this.heightMax = heightMax;
        this.boundingBoxPoints = boundingBoxPoints;
        this.orientedBoundingBoxWidth = orientedBoundingBoxWidth;
        this.orientedBoundingBoxHeight = orientedBoundingBoxHeight;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final float[] getBoundingBoxPoints() {
        return this.boundingBoxPoints;
    }

    public final float getHeightMax() {
        return this.heightMax;
    }

    public final float getHeightMin() {
        return this.heightMin;
    }

    public final Float getOrientedBoundingBoxHeight() {
        return this.orientedBoundingBoxHeight;
    }

    public final Float getOrientedBoundingBoxWidth() {
        return this.orientedBoundingBoxWidth;
    }

    public final float getXMax() {
        return this.xMax;
    }

    public final float getXMin() {
        return this.xMin;
    }

    public final float[] getXyPoints() {
        return this.xyPoints;
    }

    public final float getYMax() {
        return this.yMax;
    }

    public final float getYMin() {
        return this.yMin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundingBoxPlotData)) {
            return false;
        }
        BoundingBoxPlotData boundingBoxPlotData = (BoundingBoxPlotData) obj;
        // Boxing makes this Float.equals: NaN equals NaN, but 0.0f and -0.0f differ.
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.angle), (Object) Float.valueOf(boundingBoxPlotData.angle))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.xMin), (Object) Float.valueOf(boundingBoxPlotData.xMin))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.yMin), (Object) Float.valueOf(boundingBoxPlotData.yMin))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.xMax), (Object) Float.valueOf(boundingBoxPlotData.xMax))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.yMax), (Object) Float.valueOf(boundingBoxPlotData.yMax))) {
            return false;
        }
        // Arrays do not override equals, so this is reference identity: new float[]{1f} and
        // another new float[]{1f} do not match.
        if (!Intrinsics.areEqual((Object) this.xyPoints, (Object) boundingBoxPlotData.xyPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.heightMin), (Object) Float.valueOf(boundingBoxPlotData.heightMin))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) Float.valueOf(this.heightMax), (Object) Float.valueOf(boundingBoxPlotData.heightMax))) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.boundingBoxPoints, (Object) boundingBoxPlotData.boundingBoxPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.orientedBoundingBoxWidth, (Object) boundingBoxPlotData.orientedBoundingBoxWidth)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.orientedBoundingBoxHeight, (Object) boundingBoxPlotData.orientedBoundingBoxHeight);
    }

    @Override
    public int hashCode() {
        // A fold in field order with multiplier 31. floatToIntBits agrees with Float.equals on NaN
        // and signed zero. Arrays.hashCode returns 0 for a null array.
        int floatToIntBits = ((((((((((((((((Float.floatToIntBits(this.angle) * 31) + Float.floatToIntBits(this.xMin)) * 31) + Float.floatToIntBits(this.yMin)) * 31) + Float.floatToIntBits(this.xMax)) * 31) + Float.floatToIntBits(this.yMax)) * 31) + Arrays.hashCode(this.xyPoints)) * 31) + Float.floatToIntBits(this.heightMin)) * 31) + Float.floatToIntBits(this.heightMax)) * 31) + Arrays.hashCode(this.boundingBoxPoints)) * 31;
        Float width = this.orientedBoundingBoxWidth;
        int hashCode = (floatToIntBits + (width == null ? 0 : width.hashCode())) * 31;
        Float height = this.orientedBoundingBoxHeight;
        return hashCode + (height != null ? height.hashCode() : 0);
    }

    @Override
    public String toString() {
        float angle = this.angle;
        float xMin = this.xMin;
        float yMin = this.yMin;
        float xMax = this.xMax;
        float yMax = this.yMax;
        // Arrays.toString prints the elements, or "null" for a null array, instead of the array's
        // identity.
        String arrays = Arrays.toString(this.xyPoints);
        float heightMin = this.heightMin;
        float heightMax = this.heightMax;
        String arrays2 = Arrays.toString(this.boundingBoxPoints);
        Float width = this.orientedBoundingBoxWidth;
        Float height = this.orientedBoundingBoxHeight;
        return "BoundingBoxPlotData(angle=" + angle + ", xMin=" + xMin + ", yMin=" + yMin + ", xMax=" + xMax + ", yMax=" + yMax + ", xyPoints=" + arrays + ", heightMin=" + heightMin + ", heightMax=" + heightMax + ", boundingBoxPoints=" + arrays2 + ", orientedBoundingBoxWidth=" + width + ", orientedBoundingBoxHeight=" + height + ")";
    }
}
