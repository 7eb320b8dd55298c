package com.pelratra.android.core.map.cluster

/**
 * @param <CL> type of cluster item that this is rendering.
 */
interface ClusterRenderer<CL : MapClusterItem> {

    /**
     * ClusterManager.setAnimationState forwards here unchanged.
     */
    fun setAnimationState(isOn: Boolean)

    /**
     * Called when the renderer is attached to a cluster manager.
     */
    fun onAdd(clusterManager: ClusterManager<CL>)

    /**
     * Called on the main scheduler with clusters computed on the computation scheduler. A later
     * cluster() call disposes a pending run before it delivers.
     */
    fun onClustersChanged(clusters: Set<Cluster<CL>>)

    fun onRemove()

    /**
     * Sets a click listener for a cluster.
     *
     * @param listener The callback that's invoked when a cluster is clicked.
     */
    fun setOnClusterClickListener(listener: OnClusterClickListener<CL>)

    /**
     * Sets a click listener for a ClusterItem.
     *
     * @param listener The callback that's invoked when a ClusterItem is clicked.
     */
    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<CL>)
}
