/*
 * Builds Google Maps camera updates from the shared map types, converting each LatLng or bounds to
 * its Google Maps form and wrapping the result in GoogleMapCameraUpdate.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Factory for generating instances of [GoogleMapCameraUpdate]s. Implements the
 * [com.pelratra.android.core.map.CameraUpdateFactory] interface for use in the compatibility Map interface.
 */
internal object GoogleMapCameraUpdateFactory: com.pelratra.android.core.map.CameraUpdateFactory {
    /**
     * A GoogleMapCameraPosition passes its wrapped original through, keeping bearing and tilt; any
     * other CameraPosition keeps only target and zoom, so bearing and tilt are lost, and a zoom of
     * 12.5 becomes 12.5f.
     */
    override fun newCameraPosition(cameraPosition: com.pelratra.android.core.map.CameraPosition): com.pelratra.android.core.map.CameraUpdate = when (cameraPosition) {
        is GoogleMapCameraPosition -> GoogleMapCameraUpdate(CameraUpdateFactory.newCameraPosition(cameraPosition.original))
        else -> GoogleMapCameraUpdate(CameraUpdateFactory.newLatLngZoom(cameraPosition.target.toGoogleMaps(), cameraPosition.zoom.toFloat()))
    }

    override fun newLatLng(latLng: com.pelratra.android.core.map.LatLng): com.pelratra.android.core.map.CameraUpdate = GoogleMapCameraUpdate(CameraUpdateFactory.newLatLng(latLng.toGoogleMaps()))
    override fun newLatLngBounds(bounds: com.pelratra.android.core.map.LatLngBounds, padding: Int): com.pelratra.android.core.map.CameraUpdate = GoogleMapCameraUpdate(CameraUpdateFactory.newLatLngBounds(bounds.toGoogleMaps(), padding))
    /**
     * The zoom is already a Float here and passes through unchanged, unlike newCameraPosition,
     * which narrows a Double.
     */
    override fun newLatLngZoom(latLng: com.pelratra.android.core.map.LatLng, zoom: Float): com.pelratra.android.core.map.CameraUpdate = GoogleMapCameraUpdate(CameraUpdateFactory.newLatLngZoom(latLng.toGoogleMaps(), zoom))
}
