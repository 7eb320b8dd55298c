/*
 * Static helpers that build LocalDateTime values from epoch milliseconds, from the API's
 * slash-separated timestamp text, or from the current clock in a named zone. The millisecond
 * overloads all funnel into ofMillisInZone.
 */
package com.pelratra.android.core.time;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class LocalDateTimes {

    /**
     * Minute precision on a 24-hour clock; the formatter is immutable, so one static instance
     * serves every call.
     */
    private static final DateTimeFormatter API_DATETIME_FORMAT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");

    private LocalDateTimes() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static LocalDateTime ofMillis(long timestamp) {
        return ofMillisInZone(timestamp, ZoneId.systemDefault());
    }

    public static LocalDateTime ofMillisInZoneId(long timestamp, String zoneId) {
        return ofMillisInZone(timestamp, ZoneId.of(zoneId));
    }

    public static LocalDateTime ofMillisInZone(long timestamp, ZoneId zoneId) {
        final Instant instant = Instant.ofEpochMilli(timestamp);
        return LocalDateTime.ofInstant(instant, zoneId);
    }

    /**
     * Throws DateTimeParseException unless the text matches the pattern exactly, so text that
     * carries a trailing seconds field fails to parse.
     */
    public static LocalDateTime ofApiString(String apiString) {
        return LocalDateTime.parse(apiString, API_DATETIME_FORMAT);
    }

    public static LocalDateTime now(String zoneId) {
        return LocalDateTime.now(ZoneId.of(zoneId));
    }
}
