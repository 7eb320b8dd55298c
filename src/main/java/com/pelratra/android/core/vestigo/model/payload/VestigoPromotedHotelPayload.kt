/*
 * Serializes a promoted-hotel event into JSON through toJson, with two required strings and an
 * optional hotel id.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoPromotedHotelPayload(
    val eventObject: String,
    val eventValue: String,
    val resultId: String?
) : VestigoPayload {
    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_HOTEL_ID = "hotelId"

        const val EVENT_VALUE_SHOW = "show"
    }

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        put(PROP_EVENT_VALUE, eventValue)
        // The result id is written under hotelId, and putOpt skips the key when it is null.
        putOpt(PROP_HOTEL_ID, resultId)
    }
}
