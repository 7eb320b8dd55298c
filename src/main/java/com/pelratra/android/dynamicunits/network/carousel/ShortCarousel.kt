/*
 * Subclass of Carousel that adds no fields, so it parses the same keys.
 */
package com.pelratra.android.dynamicunits.network.carousel

class ShortCarousel : Carousel()
