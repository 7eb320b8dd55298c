/*
 * Wraps a Google Maps Marker as the app's MarkerHandle. Each property read or write, and remove,
 * goes straight to the wrapped marker, with coordinates converted by the MapConverters helpers.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.Marker
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapImplementationMismatchException
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MarkerIcon

/**
 * As a data class, two wrappers are equal when their wrapped Marker objects are equal, so a fresh
 * wrapper from a click compares equal to the one addMarker returned.
 */
data class GoogleMapMarker(internal val original: Marker) : MarkerHandle {

    override var position: LatLng?
        get() = original.position.toLatLng()
        set(value) {
            original.position = value!!.toGoogleMaps()
        }

    override fun remove() {
        original.remove()
    }

    override fun setAnchor(anchorU: Float, anchorV: Float) {
        original.setAnchor(anchorU, anchorV)
    }

    /**
     * Icons must come from GoogleMarkerIconFactory; other MarkerIcon types throw
     * MapImplementationMismatchException.
     */
    override fun setIcon(icon: MarkerIcon) {
        icon?.let {
            if (it is GoogleMapMarkerIcon)
                original.setIcon(it.original)
            else throw MapImplementationMismatchException()
        } ?: original.setIcon(null)
    }

    override var snippet: String?
        get() = original.snippet
        set(value) {
            original.snippet = value
        }

    /**
     * The tag is stored on the Google marker itself, so it is the same across the separate
     * wrappers made for clicks.
     */
    override var tag: Any?
        get() = original.tag
        set(value) {
            original.setTag(value)
        }

    override var title: String?
        get() = original.title
        set(value) {
            original.title = value
        }

    override var zIndex: Float
        get() = original.zIndex
        set(value) {
            original.zIndex = value
        }
}
