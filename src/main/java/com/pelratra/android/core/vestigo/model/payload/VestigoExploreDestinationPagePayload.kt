/*
 * Produces a two-key JSONObject identifying a destination by type and id; both are non-null
 * strings written with put under the camelCase keys destType and destId.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 *
Example:

{
  "destType": "CITY",
  "destId": "-2270"
}

 * */
data class VestigoExploreDestinationPagePayload(
        val destinationType: String,
        val destinationId: String
) : VestigoPayload {

    override fun toJson(): JSONObject {
        val payload = JSONObject()
        payload.put(PROP_DESTINATION_TYPE, destinationType)
        payload.put(PROP_DESTINATION_ID, destinationId)
        return payload
    }

    companion object {
        private const val PROP_DESTINATION_TYPE = "destType"
        private const val PROP_DESTINATION_ID = "destId"
    }
}
