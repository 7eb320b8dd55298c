/*
 * Gson model of the styling map response; a missing field leaves the map null.
 */
package com.pelratra.android.streamingsearch.service.provider

import com.google.gson.annotations.SerializedName

data class ProviderStylingResponse(@SerializedName("stylingScriptMap") val stylingScriptMap: Map<String, String>? = null)
