/*
 * Error code and description that Gson reads for a single flight in a notification reply.
 */
package com.pelratra.android.newflighttracker.model

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotificationError(
        @SerializedName("code")
        val code: String,
        @SerializedName("description")
        val description: String
)
