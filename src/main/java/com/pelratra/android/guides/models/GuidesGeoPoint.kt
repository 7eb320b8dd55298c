/*
 * A latitude and longitude as doubles, read from the JSON keys lat and lon.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

data class GuidesGeoPoint(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
)
