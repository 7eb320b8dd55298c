package com.pelratra.android.core.map.cluster.algorithm

import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.MapClusterItem
import java.util.concurrent.locks.ReentrantLock

/**
 * A cluster algorithm whose grouping is left to a [Clusterer]: it holds the items, in the order
 * they were added, and hands them to the clusterer for each zoom. The clusters depend only on the
 * zoom, so camera moves at the same zoom do not recluster.
 */
class ClusterAlgorithm<T : MapClusterItem>(
    private val clusterer: Clusterer<T>
) : com.pelratra.android.core.map.cluster.algo.ClusterAlgorithm<T> {

    /**
     * Groups the given items into clusters for one zoom level.
     */
    fun interface Clusterer<T : MapClusterItem> {
        fun cluster(items: Collection<T>, zoom: Float): Set<Cluster<T>>
    }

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

    override fun getClusters(zoom: Float): Set<Cluster<T>> = clusterer.cluster(ArrayList(heldItems), zoom)

    override fun onCameraChange(cameraPosition: CameraPosition) {
        // The clusters depend only on the zoom passed to getClusters, not on the visible area.
    }
}
