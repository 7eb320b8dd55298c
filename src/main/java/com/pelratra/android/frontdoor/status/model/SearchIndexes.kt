package com.pelratra.android.frontdoor.status.model

import com.google.gson.annotations.SerializedName

/**
 * Part of a status polling response.
 */
class SearchIndexes (
    @SerializedName("cars")
    val cars: List<String>? = null,
    @SerializedName("flights")
    val flights: List<String>? = null,
    @SerializedName("hotels")
    val hotels: List<String>? = null,
    @SerializedName("packages")
    val packages: List<String>? = null
)
