package com.pelratra.android.core.map.cluster.algo

import com.pelratra.android.core.map.LatLng
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

/**
 * The geometry that distance-based clustering uses: positions projected onto a spherical
 * Mercator world one unit wide, and the clustering distance at a zoom level. Two items cluster
 * when they are at most [maxDistanceAtZoomDp] density-independent pixels apart on screen.
 */
class DefaultClusterCalculator(private val maxDistanceAtZoomDp: Int = DEFAULT_MAX_DISTANCE_AT_ZOOM_DP) {

    /** Projects a position to world coordinates, x and y both in [0, 1]. */
    fun toPoint(position: LatLng): Point {
        val x = position.longitude / 360.0 + 0.5
        val siny = sin(Math.toRadians(position.latitude)).coerceIn(-MAX_SIN, MAX_SIN)
        val y = 0.5 * ln((1 + siny) / (1 - siny)) / -(2 * PI) + 0.5
        return Point(x, y)
    }

    /**
     * Half the side of the square, in world coordinates, within which items join a cluster at
     * [zoom]. A world is [TILE_SIZE_DP] wide at zoom 0 and doubles with each zoom level.
     */
    fun spanAtZoom(zoom: Float): Double =
        maxDistanceAtZoomDp.toDouble() / 2.0.pow(zoom.toDouble()) / TILE_SIZE_DP / 2.0

    /** The squared distance between two world points. */
    fun distanceSquared(a: Point, b: Point): Double =
        (a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)

    data class Point(val x: Double, val y: Double)

    companion object {
        const val DEFAULT_MAX_DISTANCE_AT_ZOOM_DP = 100
        private const val TILE_SIZE_DP = 256.0
        private const val MAX_SIN = 0.9999
    }
}
