package com.pelratra.android.core.location

import android.location.Location
import g.b.m.b.d0
import g.b.m.b.n

/**
 * A provider for user location info.
 */
interface LocationProvider {
    /**
     * Returns a source of the last good location.
     */
    fun getFastLocation(): n<Location>

    /**
     * Returns a source of the coordinates of the last good location.
     */
    fun getFastLocationCoordinates(): n<Pair<Double, Double>>

    /**
     * Returns a single source of the coordinates of the last good location.
     */
    fun getFastLocationCoordinatesSingle(): d0<Pair<Double, Double>>

    /**
     * Whether location is enabled.
     */
    fun isLocationEnabled(): Boolean

    /**
     * Refresh the last known location.
     */
    fun refreshLocation()

    /**
     * Refresh the last known location only if location was just enabled.
     */
    fun refreshLocationIfJustEnabled()
}
