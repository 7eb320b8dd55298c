/*
 * Builds the whole trip list for one set of parameters. Summaries from the time parameter are
 * grouped into ListClusters by the key the clumping parameter makes. The clusters are then
 * reordered by the clumping, and the first cluster with any visible trip is expanded. size() and
 * getItem() treat the clusters as runs of rows placed one after another, in map iteration order.
 * Each cluster's length depends on whether it is expanded.
 */
package com.pelratra.android.fastertrips.listview;

import com.pelratra.android.fastertrips.listview.params.Clumping;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListPage {

    private ListParameters params;
    private Map<String, ListCluster> clusters;

    public ListPage(final ListParameters params) {
        this.params = params;
        // The map's iteration order sets the row order, so insertion order is kept until the
        // clumping sort replaces the map.
        clusters = new LinkedHashMap<String, ListCluster>();
        fillClusters();
        expandFirstClusterWithVisibleTrips();
    }

    private void fillClusters() {
        List<TripSummary> trips = params.getTime().getSummaries();
        for (TripSummary trip : trips) {
            ListCluster cluster = getClusterToHold(trip);
            cluster.insert(trip);
        }
        Clumping clumping = params.getClumping();
        // The field takes whatever map sort returns; all later lookups and iteration use it.
        clusters = clumping.sort(clusters);
    }

    private ListCluster getClusterToHold(final TripSummary trip) {
        Clumping clumping = params.getClumping();
        // Trips with equal keys share one cluster. Its title comes from the first trip seen with
        // that key.
        String key = clumping.createKey(trip);

        ListCluster cluster = clusters.get(key);
        if (cluster == null) {
            String title = clumping.createTitle(trip);
            cluster = new ListCluster(this.params, title);
            clusters.put(key, cluster);
        }
        return cluster;
    }

    public ListCluster findCluster(final TripSummary summary) {
        for (ListCluster cluster : clusters.values()) {
            ListTrip trip = cluster.findTrip(summary);
            if (trip != null) {
                return cluster;
            }
        }

        return null;
    }

    public ListCluster findCluster(final String encodedTripId) {
        for (ListCluster cluster : clusters.values()) {
            ListTrip trip = cluster.findTrip(encodedTripId);
            if (trip != null) {
                return cluster;
            }
        }

        return null;
    }

    public void removeCluster(final ListCluster cluster) {
        Iterator<Map.Entry<String, ListCluster>> iterator = clusters.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ListCluster> entry = iterator.next();
            // Identity comparison, which removes every entry holding that very instance.
            if (entry.getValue() == cluster) {
                iterator.remove();
            }
        }
    }

    /**
     * Expands at most one cluster and leaves the others as they are. If no cluster has a visible
     * trip, nothing is expanded.
     */
    public void expandFirstClusterWithVisibleTrips() {
        for (ListCluster cluster : clusters.values()) {
            if (cluster.getNumTripsVisible() > 0) {
                cluster.expand();
                return;
            }
        }
    }

    public void collapseAllClusters() {
        for (ListCluster cluster : clusters.values()) {
            cluster.collapse();
        }
    }

    public int size() {
        int size = 0;
        for (ListCluster cluster : clusters.values()) {
            size += cluster.size();
        }

        return size;
    }

    public ViewConverter getItem(final int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("position " + index + " is less than 0");
        }

        int adjustedIndex = index;
        for (ListCluster cluster : clusters.values()) {
            // Example: cluster sizes 1 (collapsed) and 4. Index 3 is not below 1, so it drops to 2
            // and becomes row 2 of the second cluster.
            if (cluster.size() > adjustedIndex) {
                return cluster.getItem(adjustedIndex);
            }
            adjustedIndex -= cluster.size();
        }

        // Reached when the index is at or beyond size().
        throw new IndexOutOfBoundsException("position [" + index + "] is larger than page size ["
                + size() + "]");
    }

}
