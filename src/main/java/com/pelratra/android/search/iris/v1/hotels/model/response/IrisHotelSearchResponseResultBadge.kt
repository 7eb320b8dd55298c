/*
 * Holds one badge of a hotel search result as Gson fills it; every property is nullable and
 * defaults to null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.gson.IntegerTypeAdapter

/**
 * strikeThroughPrice goes through IntegerTypeAdapter instead of Gson's default handling, and the
 * keys type and localizedText land in key and title.
 */
data class IrisHotelSearchResponseResultBadge(
    @SerializedName("type") val key: BadgeType? = null,
    @JsonAdapter(IntegerTypeAdapter::class)
    @SerializedName("strikeThroughPrice") val strikeThroughPrice: Int? = null,
    @SerializedName("savings") val savingsPercentage: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("localizedText") val title: String? = null,
    @SerializedName("tooltipTitle") val tooltipTitle: String? = null,
    @SerializedName("tooltipText") val tooltipText: String? = null,
)
