package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject
import java.util.Locale

data class DeviceLocaleTrackingData(
        val country: String,
        val language: String) {

    /**
     * @return Object with the format as such:
     *
     * <pre>
     * {
     *   "country": <String>, // Country of user session (uppercase)
     *   "language": <String> // Language of user session (uppercase)
     * }
     * </pre>
     */
    fun toJson(): JSONObject = JSONObject().apply {
        // Case mapping follows the device's default locale; "us" becomes "US", so callers may pass
        // either case.
        put(PROP_COUNTRY, country.uppercase(Locale.getDefault()))
        put(PROP_LANGUAGE, language.uppercase(Locale.getDefault()))
    }

    companion object {

        private const val PROP_COUNTRY = "country"
        private const val PROP_LANGUAGE = "language"
    }
}
