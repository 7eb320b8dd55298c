package com.pelratra.android.streamingsearch.results.list.car.cluster;

import com.pelratra.android.core.map.cluster.Cluster;

import java.util.Collections;

/**
 * Orders the car map's clusters: a cluster ranks by its cheapest pin (CarMapItem's natural order).
 */
public final class CarClusterer {

    private CarClusterer() {
    }

    public static int compareClusters(ClusterEntry first, ClusterEntry second) {
        return first.cheapest.compareTo(second.cheapest);
    }

    /**
     * A non-empty cluster of car pins with its cheapest pin.
     */
    public static final class ClusterEntry {
        public final Cluster<CarMapItem> cluster;
        public final CarMapItem cheapest;

        public ClusterEntry(Cluster<CarMapItem> cluster) {
            this.cluster = cluster;
            this.cheapest = Collections.min(cluster.getItems());
        }
    }
}
