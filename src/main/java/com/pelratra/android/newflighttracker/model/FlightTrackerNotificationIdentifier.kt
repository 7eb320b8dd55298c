/*
 * Holds the tracker id so that it is written as a nested "identifier" object.
 */
package com.pelratra.android.newflighttracker.model

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationIdentifier(
        @SerializedName("flightTrackerId")
        val flightTrackerId: String
)
