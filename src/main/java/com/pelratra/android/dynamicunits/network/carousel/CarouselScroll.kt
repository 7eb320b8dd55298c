/*
 * Holds the optional link action for a carousel's initial scroll; it stays null when absent.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.action.LinkAction

class CarouselScroll(
        @SerializedName("initialScroll") val initialScroll: LinkAction? = null
)
