/*
 * Converts LocalDate, LocalDateTime and LocalTime to and from ISO-8601 local strings using the
 * java.time ISO formatters, with the date-only output rechecked against an all-zero result. The
 * parsing methods throw DateTimeParseException on text that does not match the formatter.
 */
package com.pelratra.android.core.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

/**
 * Use this class to convert LocalDate/LocalDateTime/LocalTime to and from
 * appropriate string representations.
 */
public class DateStrings {

    public static final DateTimeFormatter CANONICAL_DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE;
    private static final DateTimeFormatter CANONICAL_DATE_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
    /**
     * Formatter output that triggers rebuilding the date string from the date's numeric fields.
     */
    private static final String MOTOROLA_BUG_DATE = "0000-00-00";
    /**
     * Pads the year to four digits and the month and day to two, matching the ISO date layout.
     */
    private static final String MOTOROLA_BUG_WORKAROUND_FORMAT = "%04d-%02d-%02d";
    private static final DateTimeFormatter CANONICAL_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME;

    // Static class, do not instantiate
    private DateStrings() {}

    public static LocalDateTime fromDateTimeString(String dateTime) {
        return LocalDateTime.parse(dateTime, CANONICAL_DATE_TIME_FORMATTER);
    }

    public static LocalDate fromString(String date) {
        return LocalDate.parse(date, CANONICAL_DATE_FORMATTER);
    }

    public static LocalTime fromTimeString(String time) {
        return LocalTime.parse(time, CANONICAL_TIME_FORMATTER);
    }

    public static String toDateTimeString(LocalDate localDate) {
        // The date is extended to midnight, so the result carries a zero time part and parses back
        // with fromDateTimeString.
        return localDate.atStartOfDay().format(CANONICAL_DATE_TIME_FORMATTER);
    }

    public static String toString(LocalDate localDate) {
        String value = localDate.format(CANONICAL_DATE_FORMATTER);

        // When the formatter returns all zeros, the string is rebuilt from getYear, getMonthValue
        // and getDayOfMonth, which do not pass through the formatter.
        if (MOTOROLA_BUG_DATE.equals(value)) {
            value = String.format(Locale.getDefault(),
                    MOTOROLA_BUG_WORKAROUND_FORMAT,
                    localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth());
        }
        return value;
    }

    public static String toTimeString(LocalTime localTime) {
        return localTime.format(CANONICAL_TIME_FORMATTER);
    }

    public static String toDateTimeString(LocalDateTime localDateTime) {
        return localDateTime.format(CANONICAL_DATE_TIME_FORMATTER);
    }

    public static String toString(LocalDateTime localDateTime) {
        // Uses the date-only formatter, so the time of day is dropped from the result; the same
        // all-zero check follows.
        String value = localDateTime.format(CANONICAL_DATE_FORMATTER);

        if (MOTOROLA_BUG_DATE.equals(value)) {
            value = String.format(Locale.getDefault(),
                    MOTOROLA_BUG_WORKAROUND_FORMAT,
                    localDateTime.getYear(), localDateTime.getMonthValue(), localDateTime.getDayOfMonth());
        }
        return value;
    }
}
