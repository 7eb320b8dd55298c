/*
 * Decides which airport pins the map shows. It never merges pins: every shown pin comes back as
 * its own one-item cluster. Pins are kept in a list and in an ExploreQuadTree over projected
 * unit-square coordinates. Each pin has bounds sized from its marker at the camera zoom when it
 * was added. getClusters marks up to ten pins popular, starting from the cheapest, and drops a
 * popular pin when a cheaper popular one overlaps it. It then adds selected pins, plus other pins
 * that overlap nothing already shown. Every read or change of the list and the tree is
 * synchronized on mQuadTree.
 */
package com.pelratra.android.explore.cluster;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.explore.cluster.ExploreMapDelegate.AirportPin;

import com.google.maps.android.clustering.algo.AbstractAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExploreClusterAlgorithm extends AbstractAlgorithm<AirportPin> {

    /**
     * getClusters checks this limit before each candidate and adds at most one popular pin per
     * step, so no more than this many pins are popular.
     */
    private static final int POPULARITY_SIZE = 10;
    private static final int DEFAULT_MAX_DISTANCE_AT_ZOOM = 100;

    private final Collection<QuadItem> mItems = new ArrayList<>();
    /**
     * Covers 0..1 on both axes, matching the unit square produced by PROJECTION.
     */
    private final ExploreQuadTree mQuadTree = new ExploreQuadTree(0, 1, 0, 1);
    /**
     * A world width of 1.0 maps every LatLng into the 0..1 square, the same space in which marker
     * bounds are computed.
     */
    private static final com.google.maps.android.projection.SphericalMercatorProjection PROJECTION = new com.google.maps.android.projection.SphericalMercatorProjection(1.0);
    private GoogleMap map;

    ExploreClusterAlgorithm(GoogleMap map) {
        this.map = map;
    }

    private int maxDistance = DEFAULT_MAX_DISTANCE_AT_ZOOM;

    /**
     * Reads the camera now, so the item's bounds reflect the zoom at this call and not any later
     * zoom.
     */
    private QuadItem createQuadItem(AirportPin clusterItem) {
        return new QuadItem(clusterItem, map.getCameraPosition().zoom);
    }

    /**
     * Linear scan over all items; on a price tie the earlier item wins, and the result is null
     * when there are no items.
     */
    private QuadItem findCheapestItem() {
        QuadItem cheapestItem = null;
        for (QuadItem quadItem : mItems) {
            if (cheapestItem == null || getPrice(quadItem) < getPrice(cheapestItem)) {
                cheapestItem = quadItem;
            }
        }
        return cheapestItem;
    }

    private int getPrice(QuadItem quadItem) {
        return quadItem.mClusterItem.getExploreResult().getFlightInfo().getPrice();
    }

    /**
     * The item is taken out of the tree before its popularity and bounds change and is put back
     * afterwards, so the tree never holds the item while its bounds are replaced.
     */
    private void setItemPopular(QuadItem quadItem, boolean isPopular) {
        mQuadTree.remove(quadItem);
        quadItem.setPopular(isPopular);
        mQuadTree.add(quadItem);
    }

    /**
     * Adds collection of items to the algorithm and does not cluster them
     *
     * @param items the items to be added to the clusterer.
     */
    @Override
    public boolean addItems(Collection<AirportPin> items) {
        // Returns true if at least one addItem call reported a change.
        boolean result = false;
        for (AirportPin i : items) {
            if (addItem(i)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void clearItems() {
        synchronized (mQuadTree) {
            mItems.clear();
            mQuadTree.clear();
        }
    }

    /**
     * Returns the clusters in the current view
     *
     * @return Set of clusters that are in the current view
     */
    @Override
    public Set<? extends com.google.maps.android.clustering.Cluster<AirportPin>> getClusters(float zoom) {
        Set<com.google.maps.android.clustering.Cluster<AirportPin>> allClusters = new HashSet<>();

        synchronized (mQuadTree) {
            Set<QuadItem> popular = new HashSet<>();
            Set<QuadItem> singles = new HashSet<>();
            Set<QuadItem> result = new HashSet<>();

            // Clears popular flags left by the previous call so that each run starts from plain
            // bounds.
            for (QuadItem quadItem : mItems) {
                if (quadItem.mClusterItem.isPopular()) {
                    setItemPopular(quadItem, false);
                }
            }

            // The cheapest pin is always shown as popular, even if it overlaps others.
            QuadItem cheapest = findCheapestItem();
            if (cheapest != null) {
                setItemPopular(cheapest, true);
                popular.add(cheapest);
            }
            for (QuadItem currentItem : mItems) {
                if (!(popular.size() < POPULARITY_SIZE)) {
                    break;
                }
                // The candidate is marked popular first so that the overlap search uses its
                // centred, popular-shaped bounds.
                setItemPopular(currentItem, true);
                // check current price against popular
                com.google.maps.android.geometry.Bounds boundsWillItem = currentItem.getBounds();
                Collection<QuadItem> quadItems = mQuadTree.search(boundsWillItem);

                // The only hit is the candidate itself, so nothing overlaps it.
                if (quadItems.size() == 1) {
                    popular.add(currentItem);
                } else {
                    boolean isPopular = true;
                    Set<QuadItem> needToRemove = new HashSet<>();

                    // Example: a candidate priced 80 that overlaps a popular pin priced 100
                    // displaces it, and the 100 pin moves to singles. If it overlaps a popular pin
                    // priced 60 or 80, the candidate is rejected. Overlapping non-popular pins do
                    // not matter here.
                    for (QuadItem quadItem : quadItems) {
                        if (currentItem.mClusterItem.equals(quadItem.mClusterItem)) continue;
                        if (popular.contains(quadItem)) {
                            if (getPrice(quadItem) > getPrice(currentItem)) {
                                needToRemove.add(quadItem);
                            } else {
                                isPopular = false;
                                break;
                            }
                        }
                    }
                    if (isPopular) {
                        popular.add(currentItem);
                        for (QuadItem remove : needToRemove) {
                            popular.remove(remove);
                            setItemPopular(remove, false);
                            singles.add(remove);
                        }
                    } else {
                        setItemPopular(currentItem, false);
                        // A rejected pin that is selected skips the singles test and is always
                        // returned.
                        if (!currentItem.mClusterItem.isSelected()) {
                            singles.add(currentItem);
                        } else {
                            result.add(currentItem);
                        }
                    }
                }
            }

            // A non-selected single is shown only if no pin already shown overlaps it. HashSet
            // order is unspecified, so when two singles overlap, which one appears can vary.
            for (QuadItem quadItem : singles) {
                if (quadItem.mClusterItem.isSelected()) {
                    result.add(quadItem);
                } else {
                    com.google.maps.android.geometry.Bounds boundsWillItem = quadItem.getBounds();
                    Collection<QuadItem> quadItems = mQuadTree.search(boundsWillItem);
                    boolean isNotSelectedAround = true;
                    for (QuadItem quadItem1 : quadItems) {
                        if (result.contains(quadItem1) || popular.contains(quadItem1)) {
                            isNotSelectedAround = false;
                            break;
                        }
                    }
                    if (isNotSelectedAround) {
                        result.add(quadItem);
                    }
                }
            }

            // Handles the items the popularity loop never reached, which happens once the limit
            // stopped it, using the same overlap rule as the singles.
            for (QuadItem currentItem : mItems) {
                if (popular.contains(currentItem) || singles.contains(currentItem) || result.contains(currentItem)) {
                    continue;
                }
                if (currentItem.mClusterItem.isSelected() && !popular.contains(currentItem)) {
                    result.add(currentItem);
                } else {
                    com.google.maps.android.geometry.Bounds boundsWillItem = currentItem.getBounds();
                    Collection<QuadItem> quadItems = mQuadTree.search(boundsWillItem);
                    boolean isSelectedAround = false;
                    for (QuadItem quadItem : quadItems) {
                        if (result.contains(quadItem) || popular.contains(quadItem)) {
                            isSelectedAround = true;
                            break;
                        }
                    }
                    if (!isSelectedAround) {
                        result.add(currentItem);
                    }
                }
            }

            // Singles that failed the overlap test, and any remaining pins that overlap shown
            // ones, are left out and do not appear on the map.
            allClusters.addAll(popular);
            allClusters.addAll(result);
        }
        return allClusters;
    }

    /**
     * Returns all the items that the algorithm tracks
     *
     * @return List of items that the algorithm tracks
     */
    @Override
    public Collection<AirportPin> getItems() {
        List<AirportPin> items = new ArrayList<>();
        synchronized (mQuadTree) {
            for (QuadItem quadItem : mItems) {
                items.add(quadItem.mClusterItem);
            }
        }
        return items;
    }

    @Override
    public int getMaxDistanceBetweenClusteredItems() {
        return maxDistance;
    }

    /**
     * Removes a collection of items from the algorithm and does not cluster them.
     *
     * @param items items to be removed from the algorithm.
     */
    @Override
    public boolean removeItems(Collection<AirportPin> items) {
        synchronized (mQuadTree) {
            boolean result = false;
            for (AirportPin item : items) {
                // The temporary QuadItem is equal to the stored one whenever it wraps an equal
                // pin, so list and tree removal match by pin.
                QuadItem quadItem = createQuadItem(item);
                if (mItems.remove(quadItem)) {
                    mQuadTree.remove(quadItem);
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Sets the maximum distance between clustered items.
     *
     * @param maxDistance maximum distance between an item in a cluster and the cluster
     */
    @Override
    public void setMaxDistanceBetweenClusteredItems(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public boolean addItem(AirportPin item) {
        QuadItem quadItem = createQuadItem(item);
        synchronized (mQuadTree) {
            // ArrayList.add always returns true, so the tree insert always follows.
            boolean result = mItems.add(quadItem);
            if (result) {
                mQuadTree.add(quadItem);
            }
            return result;
        }
    }

    public boolean removeItem(AirportPin item) {
        QuadItem quadItem = createQuadItem(item);
        synchronized (mQuadTree) {
            // Removes only the first stored item whose pin is equal.
            boolean result = mItems.remove(quadItem);
            if (result) {
                mQuadTree.remove(quadItem);
            }
            return result;
        }
    }

    /**
     * Update an item from the list of clusters. Returns true if the item was in the set.
     */
    public boolean updateItem(AirportPin item) {
        synchronized (mQuadTree) {
            // Removing and re-adding builds a new QuadItem, which recomputes its bounds at the
            // current camera zoom. The nested locks are re-entrant on the same monitor.
            boolean result = removeItem(item);
            if (result) {
                // Only add the item if it was removed
                result = addItem(item);
            }
            return result;
        }
    }

    /**
     * A one-pin cluster with fixed bounds. Equality and hashCode both come from the wrapped pin,
     * so set and list lookups match by pin, not by position.
     */
    public static class QuadItem implements com.google.maps.android.clustering.Cluster<AirportPin> {
        private final AirportPin mClusterItem;
        private final com.google.maps.android.geometry.Point mPoint;
        private final LatLng mPosition;
        private com.google.maps.android.geometry.Bounds bounds;
        private Set<AirportPin> singletonSet;
        /**
         * Stored so that setPopular can rebuild the bounds at the zoom the item was created with.
         */
        private float zoom;

        /**
         * Pixel sizes are converted to dp, then divided by 2^zoom and 256. For example, a 40 dp
         * height at zoom 10 gives 40/1024/256 ≈ 0.000153. Across mPoint.x the bounds extend half
         * the width on each side. Along mPoint.y, popular pins extend half the height on each
         * side, while others extend the full height below mPoint.y only.
         */
        private com.google.maps.android.geometry.Bounds createBoundsFromItem(float zoom) {
            float x = TextViewUtils.pxToDp(mClusterItem.getMarkerBoundsHeight());
            float y = TextViewUtils.pxToDp(mClusterItem.getMarkerBoundsHeight()) / 2;
            float cos = TextViewUtils.pxToDp(mClusterItem.getMarkerBoundsWidth()) / 2;

            double doubleX = x / Math.pow(2, zoom) / 256;
            double doubleY = y / Math.pow(2, zoom) / 256;
            double doubleCos = cos / Math.pow(2, zoom) / 256;

            return new com.google.maps.android.geometry.Bounds(
                    mPoint.x - doubleCos,
                    mPoint.x + doubleCos,
                    mClusterItem.isPopular() ? mPoint.y - doubleY : mPoint.y - doubleX,
                    mClusterItem.isPopular() ? mPoint.y + doubleY : mPoint.y);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof QuadItem)) return false;

            return ((QuadItem) o).mClusterItem.equals(mClusterItem);
        }

        public com.google.maps.android.geometry.Bounds getBounds() {
            return bounds;
        }

        public com.google.maps.android.geometry.Point getPoint() {
            return mPoint;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public Set<AirportPin> getItems() {
            return singletonSet;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public int hashCode() {
            return mClusterItem.hashCode();
        }

        /**
         * This changes the flag on the shared AirportPin itself, so its popular state is visible
         * to everything that holds the pin. The bounds are then rebuilt for the new shape.
         */
        public void setPopular(boolean popular) {
            mClusterItem.setPopular(popular);
            this.bounds = createBoundsFromItem(this.zoom);
        }

        private QuadItem(AirportPin clusterItem, float zoom) {
            mClusterItem = clusterItem;
            mPosition = clusterItem.getPosition();
            // The projected point is the centre that both the bounds and the tree position are
            // measured from.
            mPoint = PROJECTION.toPoint(clusterItem.getPosition());
            singletonSet = Collections.singleton(clusterItem);
            this.zoom = zoom;
            this.bounds = createBoundsFromItem(zoom);
        }
    }
}
