/*
 * Builds the date part of a search form payload as either a JSON object with from and to values or
 * the plain string "any" when no complete range is given.
 */
package com.pelratra.android.core.vestigo.model.payload

import com.pelratra.android.core.util.DateStrings
import java.time.LocalDate
import org.json.JSONObject

data class VestigoExploreSearchFormPayloadFormDataDates(
    val fromMonth: LocalDate?,
    val toMonth: LocalDate?,
    val fromDate: LocalDate?,
    val toDate: LocalDate?,
) {

    fun toJson(): Any {
        // A month range takes priority over exact dates when both pairs are set, widening to whole
        // months, so a February toMonth in a leap year ends on day 29; a half-set pair falls
        // through to "any".
        return if (fromMonth != null && toMonth != null) {
            JSONObject().apply {
                put("from", DateStrings.toString(fromMonth.withDayOfMonth(FIRST_DAY_OF_MONTH)))
                val lastDayOfMonth = toMonth.lengthOfMonth()
                put("to", DateStrings.toString(toMonth.withDayOfMonth(lastDayOfMonth)))
            }
        } else if (fromDate != null && toDate != null) {
            JSONObject().apply {
                put("from", DateStrings.toString(fromDate))
                put("to", DateStrings.toString(toDate))
            }
        } else {
            ANY
        }
    }
    companion object {
        private const val FIRST_DAY_OF_MONTH = 1
        private const val ANY = "any"
    }
}
