/*
 * Adapts the Naver map SDK to the app's MapFacade interface. getMap has to run first: it hosts the
 * SDK in a MapFragment and, once the SDK map arrives, stores it in map, applies default UI
 * options, registers an internal camera listener and only then hands this facade to the caller.
 * The camera listener turns the SDK's change and idle callbacks into move-started, move-cancelled
 * and idle events for the listeners held in the fields below. Markers and camera updates must come
 * from this implementation's own option and update types, or MapImplementationMismatchException is
 * thrown. Exceptions thrown by app listeners are caught and sent to KayakLogger.crashlytics, and
 * in debug mode timestamped messages are emitted through debugLog.
 */
package com.pelratra.android.core.map.impl

import android.graphics.PointF
import androidx.fragment.app.Fragment
import com.pelratra.android.core.map.CameraMoveReason
import com.pelratra.android.core.map.CameraMoveStartedListener
import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.map.MapClickListener
import com.pelratra.android.core.map.MapFacade
import com.pelratra.android.core.map.MapImplementationMismatchException
import com.pelratra.android.core.map.MarkerClickListener
import com.pelratra.android.core.map.MarkerHandle
import com.pelratra.android.core.map.MapMarkerOptions
import com.pelratra.android.core.map.OnCameraIdleListener
import com.pelratra.android.core.map.OnCameraMoveCanceledListener
import com.pelratra.android.core.map.PolygonOptions
import com.pelratra.android.core.map.RemovableMapObject
import com.pelratra.android.core.map.VisibleRegion
import com.pelratra.android.core.util.KayakLogger
import com.naver.maps.map.NaverMap
import com.naver.maps.map.MapFragment
import com.naver.maps.map.overlay.Marker
import com.naver.maps.map.overlay.PolygonOverlay
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDateTime

class NaverMapImpl(private val isDebugMode: Boolean = false) : MapFacade {

    /**
     * Created on first access; getMap casts it to MapFragment, so it must stay that type.
     */
    override val fragment: Fragment by lazy { MapFragment() }
    private val cameraListener = CameraListener()
    private var markerClickListener: MarkerClickListener? = null
    private var moveStartedListener: CameraMoveStartedListener? = null
    private var idleListener: OnCameraIdleListener? = null
    private var moveCancelledListener: OnCameraMoveCanceledListener? = null
    override val cameraUpdateFactory = NaverMapCameraUpdateFactory
    override val markerIconFactory: NaverMarkerIconFactory = NaverMarkerIconFactory

    /**
     * Assigned only inside getMap's callback; members that read it without checking isInitialized
     * throw UninitializedPropertyAccessException before that.
     */
    lateinit var map: NaverMap

    /**
     * A PublishSubject replays nothing, so subscribers see only messages emitted after they
     * subscribe.
     */
    private val log = PublishSubject.create<String>()

    /**
     * The map is stored before the defaults and internal listeners are applied because both read
     * it, and the caller's listener runs last so it receives an already configured map; an
     * exception it throws is caught by doSafe.
     */
    override fun getMap(listener: (MapFacade) -> Unit) {
        (fragment as MapFragment).getMapAsync { naverMap ->
            map = naverMap
            setDefaultOptions()
            assignInternalListeners()
            doSafe(listener) { safeListener ->
                safeListener(this)
            }
        }
    }

    private fun setDefaultOptions() {
        map.uiSettings.apply {
            setZoomControlEnabled(true)
            setCompassEnabled(true)
            setIndoorLevelPickerEnabled(false)
            setLocationButtonEnabled(false)
        }
        map.setNightModeEnabled(false)
    }

    private fun assignInternalListeners() {
        map.apply {
            addOnCameraChangeListener(cameraListener)
            addOnCameraIdleListener(cameraListener)
        }
    }

    /**
     * lastReason holds the reason of the movement in progress, and null means the camera is idle.
     * Example: changes with reasons -1, -1, 0 and then idle give started(GESTURE), nothing for the
     * repeated -1, cancelled followed by started(DEVELOPER_ANIMATION) for the 0, and then idle.
     */
    private inner class CameraListener : NaverMap.OnCameraChangeListener, NaverMap.OnCameraIdleListener {
        private var lastReason: Int? = null

        override fun onCameraChange(reason: Int, animated: Boolean) {
            if (lastReason != reason) {
                // A different reason while a movement is already running is reported as a cancel
                // of that movement before the new start.
                if (lastReason != null) {
                    log.appendln("Camera move cancelled")
                    doSafe(moveCancelledListener) { safeListener -> safeListener.onCameraMoveCanceled() }
                }
                lastReason = reason
                // Maps the SDK's reason code to the shared camera move reason
                val cameraMoveReason = when (reason) {
                    -1 -> CameraMoveReason.GESTURE
                    0 -> CameraMoveReason.DEVELOPER_ANIMATION
                    else -> CameraMoveReason.API_ANIMATION
                }
                log.appendln("Camera move started. Reason: $cameraMoveReason ($animated)")
                doSafe(moveStartedListener) { safeListener -> safeListener.onCameraMoveStarted(cameraMoveReason) }
            }
        }

        override fun onCameraIdle() {
            // Clearing the reason makes the next change a fresh start rather than a cancel.
            lastReason = null
            log.appendln("Camera idle")
            doSafe(idleListener) { safeListener -> safeListener.onCameraIdle() }
        }
    }

