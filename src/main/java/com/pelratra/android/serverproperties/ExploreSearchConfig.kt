package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The server's default home airport for explore searches.
 */
@Parcelize
data class ExploreSearchConfig(
    @SerializedName("homeAirportCity") val homeAirportCity: String?,
    @SerializedName("homeAirportCode") val homeAirportCode: String?
) : Parcelable
