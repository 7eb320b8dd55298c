package com.pelratra.android.core.map.projection

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.cluster.algo.DefaultClusterCalculator.Point
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.sin

class WorldProjection(
        /** The width of the square-shaped world map in units.  */
        private val worldWidth: Double) {

    /** Converts [LatLng] to a non-normalised point suitable to be used by [toLatLng].  */
    fun toPoint(latLng: LatLng): Point {
        // Longitude -180..180 maps to 0..1 before scaling, so 0° lands at 0.5.
        val x: Double = latLng.longitude / 360 + 0.5
        val siny: Double = sin(Math.toRadians(latLng.latitude))
        // Mercator y: the equator gives 0.5 and north gives smaller values. At latitude ±90 siny
        // is ±1 and y becomes infinite.
        val y: Double = ln((1 + siny) / (1 - siny)) * 0.5 / -(2 * Math.PI) + 0.5
        return Point(x * worldWidth, y * worldWidth)
    }

    /** Converts this point suitably projected by [toPoint] to a [LatLng].  */
    fun toLatLng(point: Point): LatLng {
        val x: Double = (point.x / worldWidth - 0.5) * 360
        val y: Double = -(0.5 - point.y / worldWidth)
        // This inverts toPoint: y/worldWidth = 0.5 gives exp(0) = 1, atan = π/4, and so latitude
        // 0.
        val lat: Double = 90 - Math.toDegrees(2 * atan(exp(y * 2 * Math.PI)))
        return LatLng(lat, x)
    }
}
