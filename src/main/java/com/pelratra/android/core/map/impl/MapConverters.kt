/*
 * Converts coordinates and bounds between the app's map types and Google Maps types in both
 * directions, building bounds from their southwest and northeast corners.
 */
package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds

/**
 * The Google LatLng constructor clamps latitude to -90..90 and wraps longitude into range, so a
 * longitude of 190 becomes -170.
 */
internal fun LatLng.toGoogleMaps(): com.google.android.gms.maps.model.LatLng {
    return com.google.android.gms.maps.model.LatLng(
        latitude,
        longitude
    )
}

internal fun com.google.android.gms.maps.model.LatLng.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

internal fun com.google.android.gms.maps.model.LatLngBounds.toLatLngBounds(): LatLngBounds {
    return LatLngBounds(southwest.toLatLng(), northeast.toLatLng())
}

internal fun LatLngBounds.toGoogleMaps(): com.google.android.gms.maps.model.LatLngBounds {
    return com.google.android.gms.maps.model.LatLngBounds(
        southwest.toGoogleMaps(),
        northeast.toGoogleMaps()
    )
}
