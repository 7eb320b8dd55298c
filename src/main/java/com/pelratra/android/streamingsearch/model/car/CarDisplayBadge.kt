package com.pelratra.android.streamingsearch.model.car

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A badge the server puts on a car result (a great deal, free cancellation, ...).
 */
@Parcelize
data class CarDisplayBadge(
    @SerializedName("badgeType")
    val badgeType: CarHighlight? = null
) : Parcelable
