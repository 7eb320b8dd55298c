package com.android.kayak.arbaggage.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The smallest-area rectangle that holds a set of floor points (x, and world z as y), in any
 * rotation. Its corners go round in the order B, D, E, C, so D and C are opposite and E is next
 * to both.
 */
public final class FloorRectangle {

    private FloorRectangle() {
    }

    /**
     * The four corners of a rectangle and its turn about the vertical axis, in degrees.
     */
    public static final class RectangleCorners {
        private final FloatPoint2D cornerB;
        private final FloatPoint2D cornerC;
        private final FloatPoint2D cornerD;
        private final FloatPoint2D cornerE;
        private final float angle;

        public RectangleCorners(FloatPoint2D cornerB, FloatPoint2D cornerC, FloatPoint2D cornerD, FloatPoint2D cornerE, float angle) {
            this.cornerB = cornerB;
            this.cornerC = cornerC;
            this.cornerD = cornerD;
            this.cornerE = cornerE;
            this.angle = angle;
        }

        public FloatPoint2D getCornerB() {
            return cornerB;
        }

        public FloatPoint2D getCornerC() {
            return cornerC;
        }

        public FloatPoint2D getCornerD() {
            return cornerD;
        }

        public FloatPoint2D getCornerE() {
            return cornerE;
        }

        public float getAngle() {
            return angle;
        }
    }

    public static final class RectangleFactory {

        private RectangleFactory() {
        }

        /**
         * Tries each edge direction of the points' convex hull (the smallest rectangle has a side
         * along one of them) and keeps the one of least area. No points give a rectangle of no
         * size at the origin.
         */
        public static RectangleCorners fromPoints(List<FloatPoint2D> points) {
            final List<FloatPoint2D> hull = convexHull(points);
            if (hull.isEmpty()) {
                final FloatPoint2D origin = new FloatPoint2D(0f, 0f);
                return new RectangleCorners(origin, origin, origin, origin, 0f);
            }

            double bestArea = Double.MAX_VALUE;
            double bestAngle = 0;
            double bestMinX = 0, bestMaxX = 0, bestMinY = 0, bestMaxY = 0;
            final int count = hull.size();
            for (int i = 0; i < Math.max(1, count); i++) {
                final FloatPoint2D from = hull.get(i);
                final FloatPoint2D to = hull.get((i + 1) % count);
                final double angle = Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
                final double cos = Math.cos(-angle);
                final double sin = Math.sin(-angle);
                double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
                double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
                for (FloatPoint2D p : hull) {
                    final double x = p.getX() * cos - p.getY() * sin;
                    final double y = p.getX() * sin + p.getY() * cos;
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
                final double area = (maxX - minX) * (maxY - minY);
                if (area < bestArea) {
                    bestArea = area;
                    bestAngle = angle;
                    bestMinX = minX;
                    bestMaxX = maxX;
                    bestMinY = minY;
                    bestMaxY = maxY;
                }
            }

            return new RectangleCorners(
                    rotate(bestMinX, bestMinY, bestAngle),
                    rotate(bestMinX, bestMaxY, bestAngle),
                    rotate(bestMaxX, bestMinY, bestAngle),
                    rotate(bestMaxX, bestMaxY, bestAngle),
                    (float) Math.toDegrees(bestAngle));
        }

        private static FloatPoint2D rotate(double x, double y, double angle) {
            final double cos = Math.cos(angle);
            final double sin = Math.sin(angle);
            return new FloatPoint2D((float) (x * cos - y * sin), (float) (x * sin + y * cos));
        }

        /**
         * Andrew's monotone chain; the hull comes back counter-clockwise without repeating its
         * first point.
         */
        private static List<FloatPoint2D> convexHull(List<FloatPoint2D> points) {
            final List<FloatPoint2D> sorted = new ArrayList<>(points);
            Collections.sort(sorted, (a, b) -> a.getX() != b.getX() ? Float.compare(a.getX(), b.getX()) : Float.compare(a.getY(), b.getY()));
            if (sorted.size() < 3) {
                return sorted;
            }
            final List<FloatPoint2D> hull = new ArrayList<>();
            for (int pass = 0; pass < 2; pass++) {
                final int start = hull.size();
                for (int i = 0; i < sorted.size(); i++) {
                    final FloatPoint2D p = sorted.get(pass == 0 ? i : sorted.size() - 1 - i);
                    while (hull.size() >= start + 2 && cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), p) <= 0) {
                        hull.remove(hull.size() - 1);
                    }
                    hull.add(p);
                }
                hull.remove(hull.size() - 1);
            }
            return hull;
        }

        private static double cross(FloatPoint2D o, FloatPoint2D a, FloatPoint2D b) {
            return (double) (a.getX() - o.getX()) * (b.getY() - o.getY()) - (double) (a.getY() - o.getY()) * (b.getX() - o.getX());
        }
    }

    /**
     * Orders points by their distance from a reference point, nearest first.
     */
    public static final class DistanceOrder {

        private DistanceOrder() {
        }

        public static int compare(FloatPoint2D reference, FloatPoint2D lhs, FloatPoint2D rhs) {
            return Double.compare(distance(reference, lhs), distance(reference, rhs));
        }

        private static double distance(FloatPoint2D a, FloatPoint2D b) {
            final double dx = a.getX() - b.getX();
            final double dy = a.getY() - b.getY();
            return Math.sqrt(dx * dx + dy * dy);
        }
    }
}
