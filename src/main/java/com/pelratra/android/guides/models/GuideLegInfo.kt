/*
 * One leg of a route, keyed by a place entry id, with the distance in meters and the duration in
 * seconds to the next place, both as doubles.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

data class GuideLegInfo(
    @SerializedName("placeEntryId")
    val placeEntryId: String,

    @SerializedName("distanceToNextPlaceInMeters")
    val distanceToNextPlaceInMeters: Double,

    @SerializedName("durationToNextPlaceInSeconds")
    val durationToNextPlaceInSeconds: Double
)
