/*
 * Adapts a Google Maps GoogleMap, which it gets asynchronously from a SupportMapFragment, to the
 * app's MapFacade interface. getMap must run first. Its callback fills the lateinit map and
 * installs Google listeners that pass camera, map-click and marker-click events on to whichever
 * facade listeners are stored when each event fires. Options, camera updates and icons passed in
 * must be the Google-backed types made in this package; anything else throws
 * MapImplementationMismatchException. In debug mode, camera actions and events are emitted as
 * timestamped strings on the subject that debugLog returns.
 */
package com.pelratra.android.core.map.impl

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.core.map.CameraMoveReason
import com.pelratra.android.core.map.CameraMoveStartedListener
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.MapClickListener
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MapImplementationMismatchException
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.OnCameraMoveCanceledListener
import com.pelratra.android.core.map.PolygonOptions
import com.pelratra.android.core.map.RemovableMapObject
import com.pelratra.android.core.map.VisibleRegion
import com.pelratra.android.core.util.KayakLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDateTime

class GoogleMapAdapter(private val isDebugMode: Boolean = false) : MapFacade {

    /**
     * This is a hot subject: lines emitted before anyone subscribes to debugLog are lost, and
     * nothing is replayed to later subscribers.
     */
    private val log: PublishSubject<String> = PublishSubject.create()
    /**
     * Only the getMapAsync callback assigns this. Members without an isInitialized check throw
     * UninitializedPropertyAccessException if they are used before that callback runs.
     */
    lateinit var map: GoogleMap
    /**
     * The listener fields are read when each event fires, not when the map is set up, so they may
     * be set or cleared before or after the map is ready.
     */
    private var idleListener: OnCameraIdleListener? = null
    private var moveCancelledListener: OnCameraMoveCanceledListener? = null
    private var moveStartedListener: CameraMoveStartedListener? = null
    private var mapClickListener: MapClickListener? = null
    private var mapMarkerClickListener: com.pelratra.android.core.map.MarkerClickListener? = null

    /**
     * The fragment is created once, on first access. getMap casts it back to SupportMapFragment,
     * so the host must attach this same instance for the map to be delivered.
     */
    override val fragment: Fragment by lazy { SupportMapFragment() }
    override val markerIconFactory: GoogleMarkerIconFactory = GoogleMarkerIconFactory
    override val cameraUpdateFactory: com.pelratra.android.core.map.CameraUpdateFactory = GoogleMapCameraUpdateFactory

    override val isInitialized: Boolean
        get() = ::map.isInitialized

    override var isIndoorEnabled: Boolean
        get() = map.isIndoorEnabled
        set(value) {
            map.isIndoorEnabled = value
        }

    /**
     * A new wrapper is built on every read, so the value describes the camera at that moment and
     * does not follow later moves.
     */
    override val cameraPosition: CameraPosition
        get() {
            val cameraPosition = map.cameraPosition
            return GoogleMapCameraPosition(cameraPosition)
        }

    override val projection: LatLngBounds
        get() {
            val bounds = map.projection.visibleRegion.latLngBounds
            return bounds.toLatLngBounds()
        }

    /**
     * The four corners and the bounds are each converted from Google coordinates to the app's
     * LatLng types.
     */
    override val visibleRegion: com.pelratra.android.core.map.VisibleRegion
        get() {
            val region = map.projection.visibleRegion
            return VisibleRegion(
                region.nearLeft.toLatLng(),
                region.nearRight.toLatLng(),
                region.farLeft.toLatLng(),
                region.farRight.toLatLng(),
                region.latLngBounds.toLatLngBounds()
            )
        }

    override fun addMarker(opts: com.pelratra.android.core.map.MapMarkerOptions): MarkerHandle {
        // Only options from createMarkerOptions pass this check; any other MapMarkerOptions
        // implementation is rejected.
        return if (opts is GoogleMapMarkerOptions) {
            val internalMarker = map.addMarker(opts.original)
            GoogleMapMarker(internalMarker!!)
        } else {
            throw MapImplementationMismatchException()
        }
    }

    override fun addPolygon(opts: com.pelratra.android.core.map.PolygonOptions): RemovableMapObject {
        // Only the points and the stroke color are carried into the Google polygon options.
        val googlePoints = opts.points.map { it.toGoogleMaps() }

        val options = com.google.android.gms.maps.model.PolygonOptions()
            .addAll(googlePoints)
            .strokeColor(opts.strokeColor)

        return GoogleMapPolygon(map.addPolygon(options))
    }

    override fun animateCamera(cameraUpdate: CameraUpdate) {
        // Before getMap has delivered a map, the call is ignored and nothing is thrown.
        if (!isInitialized) return
        if (cameraUpdate is GoogleMapCameraUpdate) {
            log.appendln("animate camera")
            map.animateCamera(cameraUpdate.original)
        } else throw MapImplementationMismatchException()
    }

