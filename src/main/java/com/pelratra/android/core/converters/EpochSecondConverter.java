/*
 * Static helpers converting between LocalDateTime and epoch seconds, reading the local value as
 * UTC and passing null through in both directions.
 */
package com.pelratra.android.core.converters;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class EpochSecondConverter {

    private EpochSecondConverter() {
        throw new UnsupportedOperationException("Only static methods in this class");
    }

    public static Long fromLocalDateTime(LocalDateTime timestamp) {
        return timestamp == null ? null : timestamp.toEpochSecond(ZoneOffset.UTC);
    }

    public static LocalDateTime toLocalDateTime(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        // Nanoseconds are fixed at zero, so a round trip drops any sub-second part.
        return LocalDateTime.ofEpochSecond(timestamp, 0, ZoneOffset.UTC);
    }
}
