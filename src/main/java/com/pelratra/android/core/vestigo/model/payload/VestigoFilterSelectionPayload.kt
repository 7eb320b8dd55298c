/*
 * Serializes a filter-selection event into JSON with four required strings. Every key is written
 * with put, so all four keys are always present, unlike the optional keys of the filter-changes
 * payload.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

class VestigoFilterSelectionPayload(
    val eventObject: String,
    val eventValue: String,
    val type: String,
    val eventAction: String
) : VestigoPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_OBJECT, eventObject)
            put(PROP_EVENT_VALUE, eventValue)
            put(PROP_TYPE, type)
            put(PROP_EVENT_ACTION, eventAction)
        }
    }

    companion object {

        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_TYPE = "type"
        private const val PROP_EVENT_ACTION = "eventAction"
    }
}
