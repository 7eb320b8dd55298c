package com.pelratra.android.trips.util

import android.content.Context
import com.pelratra.android.trips.dates.TripDateUtils
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import java.time.temporal.ChronoUnit

object TripCalendarUtils {
    /**
     * Indicate how many whole days exist between `t1` and `t2`.
     * If t2 is before t1, the result will be negative.
     *
     * @param t1 First timestamp.
     * @param t2 Second timestamp.
     * @return Number of days between t1 and t2
     */
    @JvmStatic
    fun daysBetween(t1: Long, t2: Long): Int {
        // Measured between date-times, so only full 24-hour spans count. 23:00 one day to 01:00
        // the next is 0 days, and 36 hours is 1.
        return ChronoUnit.DAYS.between(TripDateUtils.parseLocalDateTime(t1), TripDateUtils.parseLocalDateTime(t2)).toInt()
    }

    @JvmStatic
    fun getFormattedTime(timestampToFormat: Long, timestampToCompare: Long, context: Context): String {
        // The year is shown only when it differs from the comparison timestamp's year.
        return if (sameYear(timestampToFormat, timestampToCompare)) {
            TripTimeFormatter.weekdayMonthDayTime(context, timestampToFormat)
        } else {
            TripTimeFormatter.weekdayDayMonthYearTime(context, timestampToFormat)
        }
    }

    /**
     * Does this timestamp occur today?
     *
     * @param t timestamp
     * @return true if t is a point in time that is during this day
     */
    @JvmStatic
    fun isToday(t: Long): Boolean {
        // LocalDate.now() uses the system default zone, so the answer changes at local midnight.
        return LocalDate.now() == TripDateUtils.parseLocalDate(t)
    }

    /**
     * Does this timestamp occur tomorrow?
     *
     * @param t timestamp
     * @return true if t is a point in time that is during the next day
     */
    @JvmStatic
    fun isTomorrow(t: Long): Boolean {
        return LocalDate.now().plusDays(1) == TripDateUtils.parseLocalDate(t)
    }

    /**
     * Indicate whether t1 and t2 exist on the same calendar day.
     *
     * @param t1 First timestamp.
     * @param t2 Second timestamp.
     * @return True if t1 and t2 are the same calendar day, otherwise false.
     */
    @JvmStatic
    fun sameDay(t1: Long, t2: Long): Boolean {
        return TripDateUtils.parseLocalDate(t1) == TripDateUtils.parseLocalDate(t2)
    }

    /**
     * Indicate whether t1 and t2 exist on the same calendar month.
     *
     * @param t1 First timestamp.
     * @param t2 Second timestamp.
     * @return True if t1 and t2 are the same calendar month, otherwise false.
     */
    @JvmStatic
    fun sameMonth(t1: Long, t2: Long): Boolean {
        // YearMonth includes the year, so March of two different years is not the same month.
        return YearMonth.from(TripDateUtils.parseLocalDate(t1)) == YearMonth.from(TripDateUtils.parseLocalDate(t2))
    }

    /**
     * Indicate whether t1 and t2 exist on the same calendar year.
     *
     * @param t1 First timestamp.
     * @param t2 Second timestamp.
     * @return True if t1 and t2 are the same calendar year, otherwise false.
     */
    @JvmStatic
    fun sameYear(t1: Long, t2: Long): Boolean {
        return Year.from(TripDateUtils.parseLocalDate(t1)) == Year.from(TripDateUtils.parseLocalDate(t2))
    }
}
