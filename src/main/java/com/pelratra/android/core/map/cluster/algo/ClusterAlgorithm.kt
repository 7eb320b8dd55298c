package com.pelratra.android.core.map.cluster.algo

import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.MapClusterItem

/**
 * Groups cluster items into clusters for a zoom level. Callers hold [lock] around every call so
 * that item changes and clustering do not interleave.
 */
interface ClusterAlgorithm<T : MapClusterItem> {

    /** The items currently held. */
    val items: Collection<T>

    /** True when the clusters depend on the visible area, so every camera move reclusters. */
    val isReclusterOnMapMovementRequired: Boolean

    fun lock()

    fun unlock()

    fun addItem(item: T): Boolean

    fun addItems(items: Collection<T>): Boolean

    fun removeItem(item: T): Boolean

    fun removeItems(items: Collection<T>): Boolean

    /** Replaces an equal item with [item]; false when no such item is held. */
    fun updateItem(item: T): Boolean

    fun clearItems()

    fun getClusters(zoom: Float): Set<Cluster<T>>

    fun onCameraChange(cameraPosition: CameraPosition)
}
