package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapImplementationMismatchException
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MarkerOptions2

/**
 * Holds no copy of its own. Every property reads from and writes through original, so equality
 * follows original.
 */
data class GoogleMapMarkerOptions(internal val original: MarkerOptions) : MarkerOptions2 {
    override var alpha: Float
        get() = original.i0()
        set(value) {
            original.e0(value)
        }
    override var anchorU: Float
        get() = original.o0()
        set(value) {
            // Both anchor setters use one two-argument call, so each supplies the current value of
            // the other axis.
            original.f0(value, anchorV)
        }
    override var anchorV: Float
        get() = original.u0()
        set(value) {
            original.f0(anchorU, value)
        }
    override var icon: MarkerIcon?
        get() = original.C0()?.let(::GoogleMapMarkerIcon)
        set(value) {
            // Only icons from this Google implementation are accepted. Null passes through; any
            // other MarkerIcon type throws MapImplementationMismatchException.
            original.B1(when (value) {
                null -> null
                is GoogleMapMarkerIcon -> value.original
                else -> throw MapImplementationMismatchException()
            })
        }
    override var position: LatLng
        get() = original.t1().toLatLng()
        set(value) {
            original.F1(value.toGoogleMaps())
        }
    override var snippet: String?
        get() = original.y1()
        set(value) {
            original.H1(value)
        }
    override var title: String?
        get() = original.z1()
        set(value) {
            original.I1(value)
        }
    override var zIndex: Float
        get() = original.A1()
        set(value) {
            original.J1(value)
        }
}
