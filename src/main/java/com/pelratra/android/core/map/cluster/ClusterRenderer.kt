package com.pelratra.android.core.map.cluster

import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MapMarkerOptions

/**
 * Draws the clusters of a [ClusterManager] on [map]: a cluster that [shouldRenderAsCluster] accepts
 * gets one marker in the manager's cluster collection, and the items of any other cluster get a
 * marker each in its item collection. Subclasses style the markers in [onBeforeClusterRendered] and
 * [onBeforeClusterItemRendered]. Each change of clusters replaces all markers.
 *
 * @param <CL> type of cluster item that this is rendering.
 */
abstract class ClusterRenderer<CL : MapClusterItem>(private val map: MapFacade) {

    private var clusterManager: ClusterManager<CL>? = null
    private var clusterClickListener: OnClusterClickListener<CL>? = null
    private var clusterItemClickListener: OnClusterItemClickListener<CL>? = null
    private val itemMarkers = HashMap<CL, MarkerHandle>()
    private val markerItems = HashMap<MarkerHandle, CL>()
    private val markerClusters = HashMap<MarkerHandle, Cluster<CL>>()

    /**
     * Markers are always placed at their final positions; the state is only kept for subclasses.
     */
    protected var isAnimationOn: Boolean = false
        private set

    /**
     * ClusterManager.setAnimationState forwards here unchanged.
     */
    open fun setAnimationState(isOn: Boolean) {
        isAnimationOn = isOn
    }

    /**
     * Called when the renderer is attached to a cluster manager.
     */
    open fun onAdd(clusterManager: ClusterManager<CL>) {
        this.clusterManager = clusterManager
        clusterManager.markers.markerClickListener = object : MarkerClickListener {
            override fun onMarkerClick(marker: MarkerHandle): Boolean {
                val item = markerItems[marker] ?: return false
                return clusterItemClickListener?.onClusterItemClick(item) ?: false
            }
        }
        clusterManager.clusterMarkers.markerClickListener = object : MarkerClickListener {
            override fun onMarkerClick(marker: MarkerHandle): Boolean {
                val cluster = markerClusters[marker] ?: return false
                return clusterClickListener?.onClusterClick(cluster) ?: false
            }
        }
    }

    /**
     * Called on the main scheduler with clusters computed on the computation scheduler. A later
     * cluster() call disposes a pending run before it delivers.
     */
    open fun onClustersChanged(clusters: Set<Cluster<CL>>) {
        val manager = clusterManager ?: return
        removeMarkers(manager)
        for (cluster in clusters) {
            if (shouldRenderAsCluster(cluster)) {
                val options = map.createMarkerOptions().apply { position = cluster.position }
                onBeforeClusterRendered(cluster, options)
                markerClusters[manager.clusterMarkers.addMarker(options)] = cluster
            } else {
                for (item in cluster.items) {
                    val options = map.createMarkerOptions().apply {
                        position = item.getPosition()
                        title = item.title
                        snippet = item.snippet
                    }
                    onBeforeClusterItemRendered(item, options)
                    val marker = manager.markers.addMarker(options)
                    itemMarkers[item] = marker
                    markerItems[marker] = item
                }
            }
        }
    }

    open fun onRemove() {
        clusterManager?.let { removeMarkers(it) }
        clusterManager = null
    }

    /**
     * Sets a click listener for a cluster.
     *
     * @param listener The callback that's invoked when a cluster is clicked.
     */
    fun setOnClusterClickListener(listener: OnClusterClickListener<CL>) {
        clusterClickListener = listener
    }

    /**
     * Sets a click listener for a ClusterItem.
     *
     * @param listener The callback that's invoked when a ClusterItem is clicked.
     */
    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<CL>) {
        clusterItemClickListener = listener
    }

    /**
     * A cluster of more than one item is drawn as one marker; a single item is drawn on its own.
     */
    open fun shouldRenderAsCluster(cluster: Cluster<CL>): Boolean = cluster.size > 1

    /**
     * Styles the marker of an item drawn on its own; its position, title and snippet are set.
     */
    protected open fun onBeforeClusterItemRendered(item: CL, markerOptions: MapMarkerOptions) {
    }

    /**
     * Styles the marker of a cluster; its position is set.
     */
    protected open fun onBeforeClusterRendered(cluster: Cluster<CL>, markerOptions: MapMarkerOptions) {
    }

    /**
     * The marker now drawn for the item, or null while the item is part of a cluster marker.
     */
    fun getMarker(item: CL): MarkerHandle? = itemMarkers[item]

    private fun removeMarkers(manager: ClusterManager<CL>) {
        manager.markers.clear()
        manager.clusterMarkers.clear()
        itemMarkers.clear()
        markerItems.clear()
        markerClusters.clear()
    }
}
