package com.pelratra.android.core.map.cluster.markers

import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.markers.collection.MarkerCollection

/**
 * Keeps a map's markers in separate collections, and hands a marker click to the click listener
 * of the collection that owns the marker.
 */
class MarkerManager(private val map: MapFacade) {

    private val allMarkers = HashMap<MarkerHandle, MarkerCollection>()

    fun newCollection(): MarkerCollection = MarkerCollection(allMarkers, map)

    /**
     * @return true when the owning collection's listener consumed the click; false for a marker
     * that no collection owns or a collection without a listener.
     */
    fun onMarkerClick(marker: MarkerHandle): Boolean =
        allMarkers[marker]?.markerClickListener?.onMarkerClick(marker) ?: false
}
