package com.pelratra.android.explore.cluster;

import com.google.maps.android.geometry.Bounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A region quad tree of explore pins, keyed by each pin's marker bounds (not by a point), so that
 * {@link #search(Bounds)} finds every pin whose marker overlaps an area. An item whose bounds fit
 * inside one quadrant goes down to that quadrant; an item that straddles a split line stays in the
 * node. Items are found again by their stored bounds, so an item's bounds must not change while it
 * is in the tree: remove it, change it, and add it again.
 */
class ExploreQuadTree {

    private static final int MAX_ELEMENTS = 50;
    private static final int MAX_DEPTH = 40;

    private final Bounds bounds;
    private final int depth;
    private final List<ExploreClusterAlgorithm.QuadItem> items = new ArrayList<>();
    private List<ExploreQuadTree> children = null;

    ExploreQuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY), 0);
    }

    private ExploreQuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    void add(ExploreClusterAlgorithm.QuadItem item) {
        insert(item);
    }

    private void insert(ExploreClusterAlgorithm.QuadItem item) {
        if (children != null) {
            ExploreQuadTree child = childContaining(item.getBounds());
            if (child != null) {
                child.insert(item);
                return;
            }
        }
        items.add(item);
        if (children == null && items.size() > MAX_ELEMENTS && depth < MAX_DEPTH) {
            split();
        }
    }

    private void split() {
        children = new ArrayList<>(4);
        children.add(new ExploreQuadTree(new Bounds(bounds.minX, bounds.midX, bounds.minY, bounds.midY), depth + 1));
        children.add(new ExploreQuadTree(new Bounds(bounds.midX, bounds.maxX, bounds.minY, bounds.midY), depth + 1));
        children.add(new ExploreQuadTree(new Bounds(bounds.minX, bounds.midX, bounds.midY, bounds.maxY), depth + 1));
        children.add(new ExploreQuadTree(new Bounds(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY), depth + 1));
        List<ExploreClusterAlgorithm.QuadItem> current = new ArrayList<>(items);
        items.clear();
        for (ExploreClusterAlgorithm.QuadItem item : current) {
            insert(item);
        }
    }

    /**
     * The quadrant that holds the whole of the given bounds, or null when they straddle a split line.
     */
    private ExploreQuadTree childContaining(Bounds itemBounds) {
        for (ExploreQuadTree child : children) {
            if (child.bounds.contains(itemBounds)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Removes the item that equals the given one, looked up by the given item's current bounds.
     *
     * @return true when an item was removed
     */
    boolean remove(ExploreClusterAlgorithm.QuadItem item) {
        if (children != null) {
            ExploreQuadTree child = childContaining(item.getBounds());
            if (child != null && child.remove(item)) {
                return true;
            }
        }
        if (items.remove(item)) {
            return true;
        }
        // Bounds that left the tree's area were kept in the root's own list, looked at above.
        return false;
    }

    void clear() {
        children = null;
        items.clear();
    }

    /**
     * Every item whose bounds intersect the searched bounds.
     */
    Collection<ExploreClusterAlgorithm.QuadItem> search(Bounds searchBounds) {
        List<ExploreClusterAlgorithm.QuadItem> results = new ArrayList<>();
        search(searchBounds, results);
        return results;
    }

    private void search(Bounds searchBounds, Collection<ExploreClusterAlgorithm.QuadItem> results) {
        for (ExploreClusterAlgorithm.QuadItem item : items) {
            if (item.getBounds().intersects(searchBounds)) {
                results.add(item);
            }
        }
        if (children != null) {
            for (ExploreQuadTree child : children) {
                if (child.bounds.intersects(searchBounds)) {
                    child.search(searchBounds, results);
                }
            }
        }
    }
}
