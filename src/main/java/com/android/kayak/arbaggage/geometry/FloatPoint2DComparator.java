/*
 * Sorts 2D points by handing each pair, together with a reference point fixed at construction, to
 * FloorRectangle.DistanceOrder.
 */
package com.android.kayak.arbaggage.geometry;

import java.util.Comparator;

public final class FloatPoint2DComparator implements Comparator<FloatPoint2D>{
    public final FloatPoint2D reference;

    public FloatPoint2DComparator(FloatPoint2D reference) {
        this.reference = reference;
    }

    public int compare(FloatPoint2D lhs, FloatPoint2D rhs) {
        return FloorRectangle.DistanceOrder.compare(this.reference, lhs, rhs);
    }
}
