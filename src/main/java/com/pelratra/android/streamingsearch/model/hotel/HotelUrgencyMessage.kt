package com.pelratra.android.streamingsearch.model.hotel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A pop-up message of a stay's details answer (for example how many people look at the stay):
 * shown as a toast after displayDelayMilliseconds, for displayDurationMilliseconds. Only the
 * "INFO" type is shown.
 */
@Parcelize
data class HotelUrgencyMessage(
    @SerializedName("type") val type: String = "",
    @SerializedName("message") val message: String? = null,
    @SerializedName("displayDelayMilliseconds") val displayDelayMilliseconds: Long = 0,
    @SerializedName("displayDurationMilliseconds") val displayDurationMilliseconds: Long = 0,
) : Parcelable
