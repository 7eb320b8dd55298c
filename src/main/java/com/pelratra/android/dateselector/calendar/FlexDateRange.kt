/*
 * An optional date span with a switch; isFlexDate reads it.
 */
package com.pelratra.android.dateselector.calendar

import java.time.LocalDate

data class FlexDateRange(
    val isEnabled: Boolean = false,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
)
