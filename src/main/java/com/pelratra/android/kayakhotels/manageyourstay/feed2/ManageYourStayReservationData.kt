/*
 * Gson model holding the reservation reference, which defaults to an empty ReservationReference()
 * when built in Kotlin without an argument.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed2

import com.google.gson.annotations.SerializedName
import com.pelratra.android.kayakhotels.manageyourstay.feed.model.ReservationReference

data class ManageYourStayReservationData(
        @SerializedName("reservationReference")
        val reservationReference: ReservationReference = ReservationReference()
)
