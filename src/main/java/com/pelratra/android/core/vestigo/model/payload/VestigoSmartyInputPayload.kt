package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * model for smarty input events
 */
data class VestigoSmartyInputPayload(
        /**
         * id od the clicked object, it's different for each component that has this event
         */
        val eventObject: String?,

        /**
         * used to identify the event type
         */
        val eventValue: String = "input",

        /**
         * object with information about the field that is prefilled
         */
        val preFilled: SmartyInputTrackingData,

        /**
         * id od the main component the event was fired, it's different for each component that has this event
         */
        val componentId: String?
) : VestigoPayload {
    override fun toJson(): JSONObject {
        val json = JSONObject()
        // A null eventObject leaves its key out of the payload.
        json.putOpt(PROP_EVENT_OBJECT, eventObject)
        // eventValue is always written and is "input" unless the caller passes another value.
        json.put(PROP_EVENT_VALUE, eventValue)
        json.put(PROP_PREFILLED, preFilled.toJson())
        // A null componentId is skipped the same way, so consumers must handle the key being
        // absent.
        json.putOpt(PRO_COMPONENT_ID, componentId)
        return json
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_PREFILLED = "prefilled"
        private const val PRO_COMPONENT_ID = "componentId"
    }
}
