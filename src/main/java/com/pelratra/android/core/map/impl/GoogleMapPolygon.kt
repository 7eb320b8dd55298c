package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.d_2
import com.pelratra.android.core.map.RemovableMapObject

/**
 * Exposes d_2 only as a RemovableMapObject; remove delegates to it.
 */
data class GoogleMapPolygon(internal val original: d_2) : RemovableMapObject {
    override fun remove() = original.a()
}
