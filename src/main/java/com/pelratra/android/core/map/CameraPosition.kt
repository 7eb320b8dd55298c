package com.pelratra.android.core.map

import android.os.Parcelable

/**
 * Where a map camera looks: the centre, the zoom level, and the bearing and tilt in degrees. Each
 * map implementation wraps its own position type.
 */
interface CameraPosition : Parcelable {
    val target: LatLng
    val zoom: Double
    val bearing: Double
    val tilt: Double
}
