/*
 * Callers register listeners, get options from createMarkerOptions and createPolygonOptions, and
 * pass them to addMarker and addPolygon, which return handles for later changes or removal. Camera
 * moves take CameraUpdate values from cameraUpdateFactory, and marker icons come from
 * markerIconFactory, so options, updates and icons are obtained from the facade itself.
 */
package com.pelratra.android.core.map

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

/**
 * Common interface over the supported map implementations, so that shared code does not depend on
 * a specific map library.
 */
interface MapFacade {
    fun setOnMapClickListener(listener: MapClickListener?)
    fun addPolygon(opts: PolygonOptions): RemovableMapObject
    fun setOnMarkerClickListener(listener: MarkerClickListener?)
    fun setPaddingInPixels(left: Int, top: Int, right: Int, bottom: Int)
    val cameraPosition: CameraPosition
    val visibleRegion: VisibleRegion
    val projection: LatLngBounds
    fun createMarkerOptions(): MapMarkerOptions
    fun addMarker(opts: MapMarkerOptions): MarkerHandle
    fun moveCamera(cameraUpdate: CameraUpdate)
    fun animateCamera(cameraUpdate: CameraUpdate)
    fun createPolygonOptions(): PolygonOptions
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?)
    fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?)

    var isIndoorEnabled: Boolean

    fun debugLog(): Observable<String>

    fun getMap(listener: (MapFacade) -> Unit)
    val fragment: Fragment
    fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?)
    val cameraUpdateFactory: CameraUpdateFactory
    val markerIconFactory: MarkerIconFactory
    val isInitialized: Boolean
    fun initMapUIWithoutZoom()
    fun initMapUIWithoutZoomAndLayerGroups()
}
