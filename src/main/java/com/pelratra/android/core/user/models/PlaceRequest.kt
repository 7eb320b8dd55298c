/*
 * Request body describing a place to save.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

/**
 * Name and realDisplayName are var, so callers may change them after construction. The type is
 * sent under "yourPlaceType".
 */
class PlaceRequest(
    @SerializedName("name") var name: String,
    @SerializedName("userRequest") val userRequest: String,
    @SerializedName("realDisplayName") var realDisplayName: String?,
    @SerializedName("cityId") val cityId: Int,
    @SerializedName("locationId") val locationId: String,
    @SerializedName("yourPlaceType") val placeType: PlaceType
)
