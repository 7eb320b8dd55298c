/*
 * Star rating data: a count and whether to draw circles; absent keys give 0 and false.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName

class Stars(
        @SerializedName("useCircles") val useCircles: Boolean = false,
        @SerializedName("numberOfStars") val numberOfStars: Int = 0
)
