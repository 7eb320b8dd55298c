package com.pelratra.android.trips.util

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.StringRes
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.tripsbase.ResourceIds
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.koin.java.KoinJavaComponent

/**
 * Formats trip dates, date ranges and durations for display.
 */
object TripDateFormatter {
    /**
     * Vulgar-fraction glyphs for a quarter, a half and three quarters of an hour, placed after the
     * whole hours.
     */
    private const val ONE_QUARTER = "\u00BC"
    private const val ONE_HALF = "\u00BD"
    private const val THREE_QUARTERS = "\u00BE"
    private fun combine(s1: String, s2: String): String {
        // Joins two dates with an en dash that has a space on each side, giving "A – B".
        return "$s1 \u2013 $s2"
    }

    /**
     * Resolved on every access, not cached.
     */
    private val defaultContext: Context
        get() = KoinJavaComponent.get<Application>(Application::class.java)

    /**
     * Turn total minutes into whole hours followed by a quarter-hour fraction (¼, ½ or ¾)
     */
    @JvmStatic
    fun getDurationHours(context: Context, minutes: Int): String {
        val hours = minutes / 60
        val remainder = minutes % 60

        // Integer division truncates. 74 min gives 1 hour and remainder 14, which is 0 quarters
        // and no fraction. 135 min gives 2 hours and ¼. A negative remainder also gives no
        // fraction.
        val fractionalString = getFractionalString(remainder / 15)
        return context.getString(ResourceIds.string.FLIGHT_DURATION, hours, fractionalString)
    }

    @JvmStatic
    fun getFlightDurationHours(context: Context, minutes: Int): String {
        // Adding 9 lifts any remainder of 6 minutes or more into the next quarter. 126 min becomes
        // 135, shown as 2 hours ¼. 125 becomes 134, still 2 hours with no fraction. 111 becomes
        // 120, exactly 2 hours.
        val minutesRoundedUpToHour = minutes + 9
        return getDurationHours(context, minutesRoundedUpToHour)
    }

    /**
     * Time of day in the device's 12- or 24-hour format.
     *
     * @param timestamp date to use for formatting
     * @return formatted time, or an empty string if timestamp is null
     */
    @JvmStatic
    fun hoursAndMinutes(timestamp: Long?): String {
        // The device's 12/24-hour setting is read on every call, so a change applies to the next
        // call.
        return if (this.is24HourFormat) twentyFourHourTime(timestamp) else twelveHourTime(timestamp)
    }

    private val is24HourFormat: Boolean
        get() = DateFormat.is24HourFormat(this.defaultContext)


    /**
     * Day of month
     *
     * @param timestamp date to use for formatting
     * @return formatted string
     */
    @JvmStatic
    fun longDayOfMonth(timestamp: Long?): String? {
        return print(timestamp, ResourceIds.string.LONG_DAY_OF_MONTH)
    }

    /**
     * Full day of week name
     *
     * @param timestamp date to use for formatting
     * @return day of week string
     */
    @JvmStatic
    fun longDayOfWeek(timestamp: Long?): String? {
        return print(timestamp, ResourceIds.string.FULL_DAY_OF_WEEK)
    }

    /**
     * Year string
     *
     * @param timestamp date to use for formatting
     * @return formatted string
     */
    @JvmStatic
    fun longYear(timestamp: Long?): String? {
        return print(timestamp, ResourceIds.string.LONG_YEAR)
    }

    /**
     * Month and day of month
     *
     * @param timestamp date to use for formatting
     * @return formatted month and day
     */
    @JvmStatic
    fun monthDay(timestamp: Long?): String {
        val formattedDate = print(timestamp, ResourceIds.string.MONTH_DAY)
        return formattedDate ?: ""
    }

    /**
     * Month and day of month as digits
     *
     * @param timestamp date to use for formatting
     * @return formatted month and day string
     */
    @JvmStatic
    fun monthDayDigits(timestamp: Long?): String {
        val formattedDate = print(timestamp, ResourceIds.string.MONTH_DAY_DIGITS)
        return formattedDate ?: ""
    }

