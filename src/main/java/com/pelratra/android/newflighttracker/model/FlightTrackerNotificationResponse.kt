/*
 * Reply to both notification calls. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor.
 */
package com.pelratra.android.newflighttracker.model

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationResponse(
        @SerializedName("udid")
        val udid: String = "",
        @SerializedName("flights")
        val flights: List<FlightTrackerNotificationFlight> = listOf()
)
