/*
 * Converts epoch milliseconds into java.time values, reading each instant in UTC unless a zone
 * string is given, and builds noon-UTC and fixed-time UTC timestamps.
 */
package com.pelratra.android.trips.dates;

import com.pelratra.android.appbase.binding2.DateTimeUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class TripDateUtils {

    private TripDateUtils() {
        // Util class
    }

    public static String format(long epochMilli, String format) {
        return parseLocalDateTime(epochMilli).format(DateTimeFormatter.ofPattern(format));
    }

    /**
     * Moves a timestamp to 12:00 UTC on its UTC date, so any two times on the same UTC day map to
     * the same value.
     */
    public static long getDefaultTimestamp(long epochMilli) {
        LocalDate localDate = parseLocalDate(epochMilli);
        ZonedDateTime zonedDateTime = ZonedDateTime.of(localDate, LocalTime.of(12, 0), ZoneOffset.UTC);
        return zonedDateTime.toInstant().toEpochMilli();
    }

    /**
     * Combines today's date in the device's default zone with the given hour and minute read as
     * UTC; LocalTime.of throws for hours outside 0-23 or minutes outside 0-59.
     */
    public static long getTimestamp(int hour, int mins) {
        return ZonedDateTime.of(LocalDate.now(), LocalTime.of(hour, mins), ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    public static LocalDate parseLocalDate(long epochMilli) {
        return parseLocalDateTime(epochMilli).toLocalDate();
    }

    public static LocalDateTime parseLocalDateTime(long epochMilli) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneOffset.UTC);
    }

    public static LocalTime parseLocalTime(long epochMilli) {
        return parseLocalDateTime(epochMilli).toLocalTime();
    }

    public static ZonedDateTime parseZonedDateTime(long epochMilli) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneOffset.UTC);
    }

    /**
     * Keeps the UTC wall-clock and attaches the zone, which shifts the instant. For the epoch of
     * 10:00 UTC and a UTC+2 zone this gives 10:00+02:00, while the zoned parseZonedDateTime below
     * gives 12:00+02:00 for the same input.
     */
    public static ZonedDateTime toZonedDateTime(long epochMilli, String timezone) {
        return parseLocalDateTime(epochMilli).atZone(DateTimeUtils.getTimeZoneId(timezone));
    }

    public static ZonedDateTime parseZonedDateTime(long epochMilli, String timezone) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), DateTimeUtils.getTimeZoneId(timezone));
    }
}
