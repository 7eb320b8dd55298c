/*
 * Formats search-history start dates and date ranges with localized patterns from string
 * resources, and turns millisecond timestamps into Eastern-zone dates.
 */
package com.pelratra.android.smarty;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.time.TimeZones;
import com.pelratra.android.core.time.ZonedDateTimes;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Objects;

public class SearchHistoryDates {

    /**
     * A date in the current year, taken from the device's default zone, uses the pattern without a
     * year; a date in any other year uses WEEKDAY_MONTH_DAY_YEAR.
     */
    private static int getPatternResource(LocalDate date) {
        return date.getYear() == LocalDate.now().getYear() ? R.string.WEEKDAY_MONTH_DAY : R.string.WEEKDAY_MONTH_DAY_YEAR;
    }

    public static String toSearchHistoryDateString(Context context, @NonNull LocalDate startDate) {
        Objects.requireNonNull(startDate, "startDate must not be null");

        return startDate.format(DateTimeFormatter.ofPattern(context.getString(getPatternResource(startDate))));
    }

    /**
     * Each end picks its pattern on its own, so a range from this year into next year shows the
     * year only on the end date; the two strings fill the DATE_RANGE resource.
     */
    public static String toSearchHistoryDateString(Context context, @NonNull LocalDate startDate, @NonNull LocalDate endDate) {
        Objects.requireNonNull(startDate, "startDate must not be null");
        Objects.requireNonNull(endDate, "endDate must not be null");

        return context.getString(R.string.DATE_RANGE,
                startDate.format(DateTimeFormatter.ofPattern(context.getString(getPatternResource(startDate)))),
                endDate.format(DateTimeFormatter.ofPattern(context.getString(getPatternResource(endDate)))));
    }

    /**
     * Converts a millisecond timestamp to its date in the Eastern time zone.
     */
    public static LocalDate parseTimestamp(long timestamp) {
        return ZonedDateTimes.ofMillisInZone(timestamp, TimeZones.EASTERN).toLocalDate();
    }

}
