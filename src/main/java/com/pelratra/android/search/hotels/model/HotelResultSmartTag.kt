/*
 * Holds a smart tag's text label and an icon, which defaults to DEFAULT.
 */
package com.pelratra.android.search.hotels.model

data class HotelResultSmartTag(
    val label: String,
    val icon: SmartTagIcon = SmartTagIcon.DEFAULT,
)
