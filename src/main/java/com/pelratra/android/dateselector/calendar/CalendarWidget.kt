/*
 * Contract for a widget tied to a parent BaseCalendarSelector, which receives start and end date
 * changes.
 */
package com.pelratra.android.dateselector.calendar

import java.time.LocalDate

interface CalendarWidget {
    var parent: BaseCalendarSelector?
    val showDates: Boolean

    val layoutId: Int

    fun onStartDateUpdated(date: LocalDate)

    fun onEndDateUpdated(date: LocalDate?)
}
