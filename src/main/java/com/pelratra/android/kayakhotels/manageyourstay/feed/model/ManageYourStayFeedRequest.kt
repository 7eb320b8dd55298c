/*
 * Defines the feed request body: client features plus the reservation to look up, with both
 * defaulting to empty objects.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed.model

import com.google.gson.annotations.SerializedName

data class ManageYourStayFeedRequest(
    @SerializedName("features") val features: ClientFeatures = ClientFeatures(),
    @SerializedName("reservationReference") val reservationReference: ReservationReference = ReservationReference()
)