    /**
     * Date range built from the start month, the start day and the end day.
     *
     * @param startDateTimestamp the date to use for the beginning of the range
     * @param endDateTimestamp the date to use for the end of the range
     * @return formatted date range
     */
    @JvmStatic
    fun monthDayRangeAbbreviated(startDateTimestamp: Long?, endDateTimestamp: Long?): String {
        val startMonth = print(startDateTimestamp, ResourceIds.string.SHORT_MONTH)
        val startDay = print(startDateTimestamp, ResourceIds.string.SHORT_DAY_OF_MONTH)
        val endDay = print(endDateTimestamp, ResourceIds.string.SHORT_DAY_OF_MONTH)
        return KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java).getString(ResourceIds.string.MONTH_DAY_RANGE_ABBREVIATED, startMonth, startDay, endDay)
    }

    /**
     * Date range built from the start month and day and the end month and day.
     *
     * @param startDateTimestamp the date to use for the beginning of the range
     * @param endDateTimestamp the date to use for the end of the range
     * @return formatted date range
     */
    @JvmStatic
    fun monthDayRangeLong(startDateTimestamp: Long?, endDateTimestamp: Long?): String {
        val startMonth = print(startDateTimestamp, ResourceIds.string.SHORT_MONTH)
        val startDay = print(startDateTimestamp, ResourceIds.string.SHORT_DAY_OF_MONTH)
        val endMonth = print(endDateTimestamp, ResourceIds.string.SHORT_MONTH)
        val endDay = print(endDateTimestamp, ResourceIds.string.SHORT_DAY_OF_MONTH)
        return KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java)
                .getString(ResourceIds.string.MONTH_DAY_RANGE_FULL, startMonth, startDay, endMonth, endDay)
    }

    /**
     * Month, day of month and year
     *
     * @param timestamp date to use for formatting
     * @return formatted month, day of month and year
     */
    @JvmStatic
    fun monthDayYear(timestamp: Long?): String? {
        return print(timestamp, ResourceIds.string.MONTH_DAY_YEAR)
    }

    /**
     * Month, day and year of the start followed by month, day and year of the end
     *
     * @param startDateTimestamp the date to use for formatting the beginning of the range
     * @param endDateTimestamp the date to use for formatting the end of the range
     * @return formatted date range
     */
    @JvmStatic
    fun monthDayYearRange(startDateTimestamp: Long?, endDateTimestamp: Long?): String {
        val startDate = monthDayYear(startDateTimestamp)
        val endDate = monthDayYear(endDateTimestamp)
        return KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java).getString(ResourceIds.string.MONTH_DAY_YEAR_RANGE, startDate, endDate)
    }

    /**
     * Formats the timestamp with the pattern from the given string resource.
     * A leading AM/PM marker is shortened to a/p and spaces are removed.
     */
    private fun print(timestamp: Long?, @StringRes patternId: Int): String? {
        // A null timestamp gives null; the String-returning wrappers turn that into "".
        if (timestamp == null) {
            return null
        }
        val strPattern = defaultContext.getString(patternId)
        val formatter = DateTimeFormatter.ofPattern(strPattern)
        var formattedDate = formatter.format(TripDateUtils.parseLocalDateTime(timestamp))

        // This only applies when the AM/PM marker starts the output, meaning the pattern puts it
        // first. Every "AM"/"PM" in the text is then shortened and every space is removed, not
        // just the one after the marker.
        if (formattedDate.startsWith("AM") || formattedDate.startsWith("PM")) {
            formattedDate = formattedDate.replace("AM", "a").replace("PM", "p").replace(" ", "")
        }
        return formattedDate
    }

    private fun printUppercase(timestamp: Long, @StringRes patternId: Int): String? {
        val s = print(timestamp, patternId)
        // Upper-cased with the default locale.
        return s?.toUpperCase(Locale.getDefault())
    }

    /**
     * Upper-case short day of week
     *
     * @param timestamp date to use for formatting
     * @return abbreviated day string
     */
    @JvmStatic
    fun shortDayOfWeek(timestamp: Long?): String? {
        // A null timestamp throws NullPointerException here even though the parameter is nullable.
        return printUppercase(timestamp!!, ResourceIds.string.SHORT_DAY_OF_WEEK)
    }

    /**
     * Upper-case short month name
     *
     * @param timestamp date to use for formatting
     * @return abbreviated month string
     */
    @JvmStatic
    fun shortMonth(timestamp: Long?): String? {
        // A null timestamp throws NullPointerException here.
        return printUppercase(timestamp!!, ResourceIds.string.SHORT_MONTH)
    }

    /**
     * Date range of the trip
     *
     * @param summary trip whose start and end are formatted
     * @return formatted date range
     */
    @JvmStatic
    fun tripDates(summary: TripSummary): String {
        return tripDates(summary.startTimestamp, summary.endTimestamp)
    }

    /**
     * Provide user-friendly date range.
     * A String for today, a String for today through tomorrow, a String for tomorrow,
     * and a digital date range for other ranges.
     *
     * @param start timestamp for the trip
     * @param end timestamp for the trip
     * @return formatted string
     */
    @JvmStatic
    fun tripSavedEventDateRange(start: Long, end: Long): String {
        // The checks run in this order. Any other pairing falls through to the digit range, such
        // as a start tomorrow with an end today, or an end two days out.
        if (TripCalendarUtils.isToday(start) && TripCalendarUtils.isToday(end)) {
            return defaultContext.getString(ResourceIds.string.TODAY)
        } else if (TripCalendarUtils.isToday(start) && TripCalendarUtils.isTomorrow(end)) {
            return defaultContext.getString(ResourceIds.string.TODAY_THROUGH_TOMORROW)
        } else if (TripCalendarUtils.isTomorrow(start) && TripCalendarUtils.isTomorrow(end)) {
            return defaultContext.getString(ResourceIds.string.TOMORROW)
        } else {
            return combine(monthDayDigits(start), monthDayDigits(end))
        }
    }

    @JvmStatic
    fun tripsWeekdayMonthDay(timestamp: Long?): String? {
        return print(timestamp, ResourceIds.string.TRIPS_DETAIL_HEADER_DATE)
    }

    private fun twelveHourTime(timestamp: Long?): String {
        val s = print(timestamp, ResourceIds.string.TWELVE_HOUR_TIME)
        // Lower-cased, so the AM/PM marker appears in lower case.
        return if (s == null) {
            ""
        } else s.toLowerCase(Locale.getDefault())
    }

    @JvmStatic
    private fun twentyFourHourTime(timestamp: Long?): String {
        return print(timestamp, ResourceIds.string.TWENTY_FOUR_HOUR_TIME) ?: ""

    }

    @JvmStatic
    fun weekdayMonthDayYear(timestamp: Long?): String? {
        return print(timestamp, ResourceIds.string.WEEKDAY_MONTH_DAY_YEAR)
    }

    /**
     * Date range that leaves out the parts shared by start and end:
     * a single date for the same day, otherwise a range within the month, the year, or across years.
     *
     * @param startTimestamp  - date range start timestamp
     * @param endTimestamp    - date range end timestamp
     * @return formatted date range
     */
    @JvmStatic
    fun tripDates(startTimestamp: Long, endTimestamp: Long?): String {
        // A null end, or an end on the start's day, shows only the start date. Month is tested
        // before year, and sameMonth also compares the year. So the same month in different years
        // gets the full range with years.
        if (endTimestamp != null && !TripCalendarUtils.sameDay(startTimestamp, endTimestamp)) {
            if (TripCalendarUtils.sameMonth(startTimestamp, endTimestamp)) {
                return monthDayRangeAbbreviated(startTimestamp, endTimestamp)
            } else if (TripCalendarUtils.sameYear(startTimestamp, endTimestamp)) {
                return monthDayRangeLong(startTimestamp, endTimestamp)
            } else {
                return monthDayYearRange(startTimestamp, endTimestamp)
            }
        } else {
            return monthDay(startTimestamp)
        }
    }

    @Suppress("MagicNumber")
    private fun getFractionalString(fifteenMinuteBlocks: Int): String {
        // Only 1 to 3 have a glyph; 0, negatives and larger values give an empty string.
        when (fifteenMinuteBlocks) {
            1 -> return ONE_QUARTER
            2 -> return ONE_HALF
            3 -> return THREE_QUARTERS
            else -> return ""
        }
    }
}
