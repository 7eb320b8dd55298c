/*
 * Wraps the per-leg date precisions as a JSON object whose from array holds each precision's json
 * value, in leg order.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class VestigoFlightMultiCitySearchFormPayloadFormDataDatePrecisions(
    val from: List<VestigoFlightSearchFormPayloadFormDataDatePrecision>
) {

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("from", JSONArray(from.map { it.json }.toTypedArray()))
    }
}
