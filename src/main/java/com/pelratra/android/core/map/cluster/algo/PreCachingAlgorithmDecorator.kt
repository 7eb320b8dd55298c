/*
 * Wraps a cluster algorithm with a cache of its clusters, keyed by whole zoom level. Any item
 * change that the wrapped algorithm reports as a change, and any clear, empties the cache. Lock,
 * unlock, items and camera changes go straight to the wrapped algorithm.
 */
package com.pelratra.android.core.map.cluster.algo

import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.MapClusterItem

/**
 * Keeps the clusters that [algorithm] computed for each whole zoom level until the items change,
 * so that zooming back to a level does not cluster again.
 */
class PreCachingAlgorithmDecorator<T : MapClusterItem>(
    private val algorithm: ClusterAlgorithm<T>
) : ClusterAlgorithm<T> {

    /**
     * Guarded by its own monitor, which is separate from the wrapped algorithm's lock.
     */
    private val cache = HashMap<Int, Set<Cluster<T>>>()

    override val items: Collection<T>
        get() = algorithm.items

    override val isReclusterOnMapMovementRequired: Boolean
        get() = algorithm.isReclusterOnMapMovementRequired

    override fun lock() = algorithm.lock()

    override fun unlock() = algorithm.unlock()

    override fun addItem(item: T): Boolean = invalidating(algorithm.addItem(item))

    override fun addItems(items: Collection<T>): Boolean = invalidating(algorithm.addItems(items))

    override fun removeItem(item: T): Boolean = invalidating(algorithm.removeItem(item))

    override fun removeItems(items: Collection<T>): Boolean = invalidating(algorithm.removeItems(items))

    override fun updateItem(item: T): Boolean = invalidating(algorithm.updateItem(item))

    override fun clearItems() {
        algorithm.clearItems()
        clearCache()
    }

    override fun getClusters(zoom: Float): Set<Cluster<T>> {
        // The zoom is truncated, so 12.0 and 12.9 share the entry for level 12, and the wrapped
        // algorithm is asked for level 12 itself.
        val level = zoom.toInt()
        synchronized(cache) {
            cache[level]?.let { return it }
        }
        // Computed outside the monitor, so two callers that both miss the same level each cluster
        // it, and the later result replaces the earlier one.
        val clusters = algorithm.getClusters(level.toFloat())
        synchronized(cache) {
            cache[level] = clusters
        }
        return clusters
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {
        algorithm.onCameraChange(cameraPosition)
    }

    private fun invalidating(changed: Boolean): Boolean {
        if (changed) {
            clearCache()
        }
        return changed
    }

    private fun clearCache() {
        synchronized(cache) {
            cache.clear()
        }
    }
}
