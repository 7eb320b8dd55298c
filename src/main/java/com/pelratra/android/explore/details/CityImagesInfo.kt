package com.pelratra.android.explore.details

/**
 * Image URL of a city.
 */
data class CityImagesInfo(val cityId: String, val cityImageUrl: String?)
