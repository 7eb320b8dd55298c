/*
 * Builds the JSON payload for a fee assistant event, where the event object is always written and
 * the value and action are added only when present.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFeeAssistantPayload(
    val eventObject: VestigoFeeAssistantPayloadEventObject,
    val eventValue: String? = null,
    val eventAction: VestigoFeeAssistantPayloadEventAction? = null
) : VestigoPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_OBJECT, eventObject.json)
            // putOpt skips null values, so an absent optional field leaves no key at all.
            putOpt(PROP_EVENT_VALUE, eventValue)
            putOpt(PROP_EVENT_ACTION, eventAction?.json)
        }
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_ACTION = "eventAction"
    }
}
