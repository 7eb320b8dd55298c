package com.pelratra.android.core.map

import android.os.Parcelable

/**
 * The outline and stroke colour of a polygon to add to a map.
 */
interface PolygonOptions : Parcelable {
    val points: List<LatLng>
    var strokeColor: Int
    fun addPoints(vararg points: LatLng)
}
