/*
 * Gson-mapped reservation reference: an optional type tag plus an optional identifier string.
 */
package com.pelratra.android.trips.models.details.events

import com.google.gson.annotations.SerializedName

data class ReservationReference(
        @SerializedName("type") val type: ReservationReferenceType? = null,
        @SerializedName("id") val id: String? = null)