    /**
     * opts must come from createMarkerOptions. Its icon, when present, must be a
     * NaverMapMarkerIcon, or the cast throws ClassCastException, and its position must be
     * non-null, or the !! throws. zIndex is truncated to an Int, and the marker is shown on the
     * map at once.
     */
    override fun addMarker(opts: MapMarkerOptions): MarkerHandle {
        if (opts !is NaverMarkerOptions)
            throw MapImplementationMismatchException()

        val marker = Marker().apply {
            alpha = opts.alpha
            anchor = PointF(opts.anchorU, opts.anchorV)
            opts.icon?.let { icon = (it as NaverMapMarkerIcon).original }
            position = opts.position!!.toNaver()
            zIndex = opts.zIndex.toInt()
            setMap(this@NaverMapImpl.map)
        }
        val markerHandle = NaverMarker(marker, opts.snippet, opts.title)
        marker.apply {
            // markerClickListener is read at click time, so a listener set later also applies to
            // markers that already exist. If the listener throws, the click is reported as not
            // consumed.
            setOnClickListener {
                var consumed = false
                try {
                    consumed = markerClickListener?.onMarkerClick(markerHandle) ?: false
                } catch (e: Exception) {
                    KayakLogger.crashlytics(e)
                }
                consumed
            }
        }
        return markerHandle
    }

    /**
     * Every point is converted to a Naver coordinate, and the outline width is fixed by
     * POLYGON_OUTLINE_WIDTH whatever the options say.
     */
    override fun addPolygon(opts: PolygonOptions): RemovableMapObject {
        val naverPolygon = PolygonOverlay()
        val coords = opts.points.map { it.toNaver() }
        naverPolygon.apply {
            setCoords(coords)
            outlineColor = opts.strokeColor
            outlineWidth = POLYGON_OUTLINE_WIDTH
            color = 0 //transparent
            setMap(this@NaverMapImpl.map)
        }

        return NaverPolygon(naverPolygon)
    }

    override fun moveCamera(cameraUpdate: CameraUpdate) {
        // Calls made before the map is ready are silently dropped, and because this check comes
        // first, a mismatched update is not reported either.
        if (!isInitialized) return
        if (cameraUpdate !is NaverMapCameraUpdate) throw MapImplementationMismatchException()
        log.appendln("move camera")
        map.moveCamera(cameraUpdate.original)
    }

    override fun animateCamera(cameraUpdate: CameraUpdate) {
        if (!isInitialized) return
        if (cameraUpdate !is NaverMapCameraUpdate) throw MapImplementationMismatchException()
        log.appendln("animate camera")
        // Wraps the update in an eased animation lasting DEFAULT_ANIMATION_DURATION_MS before
        // moving the camera.
        val animatedUpdate = cameraUpdate.original.animate(com.naver.maps.map.CameraAnimation.Easing, DEFAULT_ANIMATION_DURATION_MS)
        map.moveCamera(animatedUpdate)
    }

    /**
     * True once getMap's callback has stored the SDK map.
     */
    override val isInitialized get() = ::map.isInitialized

