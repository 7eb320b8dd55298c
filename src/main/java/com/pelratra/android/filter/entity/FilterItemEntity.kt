package com.pelratra.android.filter.entity

import com.google.gson.annotations.SerializedName

// FilterItemEntity's represent the fields for each item on a list within a filter.
data class FilterItemEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("checked") val checked: String? = null,
    @SerializedName("unchecked") val unchecked: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("displayValue") val displayName: String? = null,
    @SerializedName("selected") val selected: Boolean? = null,
    @SerializedName("defaultValue") val defaultValue: Boolean? = null,
    @SerializedName("disabled") val disabled: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("multi") val multi: Boolean? = null,
)
