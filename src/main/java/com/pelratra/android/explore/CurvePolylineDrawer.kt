/*
 * Draws the link between two map points as a two-layer geodesic polyline with rounded caps: a
 * wider outer line and a narrower inner line, each with its own colour. drawCurve first removes
 * whatever pair it drew before, so this drawer keeps at most one pair on the map. The drawn
 * polylines are kept in a list so that removeCurve can take them off the map later.
 */
package com.pelratra.android.explore

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

class CurvePolylineDrawer(private val polylineInnerColour: Int,
                                       private val polylineInnerWidth: Float,
                                       private val polylineOuterColour: Int,
                                       private val polylineOuterWidth: Float) {
    private val singleCurvePolyLines: MutableList<Polyline> = mutableListOf()

    private fun addCurve(googleMap: GoogleMap, points: List<LatLng>, width: Float, color: Int): Polyline {
        // Setting geodesic to true makes the line follow the great circle between the points
        // instead of a straight line on the map projection, so with only two points it still bends
        // on screen.
        val polylineOptions = PolylineOptions()
                .width(width)
                .color(color)
                .geodesic(true)
                .startCap(RoundCap())
                .endCap(RoundCap())

        points.forEach {
            polylineOptions.add(it)
        }

        return googleMap.addPolyline(polylineOptions)
    }

    fun drawCurve(googleMap: GoogleMap, origin: LatLng, destination: LatLng) {
        val points = listOf(origin, destination)
        // Clearing first stops repeated calls from stacking old pairs on the map.
        removeCurve()
        // Both polylines share the same two points and differ only in width and colour.
        singleCurvePolyLines.add(addCurve(googleMap, points, polylineOuterWidth, polylineOuterColour))
        singleCurvePolyLines.add(addCurve(googleMap, points, polylineInnerWidth, polylineInnerColour))
    }

    fun removeCurve() {
        // Each polyline is taken off the map and then the list is emptied, so a second call does
        // nothing.
        singleCurvePolyLines.forEach { it.remove() }
        singleCurvePolyLines.clear()
    }
}
