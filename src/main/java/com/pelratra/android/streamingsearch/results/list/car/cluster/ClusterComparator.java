/*
 * Shared Comparator that orders CarClusterer.ClusterEntry values by delegating to
 * CarClusterer.compareClusters, for use where a Comparator object is required.
 */
package com.pelratra.android.streamingsearch.results.list.car.cluster;

import java.util.Comparator;

public final class ClusterComparator implements Comparator<CarClusterer.ClusterEntry> {
    public static final ClusterComparator INSTANCE = new ClusterComparator();

    private ClusterComparator() {
    }

    @Override
    public int compare(CarClusterer.ClusterEntry first, CarClusterer.ClusterEntry second) {
        return CarClusterer.compareClusters(first, second);
    }
}
