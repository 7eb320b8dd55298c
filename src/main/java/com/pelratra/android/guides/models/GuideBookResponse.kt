/*
 * Gson maps the JSON keys nearMe, promoted and nearbyRoadTrips onto three lists, each left null
 * when its key is absent.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

data class GuideBookResponse(
    @SerializedName("nearMe")
    val nearMe: List<GuideBookCollection>? = null,
    @SerializedName("promoted")
    val promoted: List<GuideBookCollection>? = null,
    @SerializedName("nearbyRoadTrips")
    val nearbyRoadTrips: List<Guide>? = null
)
