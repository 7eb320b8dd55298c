/*
 * Turns car search form input into a JSONObject, nesting the dates and times objects' own JSON
 * under the singular keys date and time.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoCarSearchFormPayloadFormData(
    val origin: String?,
    val originType: String?,
    val destination: String?,
    val destinationType: String?,
    val dates: VestigoSearchFormPayloadFormDataDates,
    val times: VestigoSearchFormPayloadFormDataTimes
) {
    fun toJson(): JSONObject {
        val formDataJson = JSONObject()
        // putOpt skips null values, so an unset origin, destination or type leaves its key out
        // rather than writing JSON null.
        formDataJson.putOpt("origin", origin)
        formDataJson.putOpt("origin_type", originType)
        formDataJson.putOpt("destination", destination)
        formDataJson.putOpt("dest_type", destinationType)
        formDataJson.put(PROP_DATES, dates.toJson())
        formDataJson.put(PROP_TIMES, times.toJson())
        return formDataJson
    }

    companion object {
        private const val PROP_DATES = "date"
        private const val PROP_TIMES = "time"
    }
}
