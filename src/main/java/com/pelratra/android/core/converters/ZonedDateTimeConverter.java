/*
 * Formats and parses ZonedDateTime values as text with milliseconds and an offset, mapping null to
 * null in both directions.
 */
package com.pelratra.android.core.converters;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeConverter {

    /**
     * SSS keeps only milliseconds, so finer fractions are dropped on format; XXXXX writes the
     * offset with a colon, like +05:30, or Z for a zero offset.
     */
    private static final DateTimeFormatter TIME_STAMP_FORMATTER = DateTimeFormatter.ofPattern(
      "yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX");

    private ZonedDateTimeConverter() {
        throw new UnsupportedOperationException("Only static methods in this class");
    }

    public static String fromZonedDateTime(ZonedDateTime dateTime) {
        return dateTime == null ? null : TIME_STAMP_FORMATTER.format(dateTime);
    }

    public static ZonedDateTime toZonedDateTime(String dateTime) {
        // A string not matching the pattern throws DateTimeParseException.
        return dateTime == null ? null : ZonedDateTime.parse(dateTime, TIME_STAMP_FORMATTER);
    }
}
