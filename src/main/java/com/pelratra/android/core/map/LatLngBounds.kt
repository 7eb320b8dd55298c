/*
 * Models a latitude/longitude area by its southwest and northeast corners, where a west longitude
 * greater than the east one means the area wraps across the antimeridian. Containment, center and
 * including all follow that wrap rule, while the size getters measure through the center with
 * LatLng.distanceInMetersTo. Bounds parcel as the two corners in order, reusing LatLng's format.
 */
package com.pelratra.android.core.map

import android.os.Parcel
import android.os.Parcelable

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) : Parcelable {
    companion object {
        /**
         * Approximate meters per degree of latitude, used to turn a north-south distance back into
         * degrees.
         */
        private const val ONE_LATITUDE_DEGREE_IN_METERS = 111000f

        @JvmField val CREATOR: Parcelable.Creator<LatLngBounds> = object : Parcelable.Creator<LatLngBounds> {
            override fun createFromParcel(parcel: Parcel): LatLngBounds {
                return LatLngBounds(LatLng.CREATOR.createFromParcel(parcel), LatLng.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<LatLngBounds?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Handles bounds that cross the antimeridian (west > east)
    private fun isLongitudeWithinBounds(longitude: Double): Boolean {
        return if (southwest.longitude <= northeast.longitude) {
            // Lower edges are exclusive and upper edges inclusive, so a point exactly on the west
            // edge counts as outside.
            longitude > southwest.longitude && longitude <= northeast.longitude
        } else {
            longitude > southwest.longitude || longitude <= northeast.longitude
        }
    }

    private fun isLatitudeWithinBounds(latitude: Double): Boolean {
        // Same half-open rule: a point at exactly the south latitude is outside.
        return latitude > southwest.latitude && latitude <= northeast.latitude
    }

    fun isWithinBounds(latLng: LatLng): Boolean {
        return isLatitudeWithinBounds(latLng.latitude) && isLongitudeWithinBounds(latLng.longitude)
    }

    val center: LatLng
        get() {
            val latitude = (southwest.latitude + northeast.latitude) / 2.0
            var east = northeast.longitude
            val west = southwest.longitude
            if (west > east) {
                // For west 170 and east -170, east becomes 190 and the center longitude is 180;
                // the result is not wrapped back into -180..180.
                east += 360.0
            }
            return LatLng(latitude, (east + west) / 2.0)
        }

    val smallerRadiusInMeters: Double
        get() {
            val northPoint = LatLng(northeast.latitude, center.longitude)
            val eastPoint = LatLng(center.latitude, northeast.longitude)
            val northRadius = center.distanceInMetersTo(northPoint)
            val eastRadius = center.distanceInMetersTo(eastPoint)
            // Takes the shorter of the north and east half-extents measured from the center.
            return Math.min(northRadius.toDouble(), eastRadius.toDouble())
        }

    val verticalSizeInDegrees: Double
        get() {
            val south = LatLng(southwest.latitude, center.longitude)
            val north = LatLng(northeast.latitude, center.longitude)
            return north.distanceInMetersTo(south).toDouble() / ONE_LATITUDE_DEGREE_IN_METERS
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        southwest.writeToParcel(parcel, flags)
        northeast.writeToParcel(parcel, flags)
    }

    fun including(newLatLng: LatLng): LatLngBounds {
        // We're confident in including points in latitude.
        val south = Math.min(southwest.latitude, newLatLng.latitude)
        val north = Math.max(northeast.latitude, newLatLng.latitude)

        // Extend longitude on whichever side is nearer to the new point
        var west = southwest.longitude
        var east = northeast.longitude
        val newPointLongitude = newLatLng.longitude
        if (!isLongitudeWithinBounds(newPointLongitude)) {
            // distance(west, new) is how far east the new point lies from the west edge's far
            // side, distance(new, east) how far it lies past the east edge. For bounds 10..20, a
            // new point at 5 gives 5 versus 345, so west becomes 5; a point at 25 gives 345 versus
            // 5, so east becomes 25. Ties extend east.
            if (LongitudeMath.distance(west, newPointLongitude) < LongitudeMath.distance(newPointLongitude, east)) {
                west = newPointLongitude
            } else {
                east = newPointLongitude
            }
        }

        return LatLngBounds(LatLng(south, west), LatLng(north, east))
    }
}
