/*
 * Registration body: the device udid plus the flights to register, serialised by Gson.
 */
package com.pelratra.android.newflighttracker.model

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationRequest(
        @SerializedName("udid")
        val udid: String,
        @SerializedName("flights")
        val flights: List<FlightTrackerNotification>
)