    override fun setOnCameraMoveStartedListener(listener: CameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    override fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    override fun setOnCameraMoveCanceledListener(listener: OnCameraMoveCanceledListener?) {
        moveCancelledListener = listener
    }

    /**
     * A new wrapper around the SDK's current camera position is built on every read.
     */
    override val cameraPosition: CameraPosition
        get() = NaverMapCameraPosition(map.cameraPosition)

    override var isIndoorEnabled: Boolean
        get() = map.isIndoorEnabled
        set(value) {
            map.setIndoorEnabled(value)
        }

    override fun setOnMarkerClickListener(listener: MarkerClickListener?) {
        markerClickListener = listener
    }

    /**
     * Returns the padded bounds from addPaddingToProjection rather than the SDK projection object.
     */
    override val projection
        get() = addPaddingToProjection()

    /**
     * Two corners are built by mixing coordinates: the southwest latitude with the northeast
     * longitude gives the south-east corner, and the northeast latitude with the southwest
     * longitude gives the north-west corner.
     */
    override val visibleRegion
        get(): VisibleRegion {
            val bounds = addPaddingToProjection()
            return VisibleRegion(
                com.pelratra.android.core.map.LatLng(bounds.southwest.latitude, bounds.northeast.longitude),
                bounds.southwest,
                bounds.northeast,
                com.pelratra.android.core.map.LatLng(bounds.northeast.latitude, bounds.southwest.longitude),
                bounds
            )
        }

    override fun createMarkerOptions(): NaverMarkerOptions = NaverMarkerOptions()

    override fun createPolygonOptions(): PolygonOptions = PolygonOptionsImpl()

    override fun initMapUIWithoutZoom() {
        map.uiSettings.apply {
            setTiltGesturesEnabled(false)
            setRotateGesturesEnabled(false)
            setCompassEnabled(false)
            setZoomControlEnabled(false)
        }
    }

    /**
     * Switches to the Navi map type and turns off every UI control and gesture listed, including
     * scrolling and zooming, so the user cannot move the map; the six named layer groups are
     * hidden.
     */
    override fun initMapUIWithoutZoomAndLayerGroups() {
        map.setMapType(NaverMap.MapType.Navi)
        map.uiSettings.apply {
            setTiltGesturesEnabled(false)
            setRotateGesturesEnabled(false)
            setCompassEnabled(false)
            setZoomControlEnabled(false)
            setIndoorLevelPickerEnabled(false)
            setScaleBarEnabled(false)
            setScrollGesturesEnabled(false)
            setZoomGesturesEnabled(false)
        }
        map.setLayerGroupEnabled("bike", false)
        map.setLayerGroupEnabled("building", false)
        map.setLayerGroupEnabled("landparcel", false)
        map.setLayerGroupEnabled("mountain", false)
        map.setLayerGroupEnabled("ctt", false)
        map.setLayerGroupEnabled("transit", false)
    }

    /**
     * The screen point is ignored and only the coordinate is passed on. This method reads map
     * without an isInitialized check.
     */
    override fun setOnMapClickListener(listener: MapClickListener?) {
        if (listener == null) {
            map.setOnMapClickListener(null)
        } else {
            map.setOnMapClickListener { pointF, latLng ->
                try {
                    listener.onMapClick(latLng.toKayak())
                } catch (e: Exception) {
                    KayakLogger.crashlytics(e)
                }
            }
        }
    }

    override fun setPaddingInPixels(left: Int, top: Int, right: Int, bottom: Int) {
        if (!isInitialized) return
        map.setContentPadding(left, top, right, bottom)
    }

    override fun debugLog(): io.reactivex.rxjava3.core.Observable<String> = log

    /**
     * A null subject skips the action. Exceptions are reported instead of propagating, while
     * Errors still propagate.
     */
    private fun <T : Any> doSafe(subject: T?, action: (T) -> Unit) {
        if (subject != null)
            try {
                action(subject)
            } catch (e: Exception) {
                KayakLogger.crashlytics(e)
            }
    }

    /**
     * Drops every message when not in debug mode, and drops blank messages always; others are
     * prefixed with the current local time.
     */
    private fun PublishSubject<String>.appendln(message: String) {
        if (!isDebugMode || message.isBlank()) return
        onNext("${LocalDateTime.now()} $message")
    }

    /**
     * A Boolean is never null here, so the action always runs; doSafe only catches failures, such
     * as calling this before the map exists. Enabling dark mode also switches to the Navi map
     * type, and disabling it switches back to Basic.
     */
    fun setDarkMode(isDarkMode: Boolean) {
        doSafe(isDarkMode) { darkModeEnabled ->
            map.setNightModeEnabled(darkModeEnabled)
            map.setMapType(if (darkModeEnabled) NaverMap.MapType.Navi else NaverMap.MapType.Basic)
        }
    }

    /**
     * Moves the corners of the covering bounds inward by the content padding on screen, then
     * converts them back to coordinates. Screen y grows downward, so top padding is added to the
     * northeast y and bottom padding is subtracted from the southwest y. Example: northeast at
     * (1080, 0) with right padding 20 and top padding 100 becomes (1060, 100). The padding array
     * is read in the left, top, right, bottom order used by setContentPadding.
     */
    private fun addPaddingToProjection(): LatLngBounds {
        val padding = map.contentPadding
        val leftPadding = padding[0]
        val topPadding = padding[1]
        val rightPadding = padding[2]
        val bottomPadding = padding[3]

        val bounds = map.coveringBounds
        val paddedProjection = map.projection
        val northeast = paddedProjection.toScreenLocation(bounds.northEast)
        val southwest = paddedProjection.toScreenLocation(bounds.southWest)

        val northeastWithPaddingOnScreen = PointF(
            northeast.x - rightPadding,
            northeast.y + topPadding
        )

        val southwestWithPaddingOnScreen = PointF(
            southwest.x + leftPadding,
            southwest.y - bottomPadding
        )

        val northeastWithPadding = paddedProjection.fromScreenLocation(northeastWithPaddingOnScreen)
        val southwestWithPadding = paddedProjection.fromScreenLocation(southwestWithPaddingOnScreen)

        return LatLngBounds(
            southwestWithPadding.toKayak(),
            northeastWithPadding.toKayak()
        )
    }

    companion object {
        private const val POLYGON_OUTLINE_WIDTH = 10

        private const val DEFAULT_ANIMATION_DURATION_MS = 500L
    }
}
