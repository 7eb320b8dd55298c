package com.android.kayak.arbaggage.geometry.delaunay;

/**
 * A point of the scanned bag's hull, in the AR scene's coordinates (meters).
 */
public final class HullVertex {

    private final double x;
    private final double y;
    private final double z;

    public HullVertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public String toString() {
        return "HullVertex(" + x + ", " + y + ", " + z + ")";
    }
}
