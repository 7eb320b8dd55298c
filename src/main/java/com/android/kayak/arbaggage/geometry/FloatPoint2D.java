package com.android.kayak.arbaggage.geometry;

/**
 * Immutable after construction: x and y are assigned only in the constructor, so a point keeps the
 * same hash code while stored in a hash-based collection.
 */
public final class FloatPoint2D {
    private float x;
    private float y;

    public FloatPoint2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }


    @Override
    public boolean equals(Object other) {
        //    * It is reflexive: for any non-null value x, x.equals(x) should return true.
        if (this == other) {
            return true;
        }

        if (!(other instanceof FloatPoint2D)) {
            return false;
        }

        FloatPoint2D floatPoint2D = (FloatPoint2D) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.x, (Object) floatPoint2D.x)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.y, (Object) floatPoint2D.y)) {
            return false;

        }

        return true;
    }


    //   * Invoking hashCode() on the same object more than once must consistently return the same value.
    @Override
    public int hashCode() {
        // Hashes the raw float bits, so 0.0f and -0.0f give different hashes; the result wraps on
        // int overflow, which is expected.
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "FloatPoint2D(x=" + this.x + ", y=" + this.y + ")";
    }
}
