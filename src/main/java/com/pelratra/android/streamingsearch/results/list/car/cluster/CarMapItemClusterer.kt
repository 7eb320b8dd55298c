package com.pelratra.android.streamingsearch.results.list.car.cluster

import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.algo.DefaultClusterCalculator
import com.pelratra.android.core.map.cluster.algorithm.ClusterAlgorithm
import kotlin.math.abs

/**
 * Groups the car map pins for a zoom level. Pins are taken cheapest first (CarMapItem's natural
 * order), so the cheapest pin not yet clustered starts a cluster and takes every pin not yet
 * clustered within the clustering distance of it. The zoom is rounded down to a whole level.
 * Each cluster is a [CarMapCluster], centred on the middle of its pins.
 */
class CarMapItemClusterer(
    private val calculator: DefaultClusterCalculator = DefaultClusterCalculator()
) : ClusterAlgorithm.Clusterer<CarMapItem> {

    override fun cluster(items: Collection<CarMapItem>, zoom: Float): Set<Cluster<CarMapItem>> {
        val span = calculator.spanAtZoom(zoom.toInt().toFloat())
        val ordered = items.sorted()
        val points = ordered.associateWith { calculator.toPoint(it.getPosition()) }

        val clustered = HashSet<CarMapItem>()
        val results = LinkedHashSet<Cluster<CarMapItem>>()
        for (seed in ordered) {
            if (seed in clustered) {
                continue
            }
            val centre = points.getValue(seed)
            val cluster = CarMapCluster<CarMapItem>()
            for (item in ordered) {
                if (item in clustered) {
                    continue
                }
                val point = points.getValue(item)
                if (abs(point.x - centre.x) <= span && abs(point.y - centre.y) <= span) {
                    cluster.add(item)
                    clustered.add(item)
                }
            }
            results.add(cluster)
        }
        return results
    }
}
