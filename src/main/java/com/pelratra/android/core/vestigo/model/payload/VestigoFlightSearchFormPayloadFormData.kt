/*
 * Builds the form-data JSON for a flight search: the nullable strings go in with putOpt, so a null
 * leaves its key out, while dates, precisions and ptc counts are always nested through their own
 * toJson methods.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoFlightSearchFormPayloadFormData(
    val origin: String?,
    val originType: String?,
    val destination: String?,
    val destinationType: String?,
    val dates: VestigoSearchFormPayloadFormDataDates,
    val precisions: VestigoFlightSearchFormPayloadFormDataDatePrecisions,
    val ptc: VestigoSearchFormPayloadFormDataPTCCounts,
    val cabin: String?,
) {

    companion object {
        private const val PROP_DATES = "date"
        private const val PROP_PRECISIONS = "precision"
        private const val PROP_PTC = "ptc"
        private const val PROP_CABIN = "cabin"
    }

    /**
     * Key names differ from the properties: destinationType goes out as dest_type, dates as date
     * and precisions as precision.
     */
    fun toJson() = JSONObject().apply {
        putOpt("origin", origin)
        putOpt("origin_type", originType)
        putOpt("destination", destination)
        putOpt("dest_type", destinationType)
        put(PROP_DATES, dates.toJson())
        put(PROP_PRECISIONS, precisions.toJson())
        put(PROP_PTC, ptc.toJson())
        putOpt(PROP_CABIN, cabin)
    }

}
