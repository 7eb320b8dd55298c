/*
 * Price-prediction event payload. The json string of eventObject is always written. eventValue and
 * eventContext default to null, and putOpt leaves them out of the JSON when they are null.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoPricePredictionPayload(
    val eventObject: VestigoPricePredictionPayloadEventObject,
    val eventValue: VestigoPricePredictionPayloadEventValue? = null,
    val eventContext: String? = null
) : VestigoPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_OBJECT, eventObject.json)
            // For example, BUY writes eventValue as "buy".
            putOpt(PROP_EVENT_VALUE, eventValue?.json)
            putOpt(PROP_EVENT_CONTEXT, eventContext)
        }
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_CONTEXT = "eventContext"
    }
}
