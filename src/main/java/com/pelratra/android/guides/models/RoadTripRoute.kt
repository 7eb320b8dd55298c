/*
 * Describes a Gson-mapped route whose fields all default to empty or zero.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

data class RoadTripRoute(
    @SerializedName("coordinates") val coordinates: List<GuidesGeoPoint> = emptyList(),
    @SerializedName("distanceInMeters") val distanceInMeters: Double = 0.0,
    @SerializedName("durationInSeconds") val durationInSeconds: Double = 0.0,
    @SerializedName("legInfos") val legsInfo: List<GuideLegInfo> = emptyList(),
) {
    /**
     * Valid only when both distance and duration are nonzero, so a default-built route is invalid.
     */
    fun isValid() = distanceInMeters != 0.0 && durationInSeconds != 0.0
}
