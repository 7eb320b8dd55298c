package com.pelratra.android.streamingsearch.model.car

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The "search by car type" part of a car poll response: the carousel title and, for each car type,
 * how many results it has and its lowest price.
 */
@Parcelize
data class CarTypeSearchResults(
    @SerializedName("carouselTitle")
    val carouselTitle: String? = null,
    @SerializedName("carTypeResults")
    val carTypeResults: List<CarTypeInfo>? = null
) : Parcelable
