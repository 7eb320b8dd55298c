/*
 * Weather data that Gson reads from four JSON keys. Precipitation values are Doubles, the three
 * temperature series are Ints, and each list is nullable.
 */
package com.pelratra.android.explore.details

import com.google.gson.annotations.SerializedName

data class WeatherDetails(@SerializedName("precipitation") val precipitation: List<Double>? = null,
                          @SerializedName("temperatureAverages") val temperatureAverages: List<Int>? = null,
                          @SerializedName("temperatureHighs") val temperatureHighs: List<Int>? = null,
                          @SerializedName("temperatureLows") val temperatureLows: List<Int>? = null)
