/*
 * Open base model for carousels: an item list and scroll actions, both empty when the JSON omits
 * them.
 */
package com.pelratra.android.dynamicunits.network.carousel

import com.google.gson.annotations.SerializedName
import com.pelratra.android.f1.vestigo.VestigoMarker

open class Carousel(
        @SerializedName("items") val items: List<CarouselItem> = emptyList(),
        @SerializedName("actions") val actions: CarouselScroll = CarouselScroll()) : VestigoMarker
