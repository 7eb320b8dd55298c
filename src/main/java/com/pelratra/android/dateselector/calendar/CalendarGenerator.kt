/*
 * Builds a flat list of CalendarItems covering every day from the first of minSelectableDate's
 * month to the last of maxSelectableDate's month. Each month gets a header item, then filler items
 * up to its first day, then one item per day, then filler items after its last day. The filler
 * counts come from DateSelectorUtils. The date list and item list are computed once, during
 * construction. Reassigning minSelectableDate or maxSelectableDate later only affects
 * getMaximumDate and getMinimumDate. The class also returns week header string ids in locale
 * order.
 */
package com.pelratra.android.dateselector.calendar

import com.pelratra.android.checkfelix.R
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.isFirstDayInMonth
import com.pelratra.android.dateselector.isFirstDayInWeek
import com.pelratra.android.dateselector.isLastDayInMonth
import com.pelratra.android.dateselector.isLastDayInWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit.DAYS
import java.time.temporal.TemporalAdjusters.lastDayOfMonth
import java.time.temporal.WeekFields
import java.util.Locale

internal class CalendarGenerator(minSelectableDate: LocalDate, maxSelectableDate: LocalDate) {

    var minSelectableDate = minSelectableDate

    var maxSelectableDate = maxSelectableDate

    private val locale: Locale = Locale.getDefault()

    /**
     * This must stay below the two date properties it reads, and calendarItems must stay below it.
     */
    private var calendarDates = createCalendarDates()

    val calendarItems = generateCalendarItems()

    private fun addEmptyDays(
        items: MutableList<CalendarItem>,
        date: LocalDate,
        emptySpaceStartDate: LocalDate?
    ) {
        // The takeIf lambda ignores its own argument, and `it` is the repeat index, so only the
        // first filler is a LEFT edge. Every filler spans from the previous month's last day, or
        // null, to this month's first day.
        repeat(DateSelectorUtils.getDaysCountFromFirstDayOfWeek(date)) {
            val item = CalendarItem(
                startDate = emptySpaceStartDate,
                endDate = date,
                edgePosition = CalendarItem.EDGE_ITEM_LEFT.takeIf { _ -> it == 0 }
                    ?: CalendarItem.EDGE_ITEM_NONE
            )
            items.add(item)
        }
    }

    private fun addMonth(
        items: MutableList<CalendarItem>,
        date: LocalDate,
        emptySpaceStartDate: LocalDate?,
        startYear: Int
    ) {
        // showYear is true only when the year differs from the first listed date's year. In a list
        // that starts in December, the following January's header shows its year.
        items.add(
            CalendarItem(
                yearMonth = YearMonth.from(date),
                showYear = date.year != startYear,
                startDate = emptySpaceStartDate,
                endDate = date,
                edgePosition = CalendarItem.EDGE_ITEM_BOTH
            )
        )
        addEmptyDays(items, date, emptySpaceStartDate)
    }

    private fun addTrailingEmptySpace(
        items: MutableList<CalendarItem>,
        date: LocalDate,
        emptySpaceEndDate: LocalDate?
    ) {
        val trailingDayCount =
            DateSelectorUtils.getDaysCountFromLastDayOfWeek(date)
        // Only the last trailing filler, at index trailingDayCount − 1, is a RIGHT edge. Fillers
        // span from the month's last day to the next day, or null.
        repeat(trailingDayCount) {
            val item = CalendarItem(
                startDate = date,
                endDate = emptySpaceEndDate,
                edgePosition = CalendarItem.EDGE_ITEM_RIGHT.takeIf { _ ->
                    it == trailingDayCount - 1
                } ?: CalendarItem.EDGE_ITEM_NONE
            )
            items.add(item)
        }
    }

    private fun createCalendarDates(): List<LocalDate> {
        var startDate = minSelectableDate.withDayOfMonth(1)
        val endDate = maxSelectableDate.with(lastDayOfMonth())

        val dates = mutableListOf<LocalDate>()
        // DAYS.between excludes its end, so the inclusive loop also adds endDate. A 30-day month
        // followed by a 31-day month gives 60, which produces 61 dates.
        val lastDateInclusive = DAYS.between(startDate, endDate)
        for (i in 0..lastDateInclusive) {
            dates.add(startDate)
            startDate = startDate.plusDays(1)
        }
        return dates
    }

