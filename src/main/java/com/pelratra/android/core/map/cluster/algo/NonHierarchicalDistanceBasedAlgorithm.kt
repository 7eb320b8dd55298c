package com.pelratra.android.core.map.cluster.algo

import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.MapClusterItem
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.abs

/**
 * Distance-based clustering: taking items in the order they were added, each item not yet
 * clustered starts a cluster at its own position and takes every item within the clustering
 * distance of it. An item in reach of several clusters stays with the nearest one. The zoom is
 * rounded down to a whole level.
 */
class NonHierarchicalDistanceBasedAlgorithm<T : MapClusterItem>(
    private val calculator: DefaultClusterCalculator
) : ClusterAlgorithm<T> {

    private val lock = ReentrantLock()
    private val heldItems = LinkedHashSet<T>()

    override val items: Collection<T>
        get() = ArrayList(heldItems)

    override val isReclusterOnMapMovementRequired: Boolean = false

    override fun lock() = lock.lock()

    override fun unlock() = lock.unlock()

    override fun addItem(item: T): Boolean = heldItems.add(item)

    override fun addItems(items: Collection<T>): Boolean = heldItems.addAll(items)

    override fun removeItem(item: T): Boolean = heldItems.remove(item)

    override fun removeItems(items: Collection<T>): Boolean = heldItems.removeAll(items.toSet())

    override fun updateItem(item: T): Boolean {
        if (!heldItems.remove(item)) {
            return false
        }
        heldItems.add(item)
        return true
    }

    override fun clearItems() = heldItems.clear()

    override fun getClusters(zoom: Float): Set<Cluster<T>> {
        val span = calculator.spanAtZoom(zoom.toInt().toFloat())
        val points = heldItems.associateWith { calculator.toPoint(it.getPosition()) }

        val visited = HashSet<T>()
        val results = LinkedHashSet<Cluster<T>>()
        val distanceToCluster = HashMap<T, Double>()
        val itemToCluster = HashMap<T, StaticCluster<T>>()

        for (candidate in heldItems) {
            if (candidate in visited) {
                continue
            }
            val centre = points.getValue(candidate)
            val inReach = heldItems.filter { other ->
                val point = points.getValue(other)
                abs(point.x - centre.x) <= span && abs(point.y - centre.y) <= span
            }

            val cluster = StaticCluster<T>(candidate.getPosition())
            for (member in inReach) {
                val distance = calculator.distanceSquared(points.getValue(member), centre)
                val known = distanceToCluster[member]
                if (known != null) {
                    if (known <= distance) {
                        continue
                    }
                    // Nearer to this cluster than to the one it joined before.
                    itemToCluster[member]?.remove(member)
                }
                distanceToCluster[member] = distance
                cluster.add(member)
                itemToCluster[member] = cluster
            }
            visited.addAll(inReach)
            results.add(cluster)
        }
        // A cluster emptied by a nearer one is dropped.
        return results.filterTo(LinkedHashSet()) { it.size > 0 }
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        // The clusters depend only on the zoom passed to getClusters, not on the visible area.
    }
}
