/*
 * Wraps a millisecond timestamp in a Joda DateTime fixed to UTC, so its fields do not depend on
 * the device time zone.
 */
package com.pelratra.android.fastertrips.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimeUtils {

    public static DateTime parseImmutable(long timestampMillis) {
        return new DateTime(timestampMillis, DateTimeZone.UTC);
    }
}