    private fun generateCalendarItems(): List<CalendarItem> {
        val items: MutableList<CalendarItem> = mutableListOf()
        // This requires minSelectableDate's month to be no later than maxSelectableDate's month.
        // Otherwise the date list is empty and this index throws.
        val startYear = calendarDates[0].year

        calendarDates.forEachIndexed { index, date ->
            if (date.isFirstDayInMonth()) {
                val emptySpaceStartDate =
                    if (index > 0) calendarDates[index - 1] else null
                addMonth(items, date, emptySpaceStartDate, startYear)
            }

            val edgePosition = when {
                date.isFirstDayInWeek() -> CalendarItem.EDGE_ITEM_LEFT
                date.isLastDayInWeek() -> CalendarItem.EDGE_ITEM_RIGHT
                else -> CalendarItem.EDGE_ITEM_NONE
            }
            items.add(CalendarItem(date = date, edgePosition = edgePosition))

            if (date.isLastDayInMonth()) {
                // The last day of the last month has no following date, so its fillers end at
                // null.
                val emptySpaceEndDate =
                    if (calendarDates.size > index + 1) calendarDates[index + 1] else null
                addTrailingEmptySpace(items, date, emptySpaceEndDate)
            }
        }

        return items
    }

    /**
     * With maxOneMonth, the result is whichever is earlier: startDate plus 30 days, or
     * maxSelectableDate.
     */
    fun getMaximumDate(startDate: LocalDate, maxOneMonth: Boolean): LocalDate =
        if (maxOneMonth) {
            DateSelectorUtils.minFromLocalDate(
                startDate.plusDays(MAX_CALENDAR_DAYS),
                maxSelectableDate
            )
        } else {
            maxSelectableDate
        }

    /**
     * This mirrors getMaximumDate: the result is the later of endDate minus 30 days and
     * minSelectableDate.
     */
    fun getMinimumDate(endDate: LocalDate, maxOneMonth: Boolean): LocalDate =
        if (maxOneMonth) {
            DateSelectorUtils.maxFromLocalDate(endDate.minusDays(MAX_CALENDAR_DAYS), minSelectableDate)
        } else {
            minSelectableDate
        }

    fun getWeekDays(): List<Int> {
        // DayOfWeek ordinals run from 0 for Monday to 6 for Sunday, matching the order of
        // WEEK_HEADERS. A Sunday-first locale gives indices 6, 0, 1 through 5.
        val firstDayOfWeek = WeekFields.of(locale).firstDayOfWeek.ordinal
        val days = mutableListOf<Int>()
        repeat(DAYS_IN_A_WEEK) {
            days.add(((firstDayOfWeek + it) % DAYS_IN_A_WEEK))
        }
        val result = mutableListOf<Int>()
        days.forEach {
            result.add(WEEK_HEADERS[it])
        }
        return result.toList()
    }

    companion object {
        /**
         * The order must follow DayOfWeek ordinals, because getWeekDays indexes this array with
         * them.
         */
        private val WEEK_HEADERS = intArrayOf(
            // monday
            R.string.KNOW_CALENDAR_MONDAY_ABBREVIATION,
            // tuesday
            R.string.KNOW_CALENDAR_TUESDAY_ABBREVIATION,
            // wednesday
            R.string.KNOW_CALENDAR_WEDNESDAY_ABBREVIATION,
            // thursday
            R.string.KNOW_CALENDAR_THURSDAY_ABBREVIATION,
            // friday
            R.string.KNOW_CALENDAR_FRIDAY_ABBREVIATION,
            // saturday
            R.string.KNOW_CALENDAR_SATURDAY_ABBREVIATION,
            // sunday
            R.string.KNOW_CALENDAR_SUNDAY_ABBREVIATION,
        )

        const val DAYS_IN_A_WEEK = 7
        private const val MAX_CALENDAR_DAYS = 30L
    }
}
