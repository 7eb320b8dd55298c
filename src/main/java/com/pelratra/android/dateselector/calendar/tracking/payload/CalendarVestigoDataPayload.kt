/*
 * Serialises the calendar selection for tracking into JSON. Only the parts that are set are
 * written, and the any-time flag overrides the range.
 */
package com.pelratra.android.dateselector.calendar.tracking.payload

import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import org.json.JSONException
import org.json.JSONObject

data class CalendarVestigoDataPayload(
    private val precision: DateRangePayload? = null,
    private val date: DateRangePayload? = null,
    private val time: DateRangePayload? = null,
    private val range: DateRangePayload? = null,
    private val isRangeAnyTime: Boolean? = null
) : VestigoPayload {
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // putOpt skips null values, so unset parts are left out of the JSON instead of being
            // written as null.
            putOpt(PRECISION, precision?.toJson())
            putOpt(DATE, date?.toJson())
            putOpt(TIME, time?.toJson())
            // "Any" replaces the range when any time is allowed
            val rangeData = isRangeAnyTime?.takeIf { it }?.let { ANY } ?: range?.toJson()
            // For example, isRangeAnyTime true gives range "Any". False or null falls back to the
            // range object, and when range is also null no range key is written.
            putOpt(RANGE, rangeData)
        }
    }

    override fun toString(): String {
        return "CalendarVestigoDataPayload(precision=$precision, date=$date, time=$time, range=$range, isRangeAnyTime=$isRangeAnyTime)"
    }

    companion object {
        private const val PRECISION = "precision"
        private const val DATE = "date"
        private const val TIME = "time"
        private const val RANGE = "range"
        private const val ANY = "Any"
    }
}
