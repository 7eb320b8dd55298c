/*
 * Accumulates points one at a time into LatLngBounds, growing longitude on the nearer side as
 * LatLngBounds.including does. include returns the builder for chaining, and build needs at least
 * one prior include.
 */
package com.pelratra.android.core.map

// Builds LatLngBounds from included points, allowing bounds that cross the antimeridian.
class LatLngBoundsBuilder {
    private var south = Double.POSITIVE_INFINITY
    private var north = Double.NEGATIVE_INFINITY
    /**
     * NaN marks that no point has been included yet; the infinite latitude starts yield to the
     * first point's latitude.
     */
    private var west = Double.NaN
    private var east = Double.NaN

    fun build(): LatLngBounds {
        if (west.isNaN()) {
            throw IllegalStateException("no included points")
        }
        return LatLngBounds(LatLng(south, west), LatLng(north, east))
    }

    fun include(newLatLng: LatLng): LatLngBoundsBuilder {
        south = Math.min(south, newLatLng.latitude)
        north = Math.max(north, newLatLng.latitude)

        val newPointLongitude = newLatLng.longitude
        if (west.isNaN()) {
            west = newPointLongitude
            east = newPointLongitude
        } else {
            val isLongitudeWithinBounds = if (west <= east) {
                // Same half-open test as LatLngBounds; a point equal to the west edge counts as
                // outside but has distance 0, so west stays unchanged.
                newPointLongitude > west && newPointLongitude <= east
            } else {
                newPointLongitude > west || newPointLongitude <= east
            }
            if (!isLongitudeWithinBounds) {
                if (LongitudeMath.distance(west, newPointLongitude) < LongitudeMath.distance(newPointLongitude, east)) {
                    west = newPointLongitude
                } else {
                    east = newPointLongitude
                }
            }
        }
        return this
    }
}
