package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * model for smarty events
 */
data class VestigoSmartyPayload(
        /**
         * id od the clicked object, it's different for each component that has this event
         */
        val eventObject: String?,

        /**
         * used to identify the event type
         */
        val eventValue: String = "select",

        /**
         * text that is shown in the specific field
         */
        val text: String,

        /**
         * position in the specific field dropdown
         */
        val pos: Int?,

        /**
         * field type
         */
        val type: String?,

        /**
         * is result nearby
         */
        val includenearby: Boolean,

        /**
         * generated user location id
         */
        val locid: String?,

        /**
         * custom data used to differentiate the smarty instance
         */
        val custom: String,

        /**
         * id od the main component the event was fired, it's different for each component that has this event
         */
        val componentId: String?,

        /**
         * used to identify the app where the event was fired
         */
        val searchFormType: String?
) : VestigoPayload {
    /**
     * Nullable fields use putOpt and are left out when null; text and custom are non-null and
     * always written.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.putOpt(PROP_EVENT_OBJECT, eventObject)
        json.put(PROP_EVENT_VALUE, eventValue)
        // Only a null pos is dropped; position 0 is still written.
        json.putOpt(PROP_POS, pos)
        json.putOpt(PROP_TYPE, type)
        json.put(PROP_TEXT, text)
        // Sent as 1 or 0 rather than true or false, matching the other payloads' flags.
        json.put(PROP_INCLUDE_NEARBY, if (includenearby) 1 else 0)
        // When no location id was generated, "locid" is left out rather than sent empty.
        json.putOpt(PROP_LOCATION_ID, locid)
        json.put(PROP_CUSTOM, custom)
        json.putOpt(PRO_COMPONENT_ID, componentId)
        // A null searchFormType leaves its key out entirely.
        json.putOpt(PROP_SEARCH_FORM_TYPE, searchFormType)
        return json
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_POS = "pos"
        private const val PROP_TYPE = "type"
        private const val PROP_INCLUDE_NEARBY = "includenearby"
        private const val PROP_TEXT = "text"
        private const val PROP_LOCATION_ID = "locid"
        private const val PROP_CUSTOM = "custom"
        private const val PRO_COMPONENT_ID = "componentId"
        private const val PROP_SEARCH_FORM_TYPE = "searchFormType"
    }
}
