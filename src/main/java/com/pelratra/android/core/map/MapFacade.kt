package com.pelratra.android.core.map

import androidx.fragment.app.Fragment
import g.b.m.b.u

/**
 * Common interface over the supported map implementations, so that shared code does not depend on
 * a specific map library.
 */
interface MapFacade {
    /**
     * Listener setters accept null.
     */
    fun setOnMapClickListener(listener: MapClickListener?)
    fun addPolygon(opts: PolygonOptions): RemovableMapObject
    fun setOnMarkerClickListener(listener: MarkerClickListener?)
    fun setPaddingInPixels(left: Int, top: Int, right: Int, bottom: Int)
    fun getCameraPosition(): CameraPosition
    fun getVisibleRegion(): VisibleRegion
    /**
     * Returns bounds only; getVisibleRegion also carries the four corners.
     */
    fun getProjection(): LatLngBounds
    fun createMarkerOptions(): MarkerOptions2
    fun addMarker(opts: MarkerOptions2): MarkerHandle
    fun moveCamera(cameraUpdate: CameraUpdate)
    fun animateCamera(cameraUpdate: CameraUpdate)
    fun createPolygonOptions(): PolygonOptions
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?)
    fun setOnCameraMoveStartedListener(listener: CameraMarkerMoveStartedListener?)

    var isIndoorEnabled: Boolean

    fun debugLog(): u<String>

    fun getMap(listener: (MapFacade) -> Unit)
    fun getFragment(): Fragment
    fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?)
    fun getCameraUpdateFactory(): CameraUpdateFactory
    /**
     * CachedMarkerIcon uses this factory to turn bitmaps into icons for this map.
     */
    fun getMarkerIconFactory(): MarkerIconFactory
    val isInitialized: Boolean
    fun initMapUIWithoutZoom()
    fun initMapUIWithoutZoomAndLayerGroups()
}
