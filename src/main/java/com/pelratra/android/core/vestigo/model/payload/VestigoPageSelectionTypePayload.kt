/*
 * Serializes a selection-type page event; all three strings are non-null and always written.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoPageSelectionTypePayload(
        val eventObject: String,
        val eventValue: String,
        val type: String
) : VestigoPayload {

    /**
     * The eventObject and eventValue keys match those in VestigoPageScrollPayload; type is the
     * only extra field.
     */
    override fun toJson() = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        put(PROP_EVENT_VALUE, eventValue)
        put(PROP_TYPE, type)
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_TYPE = "type"
    }
}
