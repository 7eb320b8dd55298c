package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class SmartyInputTrackingData(
        val location: String?,
        val type: String?) {

    /**
     * @return Object with the format as such:
     *
     * <pre>
     * {
     *   "location": <String>,
     *   "type": <String>
     * }
     * </pre>
     */
    fun toJson(): JSONObject = JSONObject().apply {
        // put with a null value removes the key, so a null location or type is left out, not sent
        // as null.
        put(PROP_LOCATION, location)
        put(PROP_TYPE, type)
    }

    companion object {

        private const val PROP_LOCATION = "location"
        private const val PROP_TYPE = "type"
    }
}
