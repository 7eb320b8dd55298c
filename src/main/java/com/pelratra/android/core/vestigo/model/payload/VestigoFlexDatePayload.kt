/*
 * Contract for flex-date payloads: each implementer supplies eventName and eventValueJson. The
 * default toJson writes only eventValue, not eventName.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

interface VestigoFlexDatePayload : VestigoPayload {

    val eventName: String
    val eventValueJson: String

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("eventValue", eventValueJson)
        }
    }
}
