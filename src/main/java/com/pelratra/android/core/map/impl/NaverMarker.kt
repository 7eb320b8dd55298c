/*
 * Adapts a Naver overlay marker to the app's MarkerHandle, converting positions both ways with
 * toKayak and toNaver and keeping title and snippet in its own fields.
 */
package com.pelratra.android.core.map.impl

import android.graphics.PointF
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapImplementationMismatchException
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MarkerIcon
import com.naver.maps.map.overlay.Marker

class NaverMarker(private val original: Marker,
                  override var snippet: String?,
                  override var title: String?) : MarkerHandle {

    override var position: LatLng?
        get() = original.position.toKayak()
        set(value) {
            // A null position throws here, since the Naver marker needs a concrete point.
            original.position = value!!.toNaver()
        }

    override var tag: Any?
        get() = original.tag
        set(value) {
            original.tag = value
        }

    override var zIndex: Float
        get() = original.zIndex.toFloat()
        set(value) {
            // The Naver zIndex is an integer, so the fraction is dropped: 2.7f becomes 2.
            original.zIndex = value.toInt()
        }

    override fun remove() {
        original.setMap(null)
    }

    override fun setAnchor(anchorU: Float, anchorV: Float) = original.setAnchor(PointF(anchorU, anchorV))

    override fun setIcon(icon: MarkerIcon) {
        // Only Naver icons fit; any other MarkerIcon throws MapImplementationMismatchException.
        this.original.icon = (icon as? NaverMapMarkerIcon ?: throw MapImplementationMismatchException()).original
    }
}
