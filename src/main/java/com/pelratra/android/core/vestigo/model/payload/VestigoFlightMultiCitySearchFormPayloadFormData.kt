/*
 * Turns the multi-city flight search form into a JSONObject. Origins, destinations and their types
 * become flat arrays in list order. Dates, precisions and passenger counts are written by the
 * toJson of their own payload types and nested as objects.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class VestigoFlightMultiCitySearchFormPayloadFormData(
    val origin: List<String>,
    val originType: List<String>,
    val destination: List<String>,
    val destinationType: List<String>,
    val dates: VestigoFlightMultiCitySearchFormPayloadFormDataDates,
    val precisions: VestigoFlightMultiCitySearchFormPayloadFormDataDatePrecisions,
    val ptc: VestigoSearchFormPayloadFormDataPTCCounts,
    val cabin: List<String?>
) {

    companion object {
        /**
         * Keys are singular on the wire: the dates go under date and the precisions under
         * precision.
         */
        private const val PROP_DATES = "date"
        private const val PROP_PRECISIONS = "precision"
        private const val PROP_PTC = "ptc"
        private const val PROP_CABIN = "cabin"
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        put("origin", JSONArray(origin.toTypedArray()))
        put("origin_type", JSONArray(originType.toTypedArray()))
        put("destination", JSONArray(destination.toTypedArray()))
        // The wire key is dest_type, while origins use origin_type.
        put("dest_type", JSONArray(destinationType.toTypedArray()))
        put(PROP_DATES, dates.toJson())
        put(PROP_PRECISIONS, precisions.toJson())
        put(PROP_PTC, ptc.toJson())
        // Missing cabin entries are sent as empty strings
        put(PROP_CABIN, JSONArray(cabin.map { it ?: "" }.toTypedArray()))
    }
}
