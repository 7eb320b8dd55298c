/*
 * Builds CameraUpdate values by converting the app's map types to Naver types, calling Naver's
 * CameraUpdate factories and wrapping each result in NaverMapCameraUpdate. Zoom levels from
 * callers are lowered by one before they reach Naver.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.CameraPosition
import com.pelratra.android.core.map.CameraUpdate
import com.pelratra.android.core.map.CameraUpdateFactory
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.naver.maps.map.CameraUpdate as NaverCameraUpdate
import com.naver.maps.map.CameraUpdateParams
import kotlin.math.max

/**
 * Naver Map없이 [CameraUpdate]를 만드는 Factory 클래스를 제공합니다.
 */
object NaverMapCameraUpdateFactory : CameraUpdateFactory {
    override fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate {
        // A position already backed by Naver is passed through as it is, so its zoom is not
        // shifted.
        if (cameraPosition is NaverMapCameraPosition) {
            return NaverMapCameraUpdate(NaverCameraUpdate.toCameraPosition(cameraPosition.original))
        }
        // Other positions are rebuilt field by field. Zoom 15 becomes 14, and unlike newLatLngZoom
        // the result is not clamped at zero.
        return NaverCameraUpdate.withParams(
            CameraUpdateParams()
                .zoomTo(cameraPosition.zoom.toDouble() - 1)
                .tiltTo(cameraPosition.tilt)
                .rotateTo(cameraPosition.bearing)
                .scrollTo(cameraPosition.target.toNaver())
        ).let(::NaverMapCameraUpdate)
    }

    override fun newLatLng(latLng: LatLng): CameraUpdate {
        return NaverCameraUpdate.scrollTo(latLng.toNaver()).let(::NaverMapCameraUpdate)
    }

    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        return NaverCameraUpdate.fitBounds(bounds.toNaver(), padding).let(::NaverMapCameraUpdate)
    }

    override fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate {
        // Zoom is lowered by one and clamped at zero: 12 becomes 11, and 0.5 becomes 0.0.
        return NaverCameraUpdate.scrollAndZoomTo(latLng.toNaver(), max(zoom.toDouble() - 1.0, 0.0)).let(::NaverMapCameraUpdate)
    }
}
