/*
 * Gson maps the JSON weather object into weather, which stays null when it is missing.
 */
package com.pelratra.android.explore.details

import com.google.gson.annotations.SerializedName

data class WeatherResponse(@SerializedName("weather") val weather: WeatherDetails? = null)
