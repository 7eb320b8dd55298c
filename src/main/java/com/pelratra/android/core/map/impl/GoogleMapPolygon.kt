package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.Polygon
import com.pelratra.android.core.map.RemovableMapObject

/**
 * Exposes the Polygon only as a RemovableMapObject; remove delegates to it.
 */
data class GoogleMapPolygon(internal val original: Polygon) : RemovableMapObject {
    override fun remove() = original.remove()
}
