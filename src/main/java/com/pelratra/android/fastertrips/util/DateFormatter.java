/*
 * Formats millisecond timestamps into display strings, reading each Joda-Time pattern from a
 * string resource through the context returned by Utilities. Every formatter returns null for a
 * null timestamp, and every timestamp is interpreted in UTC through DateTimeUtils.parseImmutable,
 * not in the device zone. tripDates chooses between a single date and a date range, depending on
 * whether TimeUtils reports that the start and end fall on the same day or in the same year.
 */
package com.pelratra.android.fastertrips.util;

import android.content.Context;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.TimeUtils;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateFormatter {

    private static Context defaultContext() {
        return Utilities.getContext();
    }

    /**
     * Uppercases the formatted text using the default locale; a null result passes through
     * unchanged.
     */
    private static String printUppercase(Long timestampMillis, int dateFormatPatternResid) {
        String result = print(timestampMillis, dateFormatPatternResid);
        if (result != null) {
            result = result.toUpperCase();
        }
        return result;
    }

    /**
     * The pattern is looked up and compiled on every call, so a change to the resource or to the
     * locale takes effect on the next call.
     */
    private static String print(Long timestampMillis, int dateFormatPatternResid) {
        String result = null;
        if (timestampMillis != null) {
            String dateFormatPattern = defaultContext().getString(dateFormatPatternResid);
            DateTimeFormatter formatter = DateTimeFormat.forPattern(dateFormatPattern);
            DateTime dateTime = DateTimeUtils.parseImmutable(timestampMillis);
            result = formatter.print(dateTime);
        }
        return result;
    }

    public static String shortDayOfWeek(Long timestampMillis) {
        return printUppercase(timestampMillis, 2131427416);
    }

    public static String shortMonth(Long timestampMillis) {
        return printUppercase(timestampMillis, 2131427417);
    }

    public static String longDayOfMonth(Long timestampMillis) {
        return print(timestampMillis, 2131427418);
    }

    public static String longYear(Long timestampMillis) {
        return print(timestampMillis, 2131427419);
    }

    public static String weekdayMonthDayYear(Long timestampMillis) {
        return print(timestampMillis, 2131427421);
    }

    public static String weekdayMonthDay(Long timestampMillis) {
        return print(timestampMillis, 2131427422);
    }

    public static String monthDayYear(Long timestampMillis) {
        return print(timestampMillis, 2131427423);
    }

    public static String monthDay(Long timestampMillis) {
        return print(timestampMillis, 2131427424);
    }

    public static String hoursAndMinutes(Long timestampMillis) {
        // Chooses the format from the 24-hour setting reported by Utilities at call time.
        return Utilities.is24HourFormat() ? twentyFourHourTime(timestampMillis) : twelveHourTime(timestampMillis);
    }

    public static String twentyFourHourTime(Long timestampMillis) {
        return print(timestampMillis, 2131427425);
    }

    /**
     * Formats the time and the day-period marker with two separate patterns. Only the first
     * character of the marker is kept, lowercased (an abbreviation printed as "PM" becomes "p").
     * Both parts are then passed as the two arguments of a format string resource.
     */
    public static String twelveHourTime(Long timestampMillis) {
        String time = print(timestampMillis, 2131427426);
        String abbr = print(timestampMillis, 2131427427);
        String result = null;
        if (time != null && abbr != null) {
            abbr = abbr.substring(0, 1).toLowerCase();
            result = defaultContext().getString(2131427428, time, abbr);
        }
        return result;
    }

    public static String tripDates(TripSummary trip) {
        long startTimestamp = trip.getStartTimestamp();
        Long endTimestamp = trip.getEndTimestamp();
        return tripDates(startTimestamp, endTimestamp);
    }

    public static String tripDates(TripDetails trip) {
        long startTimestamp = trip.getStartTimestamp();
        Long endTimestamp = trip.getEndTimestamp();
        return tripDates(startTimestamp, endTimestamp);
    }

    public static String tripDates(TripDetails trip, String separator) {
        long startTimestamp = trip.getStartTimestamp();
        Long endTimestamp = trip.getEndTimestamp();
        return tripDates(startTimestamp, endTimestamp, separator);
    }

    /**
     * With a null end, or an end on the same day as the start, only the full start date is shown.
     * Otherwise the two dates are joined with " - ", and the year is left off the start date when
     * both dates share a year.
     */
    public static String tripDates(long startTimestamp, Long endTimestamp) {
        String result;
        // Example: a trip running from one March date to a later one in the same year prints the
        // start as weekday-month-day and the end as weekday-month-day-year.
        if (endTimestamp != null && !TimeUtils.sameDay(startTimestamp, endTimestamp)) {
            if (TimeUtils.sameYear(startTimestamp, endTimestamp)) {
                result = combine(weekdayMonthDay(startTimestamp), weekdayMonthDayYear(endTimestamp));
            }
            else {
                result = combine(weekdayMonthDayYear(startTimestamp), weekdayMonthDayYear(endTimestamp));
            }
        }
        else {
            result = weekdayMonthDayYear(startTimestamp);
        }
        return result;
    }

    /**
     * Same selection as the two-argument form, but the separator is wrapped in single spaces: a
     * separator of "to" gives "start to end".
     */
    public static String tripDates(long startTimestamp, Long endTimestamp, String separator) {
        String result;
        if (endTimestamp != null && !TimeUtils.sameDay(startTimestamp, endTimestamp)) {
            if (TimeUtils.sameYear(startTimestamp, endTimestamp)) {
                result = combine(weekdayMonthDay(startTimestamp), weekdayMonthDayYear(endTimestamp), separator);
            }
            else {
                result = combine(weekdayMonthDayYear(startTimestamp), weekdayMonthDayYear(endTimestamp), separator);
            }
        }
        else {
            result = weekdayMonthDayYear(startTimestamp);
        }
        return result;
    }

    private static String combine(String s1, String s2) {
        return s1 + " - " + s2;
    }

    private static String combine(String s1, String s2, String separator) {
        return s1 + " " + separator + " " + s2;
    }
}
