/*
 * Zone-keeping counterpart to the LocalDateTimes millisecond helpers: each overload turns epoch
 * milliseconds into a ZonedDateTime through ofMillisInZone, defaulting to the system zone.
 */
package com.pelratra.android.core.time;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class ZonedDateTimes {

    private ZonedDateTimes() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static ZonedDateTime ofMillis(long timestamp) {
        return ofMillisInZone(timestamp, ZoneId.systemDefault());
    }

    /**
     * ZoneId.of throws DateTimeException for an unknown or malformed id.
     */
    public static ZonedDateTime ofMillisInZoneId(long timestamp, String zoneId) {
        return ofMillisInZone(timestamp, ZoneId.of(zoneId));
    }

    public static ZonedDateTime ofMillisInZone(long timestamp, ZoneId zoneId) {
        final Instant instant = Instant.ofEpochMilli(timestamp);
        return ZonedDateTime.ofInstant(instant, zoneId);
    }
}
