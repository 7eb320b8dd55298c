package com.android.kayak.arbaggage.geometry.delaunay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The convex hull of the points scanned on a bag, kept as a closed mesh of triangles and grown one
 * point at a time (incremental hull). Until four points that do not lie in one plane have come in,
 * the points are only kept and the mesh has no faces. A point inside the hull leaves the mesh as it
 * is; a point outside replaces the faces it can see by a fan of faces from their rim to the point.
 */
public final class HullMesh {

    /** Distances (in m², the normal not being normalized) below this count as "on the plane". */
    private static final double EPSILON = 1e-12;

    private final List<HullVertex> pending = new ArrayList<>();
    private final List<HullFace> faces = new ArrayList<>();

    public HullMesh(List<HullVertex> vertices) {
        for (HullVertex vertex : vertices) {
            addVertex(vertex);
        }
    }

    /**
     * The faces of the hull, empty while the points seen so far lie in one plane.
     */
    public Iterable<HullFace> getFaces() {
        return Collections.unmodifiableList(new ArrayList<>(faces));
    }

    public void addVertex(HullVertex vertex) {
        if (faces.isEmpty()) {
            pending.add(vertex);
            if (buildInitialTetrahedron()) {
                List<HullVertex> rest = new ArrayList<>(pending);
                pending.clear();
                for (HullVertex point : rest) {
                    addToHull(point);
                }
            }
            return;
        }
        addToHull(vertex);
    }

    private void addToHull(HullVertex vertex) {
        List<HullFace> visible = new ArrayList<>();
        for (HullFace face : faces) {
            if (face.signedDistance(vertex) > EPSILON * Math.max(1.0, face.normalLength())) {
                visible.add(face);
            }
        }
        if (visible.isEmpty()) {
            // Inside the hull or on it: the hull does not change.
            return;
        }
        // Directed edges of the visible faces; an edge whose reverse is not among them lies on the rim
        // between the visible and the hidden part of the hull.
        Set<Edge> visibleEdges = new HashSet<>();
        for (HullFace face : visible) {
            visibleEdges.add(new Edge(face.getVertexA(), face.getVertexB()));
            visibleEdges.add(new Edge(face.getVertexB(), face.getVertexC()));
            visibleEdges.add(new Edge(face.getVertexC(), face.getVertexA()));
        }
        faces.removeAll(visible);
        for (Edge edge : visibleEdges) {
            if (!visibleEdges.contains(new Edge(edge.to, edge.from))) {
                // Same direction as in the removed face keeps the new face's outward orientation.
                faces.add(new HullFace(edge.from, edge.to, vertex));
            }
        }
    }

    /**
     * Looks among the pending points for four that span a volume, and if found makes them the first
     * hull, with every face turned outwards.
     */
    private boolean buildInitialTetrahedron() {
        int count = pending.size();
        if (count < 4) {
            return false;
        }
        HullVertex a = pending.get(0);
        HullVertex b = null;
        for (int i = 1; i < count && b == null; i++) {
            if (squaredDistance(a, pending.get(i)) > EPSILON) {
                b = pending.get(i);
            }
        }
        if (b == null) {
            return false;
        }
        HullVertex c = null;
        for (int i = 1; i < count && c == null; i++) {
            HullVertex candidate = pending.get(i);
            if (candidate != b && new HullFace(a, b, candidate).normalLength() > EPSILON) {
                c = candidate;
            }
        }
        if (c == null) {
            return false;
        }
        HullFace base = new HullFace(a, b, c);
        HullVertex d = null;
        for (int i = 1; i < count && d == null; i++) {
            HullVertex candidate = pending.get(i);
            if (candidate != b && candidate != c
                    && Math.abs(base.signedDistance(candidate)) > EPSILON * Math.max(1.0, base.normalLength())) {
                d = candidate;
            }
        }
        if (d == null) {
            return false;
        }
        // Orient the base so that d lies behind it, then the three side faces follow.
        if (base.signedDistance(d) > 0) {
            HullVertex swap = b;
            b = c;
            c = swap;
        }
        faces.add(new HullFace(a, b, c));
        faces.add(new HullFace(a, d, b));
        faces.add(new HullFace(b, d, c));
        faces.add(new HullFace(c, d, a));
        pending.remove(a);
        pending.remove(b);
        pending.remove(c);
        pending.remove(d);
        return true;
    }

    private static double squaredDistance(HullVertex p, HullVertex q) {
        double dx = p.getX() - q.getX();
        double dy = p.getY() - q.getY();
        double dz = p.getZ() - q.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    private static final class Edge {
        final HullVertex from;
        final HullVertex to;

        Edge(HullVertex from, HullVertex to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Edge)) return false;
            Edge other = (Edge) o;
            return from == other.from && to == other.to;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(from) * 31 + System.identityHashCode(to);
        }
    }
}
