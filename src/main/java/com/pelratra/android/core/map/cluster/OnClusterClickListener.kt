package com.pelratra.android.core.map.cluster

/**
 * ClusterManager only hands this to the renderer, which decides when it fires.
 */
interface OnClusterClickListener<CL : MapClusterItem> {

    /**
     * Called when a cluster is clicked.
     *
     * @param cluster The cluster that was clicked.
     * @return true if the listener has consumed the event (i.e., the default behavior should not occur)
     */
    fun onClusterClick(cluster: Cluster<CL>): Boolean
}
