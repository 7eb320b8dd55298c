/*
 * Serializes one snapshot of the search form into a JSONObject, with nested values such as dates,
 * precisions and the day-of-week fields converted through their own toJson or json members.
 * Non-null fields are always written with put, while each nullable field goes through putOpt,
 * which leaves the key out when the value is null. Key names come from private constants in the
 * companion object.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

data class VestigoExploreSearchFormPayloadFormData(
    val origin: String,
    val originType: String,
    val destination: String?,
    val destinationType: String?,
    val dates: VestigoExploreSearchFormPayloadFormDataDates,
    val precisions: VestigoFlightSearchFormPayloadFormDataDatePrecisions?,
    val budget: Int?,
    val distance: Int?,
    val stops: VestigoExploreSearchFormPayloadFormDataStops,
    val themes: Set<VestigoExploreSearchFormPayloadFormDataTheme>,
    val dayOfWeekWeekDays: VestigoExploreSearchFormPayloadFormDataDayOfWeekWeekDays?,
    val dayOfWeekMonth: LocalDate?,
    val dayOfWeekNonStopOnly: Boolean?,
    val dayOfWeekDuration: Int?,
    val dayOfWeekInterval: VestigoSearchFormPayloadFormDataDates?,
) {

    fun toJson(): JSONObject {
        // For example, with destination and budget null and dayOfWeekNonStopOnly false, the result
        // has no destination or budget keys and nonstop_only is 0; themes always becomes an array,
        // which is empty when the set is empty.
        return JSONObject()
            .put("origin", origin)
            .put("origin_type", originType)
            .putOpt("destination", destination)
            .putOpt("dest_type", destinationType)
            .put(PROP_DATES, dates.toJson())
            .putOpt(PROP_PRECISIONS, precisions?.toJson())
            .putOpt(PROP_BUDGET, budget)
            .putOpt(PROP_DISTANCE, distance)
            .put(PROP_STOPS, stops.json)
            .put(PROP_THEMES, JSONArray(themes.map { it.json }))
            .putOpt(PROP_DAY_OF_WEEK_WEEK_DAYS, dayOfWeekWeekDays?.toJson())
            .putOpt(PROP_DAY_OF_WEEK_MONTH, dayOfWeekMonth?.let { DateStrings.toString(it) })
            .putOpt(PROP_DAY_OF_WEEK_NON_STOP_ONLY, dayOfWeekNonStopOnly?.let { if (it) 1 else 0 })
            .putOpt(PROP_DAY_OF_WEEK_DURATION, dayOfWeekDuration)
            .putOpt(PROP_DAY_OF_WEEK_INTERVAL, dayOfWeekInterval?.toJson())
    }

    /**
     * Keys here differ from the property names, for example dates goes out as date_range and
     * dayOfWeekInterval as date.
     */
    companion object {
        private const val PROP_BUDGET = "budget"
        private const val PROP_DATES = "date_range"
        private const val PROP_DAY_OF_WEEK_DURATION = "duration"
        private const val PROP_DAY_OF_WEEK_INTERVAL = "date"
        private const val PROP_DAY_OF_WEEK_MONTH = "month"
        private const val PROP_DAY_OF_WEEK_NON_STOP_ONLY = "nonstop_only"
        private const val PROP_DAY_OF_WEEK_WEEK_DAYS = "day_of_week"
        private const val PROP_DISTANCE = "distance"
        private const val PROP_PRECISIONS = "precision"
        private const val PROP_STOPS = "stops"
        private const val PROP_THEMES = "themes"
    }
}
