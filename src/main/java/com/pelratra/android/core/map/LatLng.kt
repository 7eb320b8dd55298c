/*
 * Holds a latitude/longitude pair, measures distances between points through
 * Location.distanceBetween, parcels the pair as two doubles and renders it as
 * degrees-minutes-seconds text. toString calls the shared formatter once for latitude with N/S and
 * once for longitude with E/W.
 */
package com.pelratra.android.core.map

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import java.text.DecimalFormat

data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {
    companion object {
        private const val DIRECTION_NORTH = "N"
        private const val DIRECTION_SOUTH = "S"
        private const val DIRECTION_EAST = "E"
        private const val DIRECTION_WEST = "W"

        private const val THOUSAND = 1000.0
        private const val SIXTY = 60.0

        private val DEGREES_FORMAT = DecimalFormat("00'°'")
        private val MINUTES_FORMAT = DecimalFormat("00''")
        private val SECONDS_FORMAT = DecimalFormat("00'\"'")

        @JvmField val CREATOR: Parcelable.Creator<LatLng> = object : Parcelable.Creator<LatLng> {
            // Reads latitude then longitude, the same order writeToParcel writes them; changing
            // either side alone would swap the coordinates.
            override fun createFromParcel(parcel: Parcel): LatLng {
                return LatLng(parcel.readDouble(), parcel.readDouble())
            }

            override fun newArray(size: Int): Array<LatLng?> {
                return arrayOfNulls(size)
            }
        }
    }

    private fun calculateDistanceInMeters(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Float {
        val results = FloatArray(1)
        // distanceBetween writes the distance in meters into results[0], so the array needs at
        // least one slot.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results)
        return results[0]
    }

    fun distanceInMetersTo(other: LatLng): Float {
        return calculateDistanceInMeters(latitude, longitude, other.latitude, other.longitude)
    }

    // Formats a coordinate as degrees, minutes and seconds followed by its direction
    private fun toUserReadableText(positiveDirection: String, negativeDirection: String, coordinate: Double): String {
        // Zero counts as the positive direction, so the equator prints N and the prime meridian E.
        val direction = if (coordinate >= 0) positiveDirection else negativeDirection
        val absoluteCoordinate = Math.abs(coordinate)
        var degrees = Math.floor(absoluteCoordinate).toInt()

        var floatingRemainder = (absoluteCoordinate - degrees) * SIXTY
        var minutes = Math.floor(floatingRemainder).toInt()
        floatingRemainder = Math.floor((floatingRemainder - minutes) * SIXTY * THOUSAND)
        var seconds = floatingRemainder / THOUSAND
        // Carry when the whole-second rounding would reach 60 seconds or 60 minutes.
        if (Math.rint(seconds) >= SIXTY) {
            // For 0.99999°, minutes come to 59 and seconds to 59.964, which rounds to 60, so the
            // result prints as 01°00'00" instead of 00°59'60".
            seconds = 0.0
            minutes++
        }
        if (minutes >= SIXTY) {
            minutes = 0
            degrees++
        }

        // The patterns print at least two integer digits and no fraction, so seconds appear
        // rounded to whole numbers and degrees above 99 print three digits.
        val degreesForDisplay = DEGREES_FORMAT.format(degrees)
        val minutesForDisplay = MINUTES_FORMAT.format(minutes)
        val secondsForDisplay = SECONDS_FORMAT.format(seconds)

        return degreesForDisplay + minutesForDisplay + secondsForDisplay + direction
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun toString(): String {
        return toUserReadableText(DIRECTION_NORTH, DIRECTION_SOUTH, latitude) + " " + toUserReadableText(DIRECTION_EAST, DIRECTION_WEST, longitude)
    }
}
