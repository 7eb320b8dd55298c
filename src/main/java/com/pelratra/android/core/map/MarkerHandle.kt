package com.pelratra.android.core.map

interface MarkerHandle {
    /**
     * Position is nullable here and in MapMarkerOptions.
     */
    var position: LatLng?
    var zIndex: Float
    var title: String?
    var snippet: String?
    var tag: Any?

    fun remove()
    /**
     * Takes the same pair MapMarkerOptions holds as anchorU and anchorV.
     */
    fun setAnchor(anchorU: Float, anchorV: Float)
    fun setIcon(icon: MarkerIcon)
}
