package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

/**
 * The body of a tracking event: each payload writes its own fields into a JSON object.
 */
interface VestigoPayload {

    fun toJson(): JSONObject
}
