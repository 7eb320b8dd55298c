/*
 * Holds locale settings parsed by Gson, with every field defaulting to an empty string or false.
 */
package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

data class GeoIpSettings(
        @SerializedName("bestMatchLocale") val bestMatchLocale: String = "",
        @SerializedName("isLocaleMatchingSupported") val isLocaleMatchingSupported: Boolean = false,
        @SerializedName("locale") val locale: String = "") {
    /**
     * Lists all three fields under the label GeoIPSettings rather than the class's exact name.
     */
    override fun toString(): String {
        return "GeoIPSettings(bestMatchLocale=$bestMatchLocale, isLocaleMatchingSupported=$isLocaleMatchingSupported, locale=$locale)"
    }
}
