package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A car class that the server offers as a filter.
 */
@Parcelize
data class CarClassType(
    @SerializedName("filterKey") val filterKey: String,
    @SerializedName("title") val title: String,
    @SerializedName("imageUrl") val imagePath: String?
) : Parcelable
