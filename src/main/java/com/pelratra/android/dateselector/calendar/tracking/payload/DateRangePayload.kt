/*
 * Tracking payload for a from/to pair, serialised as a JSON object in which both keys are always
 * present.
 */
package com.pelratra.android.dateselector.calendar.tracking.payload

import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import org.json.JSONException
import org.json.JSONObject

data class DateRangePayload(
    private val from: String,
    private val to: String
) : VestigoPayload {
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // Both values are non-null strings, so put never receives null here, and their format
            // is whatever the caller passes in.
            put(FROM, from)
            put(TO, to)
        }
    }

    override fun toString(): String {
        return "CalendarDataVestigoPayload(from=$from, to=$to)"
    }

    companion object {
        private const val FROM = "from"
        private const val TO = "to"
    }
}
