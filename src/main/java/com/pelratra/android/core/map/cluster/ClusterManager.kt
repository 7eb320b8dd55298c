package com.pelratra.android.core.map.cluster

import app.rx.SchedulerProvider
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.cluster.algo.ClusterAlgorithm
import com.pelratra.android.core.map.cluster.algo.DefaultClusterCalculator
import com.pelratra.android.core.map.cluster.algo.NonHierarchicalDistanceBasedAlgorithm
import com.pelratra.android.core.map.cluster.algo.PreCachingAlgorithmDecorator
import com.pelratra.android.core.map.cluster.markers.MarkerManager
import com.pelratra.android.core.util.Rx3Utils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Groups many items on a map based on zoom level.
 *
 * ClusterManager should be added to the map as a [MarkerClickListener] and an [OnCameraIdleListener].
 */
class ClusterManager<CL : MapClusterItem>(
    private val map: MapFacade,
    val markerManager: MarkerManager = MarkerManager(map),
    private val clusterRenderer: ClusterRenderer<CL>
) : OnCameraIdleListener, MarkerClickListener, KoinComponent {

    /**
     * Resolved by Koin on first use, which is the first cluster() call.
     */
    private val schedulersProvider: SchedulerProvider by inject()

    /**
     * @return the markers that represent items.
     */
    val markers = markerManager.newCollection()

    /**
     * @return the markers that represent clusters.
     */
    val clusterMarkers = markerManager.newCollection()

    var algorithm: ClusterAlgorithm<CL> =
        PreCachingAlgorithmDecorator(NonHierarchicalDistanceBasedAlgorithm(DefaultClusterCalculator()))
        set(value) {
            value.lock()
            try {
                // The backing field is not assigned yet, so this reads the old algorithm's items
                // into the new one while the new one is locked.
                doLocked { old -> value.addItems(old.items) }
                field = value
            } finally {
                value.unlock()
            }
            // Algorithms that recluster on movement need the current camera before cluster() runs.
            if (value.isReclusterOnMapMovementRequired) {
                value.onCameraChange(map.cameraPosition)
            }
            // Calculate the clusters again when you change your clustering algorithm.
            cluster()
        }

    private var previousCameraPosition: CameraPosition? = null
    private var clusterDisposable: Disposable? = null

    init {
        // Runs after every property above is initialised, so the renderer sees a complete manager.
        clusterRenderer.onAdd(this)
    }

    /**
     * getClusters runs on a computation thread while item changes come from the caller's thread.
     * Every algorithm call goes through this lock.
     */
    private fun <R : Any?> doLocked(action: (ClusterAlgorithm<CL>) -> R): R {
        val current = algorithm
        current.lock()
        try {
            return action(current)
        } finally {
            current.unlock()
        }
    }

    /**
     * Runs the clustering algorithm in a background thread, then posts the results.
     */
    private fun runCluster(zoom: Float): Disposable {
        // The zoom is captured on the calling thread. The clustering itself runs later under the
        // lock.
        return Single.fromSupplier { doLocked { algorithm -> algorithm.getClusters(zoom) } }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({
                clusterRenderer.onClustersChanged(it)
            },
                Rx3Utils.rx3LogExceptions())
    }

    /**
     * Adds an item to the algorithm. Call [cluster] to refresh the clusters afterwards.
     *
     * @param item item to add to clusterer.
     * @return the result of adding the item to the algorithm.
     */
    fun addItem(item: CL): Boolean {
        // Nothing is redrawn until cluster() is called.
        return doLocked { algorithm ->
            algorithm.addItem(item)
        }
    }

    /**
     * Adds a collection of items to the algorithm. Call [cluster] to refresh the clusters afterwards.
     *
     * @param items items to add to clusterer.
     * @return whether ClusterItems changed as a result of this operation.
     */
    fun addItems(items: Collection<CL>): Boolean {
        return doLocked { algorithm ->
            algorithm.addItems(items)
        }
    }

    /**
     * Removes all items from the algorithm. Call [cluster] to refresh the clusters afterwards.
     */
    fun clearItems() {
        doLocked { algorithm ->
            algorithm.clearItems()
        }
    }

    /**
     * Force a re-cluster on the map. You should call this after adding, removing, updating,
     * or clearing item(s).
     */
    fun cluster() {
        // Disposes the previous run so an older, slower result cannot be delivered after this one.
        clusterDisposable?.dispose()
        clusterDisposable = runCluster(map.cameraPosition.zoom.toFloat())
    }

    override fun onCameraIdle() {
        // The renderer is notified before the algorithm sees the new camera.
        if (clusterRenderer is OnCameraIdleListener) {
            clusterRenderer.onCameraIdle()
        }

        // Called on every idle, even when no recluster follows.
        algorithm.onCameraChange(map.cameraPosition)
        // delegate clustering to the algorithm
        if (algorithm.isReclusterOnMapMovementRequired) {
            cluster()
        } else {
            // Re-cluster only when the zoom level has changed.
            if (previousCameraPosition == null || previousCameraPosition!!.zoom != map.cameraPosition.zoom) {
                // Updated only when the zoom differs, and the first idle always clusters. Pans at
                // the same zoom do nothing for algorithms that need no movement recluster.
                previousCameraPosition = map.cameraPosition
                cluster()
            }
        }
    }

    override fun onMarkerClick(marker: MarkerHandle): Boolean {
        // The returned value tells the map whether the click was consumed.
        return markerManager.onMarkerClick(marker)
    }

    /**
     * Removes an item from the algorithm. Call [cluster] to refresh the clusters afterwards.
     *
     * @param item item to remove from clusterer
     * @return true if the item was removed from the clusterer
     */
    fun removeItem(item: CL): Boolean {
        return doLocked { algorithm ->
            algorithm.removeItem(item)
        }
    }

    /**
     * Removes a collection of items from the algorithm. Call [cluster] to refresh the clusters
     * afterwards.
     *
     * @param items items to remove from clusterer
     * @return true if items changed as a result of this operation.
     */
    fun removeItems(items: Collection<CL>): Boolean {
        return doLocked { algorithm ->
            algorithm.removeItems(items)
        }
    }

    /**
     * Sets animation state during re-clustering.
     *
     * @param isOn whether re-clustering should be animated.
     */
    fun setAnimationState(isOn: Boolean) {
        clusterRenderer.setAnimationState(isOn)
    }

    /**
     * Sets a callback that's invoked when a Cluster is clicked in the map.
     *
     * @param listener The callback that's invoked when a cluster is clicked.
     */
    fun setOnClusterClickListener(listener: OnClusterClickListener<CL>) {
        clusterRenderer.setOnClusterClickListener(listener)
    }

    /**
     * Sets a callback that's invoked when a ClusterItem is clicked in the map.
     *
     * @param listener The callback that's invoked when a ClusterItem is clicked.
     */
    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<CL>) {
        clusterRenderer.setOnClusterItemClickListener(listener)
    }

    /**
     * Updates an item in the algorithm.
     *
     * @param item item to update in the clusterer.
     * @return true if the item is updated in the clusterer
     */
    fun updateItem(item: CL): Boolean {
        return doLocked { algorithm ->
            algorithm.updateItem(item)
        }
    }
}
