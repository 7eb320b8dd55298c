/*
 * Carries one vsRequest string and turns it into a JSON object with a single field.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * model for vsRequest event
 */
data class VestigoVSRequestPayload(

        /**
         * response of this event
         */
        val vsRequest: String
) : VestigoPayload {

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(PROP_VS_REQUEST, vsRequest)
        return json
    }

    companion object {
        /**
         * The vsRequest value goes out under the key eventObject.
         */
        private const val PROP_VS_REQUEST = "eventObject"
    }
}
