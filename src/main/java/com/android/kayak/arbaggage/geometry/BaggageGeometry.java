/*
 * Static geometry helpers for measuring baggage in an AR scene. They compute Euclidean distances
 * between 2D points and between 3D vectors, hash a 3D point into one of a fixed number of buckets,
 * and flatten a list of 3D points into an interleaved x,z array together with its bounds. The
 * methods share no state and can be called in any order.
 */
package com.android.kayak.arbaggage.geometry;

import com.google.ar.sceneform.math.Vector3;
import com.pelratra.android.core.util.KayakLogger;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BaggageGeometry {
    /**
     * Plain Euclidean distance. The differences are squared in float and widened to double only
     * for the square root, so (0,0) to (3,4) gives 5.0.
     */
    public static final double distance2D(FloatPoint2D point, FloatPoint2D point2D) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Intrinsics.checkNotNullParameter(point2D, "point2D");
        float _dX = point.getX() - point2D.getX();
        float _dY = point.getY() - point2D.getY();
        return Math.sqrt((double) ((_dX * _dX) + (_dY * _dY)));
    }

    /**
     * Full 3D Euclidean distance, built the same way as distance2D with z added, so (0,0,0) to
     * (1,2,2) gives 3.0.
     */
    public static final double distance3D(Vector3 point, Vector3 vector3) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Intrinsics.checkNotNullParameter(vector3, "vector");
        float _dX = point.x - vector3.x;
        float _dY = point.y - vector3.y;
        float _dZ = point.z - vector3.z;
        return Math.sqrt((double) (((_dX * _dX) + (_dY * _dY)) + (_dZ * _dZ)));
    }

    // Distance in the horizontal (XZ) plane; the height difference is left out.
    public static final double horizontalDistance(Vector3 point, Vector3 vector3) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Intrinsics.checkNotNullParameter(vector3, "vector");
        float _dX = point.x - vector3.x;
        float _dZ = point.z - vector3.z;
        return Math.sqrt((double) ((_dX * _dX) + (_dZ * _dZ)));
    }

    // Snaps a coordinate to a grid of 1/granularity; a granularity of 1 leaves it unchanged.
    private static final float quantize(float point, float granularity) {
        int unitGranularity = 0;
        if (granularity == 1.0f) {
            unitGranularity = 1;
        }
        if (unitGranularity != 0) {
            return point;
        }
        // The int cast truncates toward zero, so with granularity 10 the value 1.27 becomes 1.2
        // and -1.27 becomes -1.2. Products beyond int range saturate.
        return ((float) ((int) (point * granularity))) / granularity;
    }

    // Spatial hash of the quantized coordinates, reduced modulo primarySize.
    public static final int hashCell(Vector3 point, int primarySize, float granularity) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        // Each quantized coordinate is scaled by its own large constant and cast to int before the
        // XOR. Points that fall in the same grid cell therefore get the same hash.
        int hash0 = ((int) (quantize(point.x, granularity) * ((float) 73856093))) ^ ((int) (quantize(point.y, granularity) * ((float) 19349663)));
        // Java's % keeps the sign of the dividend, so a negative XOR gives a negative bucket. A
        // primarySize of zero throws ArithmeticException.
        return (((int) (quantize(point.z, granularity) * ((float) 83492791))) ^ hash0) % primarySize;
    }

    /**
     * Default-argument bridge: when bit 2 of mask is set, the granularity was omitted and becomes
     * 1, so coordinates are hashed without quantizing.
     */
    public static /* synthetic */ int hashCell$default(Vector3 point, int primarySize, float granularity, int mask, Object marker) {
        if ((mask & 2) != 0) {
            granularity = 1.0f;
        }
        return hashCell(point, primarySize, granularity);
    }

    // Projects the points onto the XZ plane and returns their bounds, or null when the slice is too small.
    public static final HorizontalSlicePoints horizontalSlice(List<? extends Vector3> points, float floorHeight) {
        Intrinsics.checkNotNullParameter(points, "<this>");
        // At least four points are required; three or fewer return null before any work is done.
        if (points.size() <= 3) {
            return null;
        }
        // Layout is x0,z0,x1,z1,…; y is not stored and only feeds the running maximum height.
        float[] p = new float[(points.size() * 2)];
        int index = 0;
        float minX = Float.MAX_VALUE;
        // The maxima start at -Float.MAX_VALUE rather than Float.MIN_VALUE, because
        // Float.MIN_VALUE is the smallest positive float and would lose to negative coordinates.
        float maxX = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE;
        float maxZ = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (Vector3 point : points) {
            p[index] = point.x;
            p[index + 1] = point.z;
            index += 2;
            maxY = Math.max(point.y, maxY);
            maxX = Math.max(point.x, maxX);
            maxZ = Math.max(point.z, maxZ);
            minX = Math.min(point.x, minX);
            minZ = Math.min(point.z, minZ);
        }
        float width = maxX - minX;
        float height = maxZ - minZ;
        // Height of the highest point above the supplied floor level.
        float flooredHeight = maxY - floorHeight;
        // All three extents must reach 0.05 scene units. For example, a 0.3 by 0.04 footprint
        // fails on its z extent, and the slice is rejected.
        if (((double) width) >= 0.05d && ((double) flooredHeight) >= 0.05d && ((double) height) >= 0.05d) {
            return new HorizontalSlicePoints(minX, maxX, minZ, maxZ, maxY, p);
        }
        KayakLogger.debug("ARBox", "Too small...width=" + width + " height=" + height);
        return null;
    }
}
