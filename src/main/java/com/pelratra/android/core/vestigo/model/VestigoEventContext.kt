/*
 * Serialises an event's context. Reference, domain and client are always written, while searchId
 * and location are omitted when null because putOpt skips null values.
 */
package com.pelratra.android.core.vestigo.model

import org.json.JSONObject

data class VestigoEventContext(
    val eventReference: VestigoEventReference,
    val domain: String,
    val client: VestigoEventContextClient = VestigoEventContextClient(),
    val searchId: String? = null,
    val location: VestigoLocationInfo? = null,
) {

    fun toJSon(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_REFERENCE, eventReference.toJson())
        put(PROP_DOMAIN, domain)
        put(PROP_CLIENT, client.toJson())
        putOpt(PROP_SEARCH_ID, searchId)
        putOpt(PROP_LOCATION, location?.toJson())
    }

    companion object {
        /**
         * The reference is written under the key viewCode, not under its field name.
         */
        private const val PROP_EVENT_REFERENCE = "viewCode"
        private const val PROP_DOMAIN = "domain"
        private const val PROP_CLIENT = "client"
        private const val PROP_SEARCH_ID = "searchId"
        private const val PROP_LOCATION = "location"
    }

}
