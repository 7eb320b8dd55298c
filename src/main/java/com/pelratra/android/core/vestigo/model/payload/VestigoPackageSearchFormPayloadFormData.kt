/*
 * Builds the package-search form data as a JSONObject. Nullable origin, destination, their types,
 * precisions and duration go through putOpt, so a null value leaves its key out. Dates and ptc are
 * non-null and are always written through their own toJson.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONArray
import org.json.JSONObject

data class VestigoPackageSearchFormPayloadFormData(
    val origin: String?,
    val originType: String?,
    val destination: String?,
    val destinationType: String?,
    val dates: VestigoSearchFormPayloadFormDataDates,
    val precisions: VestigoPackageSearchFormPayloadFormDataDatePrecisions?,
    val duration: Int?,
    val ptc: VestigoSearchFormPayloadFormDataPTCCounts,
    val ages: List<Int?>
) {

    fun toJson() = JSONObject().apply {
        putOpt("origin", origin)
        putOpt("origin_type", originType)
        putOpt("destination", destination)
        putOpt("dest_type", destinationType)
        put(PROP_DATES, dates.toJson())
        putOpt(PROP_PRECISIONS, precisions?.toJson())
        putOpt(PROP_DURATION, duration)
        put(PROP_PTC, ptc.toJson())
        // Ages are written as strings, and a null age becomes an empty string, so [5, null] yields
        // ["5", ""] and each input keeps its slot.
        put(PROP_AGES, JSONArray(ages.map { it?.toString() ?: "" }.toTypedArray()))
    }

    companion object {
        private const val PROP_DATES = "date"
        private const val PROP_PRECISIONS = "precision"
        private const val PROP_DURATION = "duration"
        private const val PROP_PTC = "ptc"
        private const val PROP_AGES = "ages"
    }
}
