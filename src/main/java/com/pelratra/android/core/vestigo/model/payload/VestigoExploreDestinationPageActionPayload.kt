/*
 * Serializes a destination page interaction into JSON, always sending the event object and value
 * and adding position and hotel id only when known.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 *
 {
 * "eventObject": "explore_destination_gallery",
 * "eventValue": "carousel_right",
 * "pos": 3,
 * "hid": "-180917"
 * }

 * */
data class VestigoExploreDestinationPageActionPayload(
        val eventObject: String,
        val eventValue: String,
        val position: Int?,
        val hotelId: String?
) : VestigoPayload {

    override fun toJson(): JSONObject {
        val payload = JSONObject()
        payload.put(PROP_EVENT_OBJECT, eventObject)
        payload.put(PROP_EVENT_VALUE, eventValue)
        // putOpt leaves out a null position or hotelId, so a payload without them carries only the
        // two event keys.
        payload.putOpt(PROP_POSITION, position)
        payload.putOpt(PROP_HOTEL_ID, hotelId)
        return payload
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_POSITION = "pos"
        private const val PROP_HOTEL_ID = "hid"
    }
}
