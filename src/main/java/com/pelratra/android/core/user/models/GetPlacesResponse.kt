/*
 * Gson model for a place list read from the "preferences" JSON key.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class GetPlacesResponse(
    @SerializedName("preferences") val places: List<Place>
)
