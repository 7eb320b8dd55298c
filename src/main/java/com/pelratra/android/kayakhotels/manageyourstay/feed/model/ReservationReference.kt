/*
 * Identifies a reservation; confirmationCode is serialized under the JSON key id.
 */
package com.pelratra.android.kayakhotels.manageyourstay.feed.model

import com.google.gson.annotations.SerializedName

data class ReservationReference(
    @SerializedName("type") val type: ReservationType? = null,
    @SerializedName("id") val confirmationCode: String? = null
)
