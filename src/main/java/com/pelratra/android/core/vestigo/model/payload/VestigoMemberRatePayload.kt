/*
 * Serialises a member-rate banner or badge event into three JSON keys, each always present.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoMemberRatePayload(
        val eventObject: VestigoMemberRatePayloadEventObject,
        val eventValue: VestigoMemberRatePayloadEventValue,
        val stayId: String) : VestigoPayload {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("eventObject", eventObject.json)
            put("eventValue", eventValue.json)
            // The stay id goes out under the componentId key.
            put("componentId", stayId)
        }
    }
}
