/*
 * Pairs a name with optional image URLs; a missing name defaults to empty text.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.dynamicunits.network.model.ImageUrls

class NamedImage(
        @SerializedName("name") val name: String = "",
        @SerializedName("image") val image: ImageUrls? = null
)
