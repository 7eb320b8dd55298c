package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.MarkerIcon
import com.naver.maps.map.overlay.OverlayImage

/**
 * Wraps a Naver OverlayImage so shared map code can pass it around as a MarkerIcon.
 */
data class NaverMapMarkerIcon internal constructor(
    internal val original: OverlayImage
) : MarkerIcon
