/*
 * Describes a search place by its place ID, its city's place ID and a localized name, each
 * optional and null by default.
 */
package com.pelratra.android.frontdoor.searchform

import com.google.gson.annotations.SerializedName

data class SearchLocationInfo(
    @SerializedName("placeId") val placeId: String? = null,
    @SerializedName("cityPlaceId") val cityPlaceId: String? = null,
    @SerializedName("localizedName") val localizedName: String? = null
)
