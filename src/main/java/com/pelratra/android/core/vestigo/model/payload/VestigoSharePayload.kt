/*
 * Serializes a share event with an optional result position, component id, network and uri
 * alongside a required event value.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

class VestigoSharePayload(
    val position: Int?,
    val componentId: String?,
    val eventValue: String,
    val network: String? = null,
    val uri: String? = null
) : VestigoPayload {

    companion object {
        private const val PROP_RES_POS = "respos"
        private const val PROP_COMPONENT_ID = "componentId"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_NETWORK = "network"
        private const val PROP_URI = "uri"
    }

    override fun toJson(): JSONObject = JSONObject().apply {
        // A plain put with a null value removes the key, so a null respos or componentId is left
        // out, as with the putOpt fields below.
        put(PROP_RES_POS, position)
        put(PROP_COMPONENT_ID, componentId)
        put(PROP_EVENT_VALUE, eventValue)
        putOpt(PROP_NETWORK, network)
        putOpt(PROP_URI, uri)
    }
}
