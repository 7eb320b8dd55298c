/*
 * A from/to month range of LocalDate values that acts as one kind of ExploreSearchDates, with its
 * own toString label.
 */
package com.pelratra.android.appbase.tracking

import java.time.LocalDate

data class ExploreSearchFormDatesMonths(
    val from: LocalDate,
    val to: LocalDate
) : ExploreSearchDates {
    override fun toString(): String {
        return "ExploreSearchFormDataDatesMonths(from=$from, to=$to)"
    }
}
