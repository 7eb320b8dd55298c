/*
 * Builds the login-event JSON. Each enum contributes its jsonValue string under a fixed key, and
 * the context key is written only when a context was given.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoLoginPayload(val eventObject: VestigoLoginPayloadEventObject,
                               val eventValue: VestigoLoginPayloadEventValue,
                               val eventContext: VestigoLoginPayloadContinueContext? = null) : VestigoPayload {
    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_CONTEXT = "eventContext"
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_OBJECT, eventObject.jsonValue)
            put(PROP_EVENT_VALUE, eventValue.jsonValue)
            // putOpt skips a null value, so with no context the JSON has just two keys, e.g.
            // {"eventObject":"signin","eventValue":"succeeded"}.
            putOpt(PROP_EVENT_CONTEXT, eventContext?.jsonValue)
        }
    }
}
