package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Hotel search limits set by the server; null when the server sets none.
 */
@Parcelize
data class HotelSearchConfig(
    @SerializedName("maxGuestsPerRoom") val maxGuestsPerRoom: Int?
) : Parcelable
