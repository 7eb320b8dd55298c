/*
 * Adapts a Google Maps MarkerOptions to the app's MapMarkerOptions, reading every property from
 * the wrapped object and writing each change back into it. The wrapped MarkerOptions is the only
 * state. Icons must be GoogleMapMarkerIcon wrappers.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapImplementationMismatchException
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MapMarkerOptions

data class GoogleMapMarkerOptions(internal val original: MarkerOptions) : MapMarkerOptions {
    override var alpha: Float
        get() = original.alpha
        set(value) {
            original.alpha(value)
        }
    override var anchorU: Float
        get() = original.anchorU
        set(value) {
            // Anchor can only be set as a pair, so the current anchorV is read back and passed
            // again unchanged.
            original.anchor(value, anchorV)
        }
    override var anchorV: Float
        get() = original.anchorV
        set(value) {
            original.anchor(anchorU, value)
        }
    override var icon: MarkerIcon?
        get() = original.icon?.let(::GoogleMapMarkerIcon)
        set(value) {
            // Null clears the icon, and an icon from another map implementation throws
            // MapImplementationMismatchException.
            original.icon(when (value) {
                null -> null
                is GoogleMapMarkerIcon -> value.original
                else -> throw MapImplementationMismatchException()
            })
        }
    override var position: LatLng?
        get() = original.position?.toLatLng()
        set(value) {
            // A null position fails at !! with a NullPointerException, although the getter can
            // return null.
            original.position(value!!.toGoogleMaps())
        }
    override var snippet: String?
        get() = original.snippet
        set(value) {
            original.snippet(value)
        }
    override var title: String?
        get() = original.title
        set(value) {
            original.title(value)
        }
    override var zIndex: Float
        get() = original.zIndex
        set(value) {
            original.zIndex(value)
        }
}
