/*
 * Reservation reference kinds; Gson reads the JSON value confirmationCode as CONFIRMATION_CODE.
 */
package com.pelratra.android.trips.models.details.events

import com.google.gson.annotations.SerializedName

enum class ReservationReferenceType {
    @SerializedName("confirmationCode")
    CONFIRMATION_CODE
}
