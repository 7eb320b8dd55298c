/*
 * Builds a formatter that prints only a zone's name in the given text style, such as full or
 * short, using the device's default locale at the moment of the call.
 */
package com.pelratra.android.core.time;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;

import java.util.Locale;

public final class TimeZoneFormats {

    private TimeZoneFormats() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static DateTimeFormatter ofTimeZoneStyle(TextStyle textStyle) {
        return new DateTimeFormatterBuilder().appendZoneText(textStyle).toFormatter(Locale.getDefault());
    }
}
