/*
 * Converts between epoch milliseconds, seconds of day and java.time values, and answers week and
 * month layout questions for a calendar grid. Instant conversions use the system default time
 * zone, and every week method builds on getFirstDateOfWeek, which follows the default locale's
 * first day of week, so results can change with the device locale or zone.
 */
package com.pelratra.android.dateselector

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale

object DateSelectorUtils {

    private const val WEEK_LENGTH_DAYS = 7L
    /**
     * Value 1 of a locale's localized day-of-week field is that locale's first weekday, Sunday in
     * some locales and Monday in others.
     */
    private const val FIRST_DAY_OF_WEEK_INDEX = 1L

    @JvmField
    internal val API_TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    @JvmStatic
    fun localDateFromEpochMillis(value: Long): LocalDate {
        return Instant.ofEpochMilli(value)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
    }

    @JvmStatic
    fun localTimeFromSecondOfDay(seconds: Long): LocalTime {
        return LocalTime.ofSecondOfDay(seconds)
    }

    @JvmStatic
    fun secondOfDayFromLocalTime(time: LocalTime): Int {
        return time.toSecondOfDay()
    }

    @JvmStatic
    fun generateDayHours(
        start: LocalTime,
        end: LocalTime,
        interval: Long? = null
    ): List<LocalTime> {
        // Steps from start by one hour, or by interval minutes. It stops once a step is not
        // strictly after the previous time (a wrap past midnight, or a zero or negative interval)
        // or is not before end, and then appends end. With 09:00 to 11:30 and no interval this
        // gives 09:00, 10:00, 11:00, 11:30.
        return generateSequence(start) { current ->
            if (interval == null ) {
                current.plusHours(1).takeIf { it.isAfter(current) && it.isBefore(end) }
            } else {
                current.plusMinutes(interval).takeIf { it.isAfter(current) && it.isBefore(end) }
            }
        }.toList().plus(end)
    }

    @JvmStatic
    fun getDaysCountFromFirstDayOfWeek(date: LocalDate): Int {
        val firstDayOfWeek = getFirstDateOfWeek(date)
        // A Wednesday in a Monday-first locale gives 2 here, and 4 from
        // getDaysCountFromLastDayOfWeek.
        return ChronoUnit.DAYS.between(firstDayOfWeek, date).toInt()
    }

    @JvmStatic
    fun getDaysCountFromLastDayOfWeek(date: LocalDate): Int {
        val lastDayOfWeek = getLastDateOfWeek(date)
        return ChronoUnit.DAYS.between(date, lastDayOfWeek).toInt()
    }

    @JvmStatic
    fun getFirstDateOfWeek(date: LocalDate): LocalDate {
        val dayOfWeek = WeekFields.of(Locale.getDefault()).dayOfWeek()
        return date.with(dayOfWeek, FIRST_DAY_OF_WEEK_INDEX)
    }

    @JvmStatic
    fun getLastDateOfWeek(date: LocalDate): LocalDate {
        return getFirstDateOfWeek(date).plusDays(WEEK_LENGTH_DAYS - 1)
    }

    @JvmStatic
    fun getNumberOfWeeksInMonth(firstDate: LocalDate): Int {
        val firstDateOfFirstWeek = getFirstDateOfWeek(firstDate.with(TemporalAdjusters.firstDayOfMonth()))
        val firstDateOfLastWeek = getLastDateOfWeek(firstDate.with(TemporalAdjusters.lastDayOfMonth()))

        // The span runs from the first day of the week holding day 1 to the last day of the week
        // holding the month's last day, so it covers 7n-1 days and WEEKS.between yields n-1. A
        // 30-day month that starts on the locale's first weekday spans 34 days, giving 4 + 1 = 5.
        return ChronoUnit.WEEKS.between(firstDateOfFirstWeek, firstDateOfLastWeek).toInt() + 1
    }

    @JvmStatic
    fun getStandaloneMonthDisplayName(date: LocalDate): String {
        val longValue = date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        return SimpleDateFormat("LLLL", Locale.getDefault()).format(Date(longValue))
    }

    @JvmStatic
    fun maxFromLocalDate(first: LocalDate, second: LocalDate): LocalDate {
        return if (first.isBefore(second)) second else first
    }

    @JvmStatic
    fun minFromLocalDate(first: LocalDate, second: LocalDate): LocalDate {
        return if (first.isBefore(second)) first else second
    }

    @JvmStatic
    fun isLastWeekInTheMonth(firstDate: LocalDate): Boolean {
        // True when the date one week later lands in another month: day 25 of a 31-day month gives
        // true, and day 24 gives false.
        return firstDate.monthValue != firstDate.plusDays(WEEK_LENGTH_DAYS).monthValue
    }
}
