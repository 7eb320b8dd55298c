/*
 * Builds one map implementation's camera moves: to a full position, a new centre, bounds with
 * padding, or a centre and zoom.
 */
package com.pelratra.android.core.map

/**
 * Makes camera moves for one map implementation.
 */
interface CameraUpdateFactory {
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate
    fun newLatLng(latLng: LatLng): CameraUpdate
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate
}
