/*
 * Serializes a filter-change tracking event into a JSON object. eventObject is always written;
 * each other field is added only when it is non-null, so a missing value leaves out its key
 * instead of writing a JSON null.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFilterChangesPayload(
    val eventObject: String,
    val eventValue: String?,
    val eventAction: String? = null,
    val eventContext: String? = null,
    val hid: String? = null,
    val bid: String? = null,
    val ctid: String? = null,
    val nhid: String? = null,
    val differentDrop: String? = null
) : VestigoPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("eventObject", eventObject)
            // putOpt skips a null value, so with every optional field null the result holds only
            // the eventObject key.
            putOpt("eventValue", eventValue)
            putOpt(PROP_EVENT_ACTION, eventAction)
            putOpt(PROP_EVENT_CONTEXT, eventContext)
            putOpt(PROP_HOTEL_ID, hid)
            putOpt(PROP_BRAND_ID, bid)
            putOpt(PROP_CITY_ID, ctid)
            putOpt(PROP_NEIGHBORHOOD_ID, nhid)
            putOpt(PROP_DIFFERENT_DROP, differentDrop)
        }
    }

    companion object {

        private const val PROP_EVENT_ACTION = "eventAction"
        private const val PROP_EVENT_CONTEXT = "eventContext"
        private const val PROP_HOTEL_ID = "hid"
        private const val PROP_BRAND_ID = "bid"
        private const val PROP_CITY_ID = "ctid"
        private const val PROP_NEIGHBORHOOD_ID = "nhid"
        /**
         * This key uses an underscore, while the other keys keep camel case or the short id form.
         */
        private const val PROP_DIFFERENT_DROP = "different_drop"
    }
}
