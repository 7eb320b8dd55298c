package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.f1.styles.ColorScheme

/**
 * One image URL per colour scheme; DynamicStyles picks the one for the current scheme. A missing
 * "urls" key gives an empty map.
 */
class ImageUrls(
    @SerializedName("urls") val urls: Map<ColorScheme, IrisUrl> = emptyMap()
)
