/*
 * Groups map cluster items in a list and computes the cluster position lazily from the bounds of
 * the items' positions. add and remove clear the validity flag so the next getPosition call
 * recomputes the cached center. Equality and hash depend only on the item list.
 */
package com.pelratra.android.streamingsearch.results.list.car.cluster;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.LatLngBoundsBuilder;
import com.pelratra.android.core.map.cluster.Cluster;
import com.pelratra.android.core.map.cluster.MapClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CarMapCluster<T extends MapClusterItem> implements Cluster<T> {

    private final List<T> mItems = new ArrayList<>();
    private transient LatLng mCenter = null;
    /**
     * Cleared by add and remove; getPosition rebuilds mCenter only when this is false or mCenter
     * is null.
     */
    private boolean validCenter = false;

    public boolean add(T item) {
        validCenter = false;
        return mItems.add(item);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CarMapCluster)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        CarMapCluster otherCar = (CarMapCluster) other;
        // Order matters: List.equals compares element by element, so two clusters holding the same
        // items in a different order are unequal.
        return this.mItems.equals(otherCar.mItems);
    }

    @Override
    public Collection<T> getItems() {
        // Returns the backing list itself, so changes made through it do not clear validCenter and
        // the cached center is kept.
        return mItems;
    }

    @Override
    public LatLng getPosition() {
        if (mCenter == null || !validCenter) {
            // Rebuilds bounds from every item's position and caches their center until the next
            // add or remove.
            LatLngBoundsBuilder boundsBuilder = new LatLngBoundsBuilder();
            for (T item : this.getItems()) {
                boundsBuilder.include(item.getPosition());
            }
            this.mCenter = boundsBuilder.build().getCenter();
            validCenter = true;
        }
        return mCenter;
    }

    @Override
    public int getSize() {
        return mItems.size();
    }

    @Override
    public int hashCode() {
        return mItems.hashCode();
    }

    public boolean remove(T item) {
        validCenter = false;
        return mItems.remove(item);
    }

    @Override
    public String toString() {
        return "CarMapCluster{" + "mCenter=" + mCenter + ", mItems.size=" + mItems.size() + '}';
    }
}
