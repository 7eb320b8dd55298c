/*
 * Holds a from/to pair of LocalDate values and is Serializable, so it can travel inside
 * ExploreDayOfWeekFormData.
 */
package com.pelratra.android.appbase.tracking

import java.io.Serializable
import java.time.LocalDate

data class ExploreDayOfWeekDates(
    val from: LocalDate,
    val to: LocalDate
) : Serializable {
    override fun toString(): String {
        return "ExploreSearchFormDataDayOfWeekDates(from=$from, to=$to)"
    }
}
