package com.pelratra.android.core.vestigo.model

import org.json.JSONObject

data class VestigoLocationInfo(
        val viewUri: String? = null,
        val queryString: String? = null,
        val referrer: String? = null) {

    /**
     * @return Object with the format as such:
     * <pre>
     * {
     *   "uri": &lt;String&gt;,
     *   "queryString": &lt;String&gt;,
     *   "referrer": &lt;String&gt;
     * }
     * </pre>
     */
    fun toJson(): JSONObject = JSONObject().apply {
        // org.json's put removes the key when the value is null, so null fields are left out
        // rather than written as JSON null.
        put(PROP_URI, viewUri)
        put(PROP_QUERY_STRING, queryString)
        put(PROP_REFERRER, referrer)
    }

    companion object {

        private const val PROP_URI = "uri"
        private const val PROP_QUERY_STRING = "queryString"
        private const val PROP_REFERRER = "referrer"
    }
}
