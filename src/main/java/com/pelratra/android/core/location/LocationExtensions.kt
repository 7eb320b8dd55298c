package com.pelratra.android.core.location

import android.location.Location
import com.pelratra.android.core.map.LatLng

/** The device location's coordinates as a map position. */
fun Location.toLatLng(): LatLng = LocationConverter.toLatLng(this)
