/*
 * Identifies the page an analytics event comes from and turns it into a JSONObject under the key
 * names held by the private constants. The vertical and page type are written with put, and the
 * two optional fields are written with putOpt.
 */
package com.pelratra.android.core.vestigo.model

import org.json.JSONObject

data class VestigoEventReference(
        val vertical: String?,
        val pageType: String?,
        val subPageType: String? = null,
        val viewUri: String? = null) {

    /**
     * @return Object with format as such:
     *
     * <pre>
     * {
     *   "vertical": &lt;String&gt;,
     *   "pageType": &lt;String&gt;,
     *   "subPageType": &lt;String&gt;, // Optional
     *   "uri" : &lt;String&gt; // Optional
     * }
     * </pre>
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_VERTICAL, vertical)
        put(PROP_PAGE_TYPE, pageType)
        // putOpt adds nothing when the value is null, so a missing sub page type or URI leaves its
        // key out.
        putOpt(PROP_SUB_PAGE_TYPE, subPageType)
        putOpt(PROP_URI, viewUri)
    }

    companion object {

        const val TYPE_UNKNOWN = "unknown"

        private const val PROP_VERTICAL = "vertical"
        private const val PROP_PAGE_TYPE = "pageType"
        private const val PROP_SUB_PAGE_TYPE = "subPageType"
        private const val PROP_URI = "uri"
    }
}
