/*
 * Holds three float measurements of a bag and compares them by value. There are no setters, so the
 * values are fixed once the object is built. equals and hashCode both work on the exact float
 * bits, so NaN matches NaN, 0.0f and -0.0f count as different, and equal objects always hash
 * alike.
 */
package com.android.kayak.arbaggage;

/**
 * Utility class to store baggage dimensions
 */
public final class BaggageDimensions {
    private float width;
    private float height;
    private float length;

    public BaggageDimensions(float width, float height, float length) {
        this.width = width;
        this.height = height;
        this.length = length;
    }

    public final float getHeight() {
        return height;
    }

    public final float getLength() {
        return length;
    }

    /**
     * Adds all three sides, for example 40 + 55 + 20 = 95. BaggageLimitsFilter uses this when an
     * airline gives only a total size limit.
     */
    public final float getSumOfDimensions() {
        return width + height + length;
    }

    public final float getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BaggageDimensions)) {
            return false;
        }
        BaggageDimensions baggageDimensions = (BaggageDimensions) object;
        if (Float.compare(width, baggageDimensions.width) != 0) {
            return false;
        }
        if (Float.compare(height, baggageDimensions.height) != 0) {
            return false;
        }
        if (Float.compare(length, baggageDimensions.length) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the bit patterns of the floats with multiplier 31, in the same order that equals
        // compares them.
        return (((Float.floatToIntBits(width) * 31) + Float.floatToIntBits(height)) * 31) + Float.floatToIntBits(length);
    }

    @Override
    public String toString() {
        return "BaggageDimensions(width=" + width + ", height=" + height + ", length=" + length + ")";
    }
}
