/*
 * Names three carousel content kinds: regular, tall and short; values carry no data.
 */
package com.pelratra.android.dynamicunits.network.carousel

enum class CarouselContentType {
    RegularCarouselContent,
    TallCarouselContent,
    ShortCarouselContent
}
