package com.pelratra.android.preferences;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Date formats that the server APIs expect; they do not change with the device locale.
 */
public final class DateFormats {

    /** For example 2024-03-09. */
    public static final DateTimeFormatter YEAR_MONTH_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT);

    private DateFormats() {
        throw new UnsupportedOperationException("This class should have no instances");
    }
}
