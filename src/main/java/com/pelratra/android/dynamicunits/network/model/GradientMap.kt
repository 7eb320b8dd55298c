package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.styles.ColorScheme

/**
 * A background gradient per colour scheme. The angle is in degrees; each stop is a colour string
 * (as Color.parseColor reads it) at a position from 0 to 1.
 */
class GradientMap(
    @SerializedName("specificationMap") val specificationMap: Map<ColorScheme, Specification>? = null
) {

    class Specification(
        @SerializedName("angle") val angle: Double = 0.0,
        @SerializedName("stops") val stops: List<Stop> = emptyList()
    )

    class Stop(
        @SerializedName("color") val color: String = "",
        @SerializedName("position") val position: Double = 0.0
    )
}
