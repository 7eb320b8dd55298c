package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * Model for Vestigo events where the only payload is an eventObject and eventValue
 */
data class VestigoObjectValuePayload(val eventObject: String, val eventValue: String) : VestigoPayload {
    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
    }

    /**
     * Both fields are free strings written as given, so nothing restricts them to known event
     * names.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_OBJECT, eventObject)
            put(PROP_EVENT_VALUE, eventValue)
        }
    }
}