    override fun createMarkerOptions(): com.pelratra.android.core.map.MapMarkerOptions {
        return GoogleMapMarkerOptions(MarkerOptions())
    }

    override fun createPolygonOptions(): com.pelratra.android.core.map.PolygonOptions {
        return PolygonOptionsImpl()
    }

    override fun debugLog(): Observable<String> {
        return log
    }

    override fun getMap(listener: (MapFacade) -> Unit) {
        (fragment as SupportMapFragment).getMapAsync { googleMap ->
            map = googleMap
            // Google listeners are wired here for each delivered map. The caller's callback runs
            // afterwards, and any exception it throws goes to the crash logger and is not
            // propagated.
            assignInternalListeners()
            doSafe(listener) { it(this) }
        }
    }

    override fun initMapUIWithoutZoom() {
        val settings = map.uiSettings
        settings.isRotateGesturesEnabled = false
        settings.isMyLocationButtonEnabled = false
        settings.isCompassEnabled = false
        settings.isZoomControlsEnabled = false
    }

    override fun initMapUIWithoutZoomAndLayerGroups() {
        initMapUIWithoutZoom()
    }

    /**
     * This has the same guard and type check as animateCamera, but the change is applied at once,
     * without animation.
     */
    override fun moveCamera(cameraUpdate: CameraUpdate) {
        if (!isInitialized) return
        if (cameraUpdate is GoogleMapCameraUpdate) {
            log.appendln("move camera")
            map.moveCamera(cameraUpdate.original)
        } else throw MapImplementationMismatchException()
    }

    override fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    override fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?) {
        moveCancelledListener = listener
    }

    override fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    override fun setOnMapClickListener(listener: MapClickListener?) {
        mapClickListener = listener
    }

    override fun setOnMarkerClickListener(listener: com.pelratra.android.core.map.MarkerClickListener?) {
        mapMarkerClickListener = listener
    }

    override fun setPaddingInPixels(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Padding requested before the map exists is dropped, not stored for later.
        if (!isInitialized) return
        map.setPadding(left, top, right, bottom)
    }

    /**
     * This does nothing outside debug mode or for blank messages. Otherwise it emits the message
     * prefixed with LocalDateTime.now() and a space.
     */
    private fun PublishSubject<String>.appendln(message: String) {
        if (!isDebugMode) return
        if (message.isBlank()) return

        val logTxt = "${LocalDateTime.now()} $message"
        onNext(logTxt)
    }

    private fun assignInternalListeners() {
        map.setOnCameraIdleListener {
            log.appendln("Camera idle")
            doSafe(idleListener) { it.onCameraIdle() }
        }
        map.setOnCameraMoveCanceledListener {
            log.appendln("Camera move cancelled")
            doSafe(moveCancelledListener) { it.onCameraMoveCanceled() }
        }
        // The reason code is converted before doSafe runs, so the IllegalArgumentException for an
        // unknown code is not caught by doSafe.
        map.setOnCameraMoveStartedListener { reason ->
            val cameraMoveReason = getCameraMoveStartedReason(reason)
            log.appendln("Camera move started. Reason: $cameraMoveReason")
            doSafe(moveStartedListener) { it.onCameraMoveStarted(cameraMoveReason) }
        }
        map.setOnMapClickListener { latLng ->
            doSafe(mapClickListener) { it.onMapClick(latLng.toLatLng()) }
        }
        // One inner listener object handles every marker click and reads mapMarkerClickListener at
        // click time.
        map.setOnMarkerClickListener(MarkerClickListener())
    }

    /**
     * The action is skipped when subject is null. Any Exception from the action is sent to the
     * crash logger and swallowed, so a failing listener does not propagate into the Google map
     * callback.
     */
    private fun <T> doSafe(subject: T?, action: (T) -> Unit) {
        subject ?: return
        try {
            action(subject)
        } catch (exception: Exception) {
            KayakLogger.crashlytics(exception)
        }
    }

    private fun getCameraMoveStartedReason(reason: Int): CameraMoveReason {
        // Codes 1, 2 and 3 map to GESTURE, API_ANIMATION and DEVELOPER_ANIMATION; any other value
        // throws IllegalArgumentException.
        return when (reason) {
            1 -> CameraMoveReason.GESTURE
            2 -> CameraMoveReason.API_ANIMATION
            3 -> CameraMoveReason.DEVELOPER_ANIMATION
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * This returns the listener's result, or false when no listener is set or the listener throws;
     * under the GoogleMap API, false lets the map's default marker-click behavior run. Each click
     * wraps the marker in a new GoogleMapMarker.
     */
    private inner class MarkerClickListener : GoogleMap.OnMarkerClickListener {
        override fun onMarkerClick(marker: Marker): Boolean {
            val listener = mapMarkerClickListener
            var handled = false
            if (listener != null) {
                try {
                    handled = listener.onMarkerClick(GoogleMapMarker(marker))
                } catch (exception: Exception) {
                    KayakLogger.crashlytics(exception)
                }
            }
            return handled
        }
    }
}
