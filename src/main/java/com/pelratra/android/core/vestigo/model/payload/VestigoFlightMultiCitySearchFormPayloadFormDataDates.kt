/*
 * Wraps the per-leg departure dates as a JSON object whose from array holds each LocalDate
 * formatted by DateStrings.toString, in list order.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class VestigoFlightMultiCitySearchFormPayloadFormDataDates(
    val from: List<LocalDate>
) {

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("from", JSONArray(from.map { DateStrings.toString(it) }.toTypedArray()))
    }
}
