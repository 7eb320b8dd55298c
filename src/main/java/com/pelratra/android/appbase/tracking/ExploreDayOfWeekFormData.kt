/*
 * Bundles the day-of-week explore search inputs: weekdays, a trip duration, an optional month, a
 * non-stop flag and an optional date interval. Java serialization of an instance succeeds only if
 * the weekDays value is serializable too.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDate

data class ExploreDayOfWeekFormData(
    val weekDays: ExploreSearchFormDataDayOfWeekWeekDays,
    val duration: Int,
    val month: LocalDate?,
    val isNonStopOnly: Boolean,
    val interval: ExploreDayOfWeekDates?
) : Serializable {
    override fun toString(): String {
        return "ExploreSearchFormDataDayOfWeek(weekDays=$weekDays, duration=$duration, month=$month, " +
                "isNonStopOnly=$isNonStopOnly, interval=$interval)"
    }
}
