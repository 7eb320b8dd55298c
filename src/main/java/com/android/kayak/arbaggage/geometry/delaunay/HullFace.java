package com.android.kayak.arbaggage.geometry.delaunay;

/**
 * A triangle of the hull. Its vertices run counter-clockwise seen from outside the hull, so the
 * normal (B - A) x (C - A) points outwards.
 */
public final class HullFace {

    private final HullVertex vertexA;
    private final HullVertex vertexB;
    private final HullVertex vertexC;

    // Outward normal (not normalized) and the plane offset: n . p = offset for points p on the face.
    private final double normalX;
    private final double normalY;
    private final double normalZ;
    private final double offset;

    HullFace(HullVertex vertexA, HullVertex vertexB, HullVertex vertexC) {
        this.vertexA = vertexA;
        this.vertexB = vertexB;
        this.vertexC = vertexC;
        double abX = vertexB.getX() - vertexA.getX();
        double abY = vertexB.getY() - vertexA.getY();
        double abZ = vertexB.getZ() - vertexA.getZ();
        double acX = vertexC.getX() - vertexA.getX();
        double acY = vertexC.getY() - vertexA.getY();
        double acZ = vertexC.getZ() - vertexA.getZ();
        normalX = abY * acZ - abZ * acY;
        normalY = abZ * acX - abX * acZ;
        normalZ = abX * acY - abY * acX;
        offset = normalX * vertexA.getX() + normalY * vertexA.getY() + normalZ * vertexA.getZ();
    }

    public HullVertex getVertexA() {
        return vertexA;
    }

    public HullVertex getVertexB() {
        return vertexB;
    }

    public HullVertex getVertexC() {
        return vertexC;
    }

    /**
     * Positive when the point lies outside the hull on this face's side, negative behind it; scaled by
     * the length of the (not normalized) normal.
     */
    double signedDistance(HullVertex point) {
        return normalX * point.getX() + normalY * point.getY() + normalZ * point.getZ() - offset;
    }

    double normalLength() {
        return Math.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);
    }
}
