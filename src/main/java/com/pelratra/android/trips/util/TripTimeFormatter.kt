/*
 * Formats timestamps and time-zone names for trip screens. Five of the public methods build a
 * pattern from string resources and hand it to the private getFormattedTime, which prints the
 * ZonedDateTime parsed by TripDateUtils at the UTC offset. Where a time of day is shown,
 * DateFormat.is24HourFormat picks between the 24-hour pattern and the 12-hour pattern with a space
 * before the marker. The zone-name methods go through TimeZoneFormats and ZonedDateTimes, and
 * getTimezoneDisplay fills a resource template. The object holds no fields, so calls can come in
 * any order.
 */
package com.pelratra.android.trips.util

import android.content.Context
import android.text.format.DateFormat
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.core.time.TimeZoneFormats
import com.pelratra.android.core.time.ZonedDateTimes
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.tripsbase.ResourceIds
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

object TripTimeFormatter {

    @JvmStatic
    fun getFormattedString(timeZoneId: String?, instant: Long, context: Context): String {
        // With a zone id, the full zone name at that instant is returned; with null, a fixed label
        // from resources is returned instead.
        if (timeZoneId != null) {
            val formatter = TimeZoneFormats.ofTimeZoneStyle(TextStyle.FULL)
            val time = ZonedDateTimes.ofMillisInZoneId(instant, timeZoneId)
            return formatter.format(time)
        } else {
            return context.getString(ResourceIds.string.TRIPS_TIMEZONE_LABEL)
        }
    }

    @JvmStatic
    private fun getFormattedTime(zoneOffset: ZoneOffset, dateTimePattern: String,
                                 timestamp: Long): String {
        // withZone makes the formatter convert the parsed ZonedDateTime to the given offset before
        // printing its fields, so the parsed value's own zone does not change the output.
        val formatter = DateTimeFormatter.ofPattern(dateTimePattern).withZone(zoneOffset)

        return formatter.format(TripDateUtils.parseZonedDateTime(timestamp))
    }

    @JvmStatic
    fun getHourDisplay(context: Context, timestamp: Long): String {
        return getFormattedTime(ZoneOffset.UTC, getHourFormat(context), timestamp)
    }

    /**
     * Hour pattern for the device's 12- or 24-hour setting, with a space before the AM/PM marker.
     */
    @JvmStatic
    fun getHourFormat(context: Context): String {
        // Both hour-format methods share the 24-hour pattern and differ only in which 12-hour
        // pattern they return.
        return if (DateFormat.is24HourFormat(context))
            context.getString(ResourceIds.string.TWENTY_FOUR_HOUR_TIME)
        else
            context.getString(ResourceIds.string.TWELVE_HOUR_TIME_WITH_SPACE)
    }

    /**
     * Hour pattern for the device's 12- or 24-hour setting, without a space before the AM/PM marker.
     */
    @JvmStatic
    fun getHourFormatNoSpaceBeforePeriod(context: Context): String {
        return if (DateFormat.is24HourFormat(context))
            context.getString(ResourceIds.string.TWENTY_FOUR_HOUR_TIME)
        else
            context.getString(ResourceIds.string.TWELVE_HOUR_TIME)
    }

    @JvmStatic
    fun getShortTimeZoneName(timezoneId: String?, instant: Long): String {
        val formatter = TimeZoneFormats.ofTimeZoneStyle(TextStyle.SHORT)
        val time = ZonedDateTimes.ofMillisInZoneId(instant, timezoneId)
        return formatter.format(time)
    }

    @JvmStatic
    fun getTimezoneDisplay(context: Context, timeZoneId: String?, timezoneString: String): String {
        // One to three "Z" letters print the offset as hours and minutes without a colon, for
        // example "+0100".
        val formatter = DateTimeFormatter.ofPattern("ZZ")
        val zoneId = DateTimeUtils.getTimeZoneId(timeZoneId)
        // The offset is taken for the current moment, not for any trip timestamp, and is filled in
        // with the given label and the raw zone id.
        val offset = formatter.withZone(zoneId).format(ZonedDateTime.now())
        return context.getString(ResourceIds.string.TRIPS_TIMEZONE_DISPLAY, offset, timezoneString, timeZoneId)
    }

    @JvmStatic
    fun weekday(context: Context, timestamp: Long): String {
        return getFormattedTime(ZoneOffset.UTC, context.getString(ResourceIds.string.SHORT_DAY_OF_WEEK), timestamp)
    }

    @JvmStatic
    fun weekdayDayMonthYearTime(context: Context, timestamp: Long): String {
        val dateFormat: String
        if (DateFormat.is24HourFormat(context)) {
            // The resource is a template whose argument is the time pattern, so the pattern string
            // it returns already holds the time part before it reaches getFormattedTime.
            dateFormat = context.getString(ResourceIds.string.WEEKDAY_MONTH_DAY_YEAR_TIME, context.getString(ResourceIds.string.TWENTY_FOUR_HOUR_TIME))
        } else {
            dateFormat = context.getString(ResourceIds.string.WEEKDAY_MONTH_DAY_YEAR_TIME, context.getString(ResourceIds.string.TWELVE_HOUR_TIME_WITH_SPACE))
        }
        return getFormattedTime(ZoneOffset.UTC, dateFormat, timestamp)
    }

    @JvmStatic
    fun weekdayMonthDay(context: Context, timestamp: Long): String {
        return getFormattedTime(ZoneOffset.UTC, context.getString(ResourceIds.string.WEEKDAY_MONTH_DAY),
                timestamp)
    }

    @JvmStatic
    fun weekdayMonthDayTime(context: Context, timestamp: Long): String {
        val dateFormat: String
        // Same pattern building as weekdayDayMonthYearTime, but from a template that has no year.
        if (DateFormat.is24HourFormat(context)) {
            dateFormat = context.getString(ResourceIds.string.WEEKDAY_MONTH_DAY_TIME, context.getString(ResourceIds.string.TWENTY_FOUR_HOUR_TIME))
        } else {
            dateFormat = context.getString(ResourceIds.string.WEEKDAY_MONTH_DAY_TIME, context.getString(ResourceIds.string.TWELVE_HOUR_TIME_WITH_SPACE))
        }
        return getFormattedTime(ZoneOffset.UTC, dateFormat, timestamp)
    }
}
