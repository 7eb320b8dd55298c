/*
 * Serializes both precisions as their json strings; from is always written, while a null to leaves
 * the "to" key out.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFlightSearchFormPayloadFormDataDatePrecisions(
    val from: VestigoFlightSearchFormPayloadFormDataDatePrecision,
    val to: VestigoFlightSearchFormPayloadFormDataDatePrecision?
) {

    fun toJson(): JSONObject = JSONObject().apply {
        put("from", from.json)
        putOpt("to", to?.json)
    }

}
