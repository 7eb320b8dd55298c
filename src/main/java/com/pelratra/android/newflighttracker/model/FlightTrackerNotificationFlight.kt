/*
 * Result for one tracker id in a notification reply; error is nullable, so it can be absent.
 */
package com.pelratra.android.newflighttracker.model

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationFlight(
        @SerializedName("flightTrackerId")
        val flightTrackerId: String,
        @SerializedName("error")
        val error: FlightTrackerNotificationError?
)
