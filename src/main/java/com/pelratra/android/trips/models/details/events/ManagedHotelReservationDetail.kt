/*
 * Gson-mapped hotel reservation detail: a reservation reference, a visibility window given as two
 * strings, and a check-in flag.
 */
package com.pelratra.android.trips.models.details.events

import com.google.gson.annotations.SerializedName

data class ManagedHotelReservationDetail(
        @SerializedName("reservationReference") val reservationReference: ReservationReference? = null,
        @SerializedName("manageYourStayVisibleFrom") val visibleFrom: String? = null,
        @SerializedName("manageYourStayVisibleTo") val visibleTo: String? = null,
        @SerializedName("customerCheckedIn") val customerCheckedIn: Boolean? = true)
