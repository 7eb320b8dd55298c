package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

/**
 * Points of interest grouped by PoiCategory key, each key holding its own list.
 */
data class RoadTripPoiResponse(
    @SerializedName("poiCategories") val poiCategories: Map<PoiCategory, List<RoadTripPoi>>
)
