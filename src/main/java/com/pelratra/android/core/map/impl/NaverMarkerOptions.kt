/*
 * Mutable marker settings for the Naver implementation, defaulting to full opacity, an anchor at
 * the bottom centre, layer zero and the point 0,0.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MarkerIcon
import com.pelratra.android.core.map.MapMarkerOptions

data class NaverMarkerOptions(
    override var alpha: Float = DEFAULT_ALPHA,
    override var anchorU: Float = DEFAULT_ANCHOR_U,
    override var anchorV: Float = DEFAULT_ANCHOR_V,
    override var icon: MarkerIcon? = null,
    override var position: LatLng? = DEFAULT_LAT_LNG,
    override var title: String? = null,
    override var snippet: String? = null,
    override var zIndex: Float = DEFAULT_Z_INDEX
) : MapMarkerOptions {

    companion object {
        private const val DEFAULT_ALPHA = 1f
        private const val DEFAULT_ANCHOR_U = 0.5f
        private const val DEFAULT_ANCHOR_V = 1f
        private const val DEFAULT_Z_INDEX = 0f
        /**
         * Callers that never set a position get a marker at latitude 0, longitude 0.
         */
        private val DEFAULT_LAT_LNG = LatLng(0.0, 0.0)
    }
}
