package com.pelratra.android.core.map.cluster

/**
 * ClusterManager only hands this to the renderer, which decides when it fires.
 */
interface OnClusterItemClickListener<CL : MapClusterItem> {

    /**
     * Called when an individual cluster item marker is clicked.
     *
     * @param item the cluster item that was clicked.
     * @return true if the listener has consumed the event (i.e., the default behavior should not
     * occur).
     */
    fun onClusterItemClick(item: CL): Boolean
}
