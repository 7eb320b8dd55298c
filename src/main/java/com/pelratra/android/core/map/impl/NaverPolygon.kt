/*
 * Wraps a Naver polygon overlay so the app can take it off the map.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.RemovableMapObject
import com.naver.maps.map.overlay.PolygonOverlay

data class NaverPolygon(
    internal val original: PolygonOverlay
) : RemovableMapObject {

    override fun remove() {
        original.setMap(null)
    }
}
