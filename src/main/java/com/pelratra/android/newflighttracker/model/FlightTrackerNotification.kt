/*
 * One flight entry in a notification registration body. Gson writes each property under the JSON
 * key given in its annotation. toNotificationModel builds it from a FlightTrackerResponse, with
 * startDate and endDate as LocalDateTime text.
 */
package com.pelratra.android.newflighttracker.model

import com.google.gson.annotations.SerializedName

data class FlightTrackerNotification(
        @SerializedName("identifier")
        val identifier: FlightTrackerNotificationIdentifier,
        @SerializedName("endDate")
        val endDate: String,
        @SerializedName("startDate")
        val startDate: String,
        @SerializedName("airlineCode")
        val airlineCode: String,
        @SerializedName("flightNumber")
        val flightNumber: String,
        @SerializedName("originAirportCode")
        val originAirportCode: String,
        @SerializedName("arrivalAirportCode")
        val arrivalAirportCode: String
)
