/*
 * Shared ZoneId constants for two fixed regions, resolved once when the class loads.
 */
package com.pelratra.android.core.time;

import java.time.ZoneId;

public final class TimeZones {

    public static final ZoneId EASTERN = ZoneId.of("America/New_York");

    public static final ZoneId HONG_KONG = ZoneId.of("Asia/Hong_Kong");

    private TimeZones() {
        throw new UnsupportedOperationException("This class should have no instances");
    }
}
