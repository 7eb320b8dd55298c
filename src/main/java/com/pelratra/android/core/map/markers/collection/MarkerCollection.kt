package com.pelratra.android.core.map.markers.collection

import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MapMarkerOptions

/**
 * allMarkers maps each marker to the collection that owns it and is shared with other collections.
 * Every add and remove here keeps it in step with this collection's own set.
 */
class MarkerCollection(private val allMarkers: MutableMap<MarkerHandle, MarkerCollection>, private val map: MapFacade) {

    var markerClickListener: MarkerClickListener? = null

    private val markers: MutableSet<MarkerHandle> = mutableSetOf()
    val objects: Collection<MarkerHandle> get() = markers

    /**
     * Removes all markers from the collection and removes them from the map.
     */
    fun clear() {
        // Each marker is taken off the map and out of the shared index before the local set is
        // emptied, so no marker is left pointing at this collection.
        markers.forEach { marker ->
            marker.remove()
            allMarkers.remove(marker)
        }
        markers.clear()
    }

    private fun add(marker: MarkerHandle) {
        markers.add(marker)
        allMarkers[marker] = this
    }

    fun addAll(opts: Collection<MapMarkerOptions>) {
        opts.forEach { addMarker(it) }
    }

    fun addMarker(opts: MapMarkerOptions): MarkerHandle {
        val marker: MarkerHandle = map.addMarker(opts)
        add(marker)
        return marker
    }

    /**
     * Removes a [MarkerHandle] from the [MarkerCollection] and underlying [com.pelratra.android.core.map.MapFacade].
     *
     * @return true if the marker was removed successfully; false if it wasn't in the collection.
     */
    fun removeMarker(marker: MarkerHandle): Boolean {
        // Only markers owned by this collection are touched. A handle from another collection
        // leaves the map and the shared index unchanged.
        return if (markers.remove(marker)) {
            allMarkers.remove(marker)
            marker.remove()
            true
        } else {
            false
        }
    }
}
