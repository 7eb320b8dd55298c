package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Whether the car search form asks for the driver's age, and the young and old driver age bounds.
 */
@Parcelize
data class CarSearchConfig(
    @SerializedName("showDriverAgeInput") val isShowDriverAgeInput: Boolean,
    @SerializedName("minYoungDriverAge") val minYoungDriverAge: Int,
    @SerializedName("maxYoungDriverAge") val maxYoungDriverAge: Int,
    @SerializedName("minOldDriverAge") val minOldDriverAge: Int,
    @SerializedName("maxOldDriverAge") val maxOldDriverAge: Int
) : Parcelable
