/*
 * Marker settings that MapFacade.addMarker takes; instances come from
 * MapFacade.createMarkerOptions.
 */
package com.pelratra.android.core.map

interface MapMarkerOptions {
    var position: LatLng?
    var anchorU: Float
    var anchorV: Float
    var zIndex: Float
    var title: String?
    var snippet: String?
    var icon: MarkerIcon?
    var alpha: Float
}
