/*
 * Turns one snapshot of hotel search form state into a nested JSON object, delegating dates and
 * ptc counts to their own toJson methods.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONArray
import org.json.JSONObject

data class VestigoHotelSearchFormPayloadFormData(
    val destination: String?,
    val destinationType: String?,
    val dates: VestigoSearchFormPayloadFormDataDates,
    val ptc: VestigoSearchFormPayloadFormDataPTCCounts,
    val ages: List<Int>,
    val rooms: Int
) {

    fun toJson(): JSONObject = JSONObject().apply {
        // putOpt omits the key when the value is null, so an unset destination or type leaves no
        // entry.
        putOpt("destination", destination)
        putOpt("dest_type", destinationType)
        put(PROP_DATES, dates.toJson())
        put(PROP_PTC, ptc.toJson())
        // null entries (possible from Java callers) are written as empty strings
        put(PROP_AGES, JSONArray(ages.map { it?.toString() ?: "" }.toTypedArray()))
        put(PROP_ROOMS, rooms)
    }

    companion object {
        private const val PROP_AGES: String = "ages"
        private const val PROP_DATES: String = "date"
        private const val PROP_PTC: String = "ptc"
        private const val PROP_ROOMS: String = "rooms"
    }
}
