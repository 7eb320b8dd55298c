package com.pelratra.android.core.location

import android.location.Location
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

/**
 * A provider for user location info.
 */
interface LocationProvider {
    /**
     * Returns a source of the last good location.
     */
    fun getFastLocation(): Maybe<Location>

    /**
     * Returns a source of the coordinates of the last good location.
     */
    fun getFastLocationCoordinates(): Maybe<Pair<Double, Double>>

    /**
     * Returns a single source of the coordinates of the last good location.
     */
    fun getFastLocationCoordinatesSingle(): Single<Pair<Double, Double>>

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
