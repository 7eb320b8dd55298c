/*
 * Static helpers that turn java.time values into display strings and resolve zone IDs. Each
 * formatter builds a DateTimeFormatter from a pattern held in string resources, so the Context
 * supplies both the patterns and, through DateFormat.is24HourFormat, the device's 12/24-hour
 * choice. The car and date-time helpers work in two steps: they format the date first and then
 * insert a time string, from formatTimeBasedOn24HourSetting or formatTimeComponent, into it with
 * String.format. Zone lookups go through getTimeZoneId, which uses the system default zone for
 * empty IDs and for unknown IDs outside a short list of fixed-offset fallbacks.
 */
package com.pelratra.android.appbase.binding2;

import android.content.Context;
import android.text.format.DateFormat;

import com.pelratra.android.appbase.R;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.time.zone.ZoneRulesException;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DateTimeUtils {

    /**
     * The constructor is private and throws, so no instance can be made even through a reflective
     * call.
     */
    private DateTimeUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static int daysBetween(LocalDate startDate, LocalDate endDate) {
        // Counts whole days from start to end and is negative when end comes before start; the
        // long result is narrowed to int, so the 1st to the 3rd of the same month gives 2.
        return (int) ChronoUnit.DAYS.between(startDate, endDate);
    }

    public static ZoneId getTimeZoneId(final String timezone) {
        // IDs that StringUtils.isEmpty accepts resolve to the device's default zone.
        if (StringUtils.isEmpty(timezone)) {
            return ZoneId.systemDefault();
        }
        try {
            return ZoneId.of(timezone);
        } catch (ZoneRulesException e) {
            switch (timezone) {
                case "Asia/Barnaul":
                case "Asia/Tomsk":
                    return ZoneId.ofOffset("UTC", ZoneOffset.ofHours(+7));
                case "Europe/Kirov":
                    return ZoneId.ofOffset("UTC", ZoneOffset.ofHours(+3));
                case "Asia/Famagusta":
                    return ZoneId.ofOffset("UTC", ZoneOffset.ofHours(+2));
                case "Europe/Saratov":
                    return ZoneId.ofOffset("UTC", ZoneOffset.ofHours(+4));
                case "America/Punta-Arenas":
                    return ZoneId.ofOffset("UTC", ZoneOffset.ofHours(-3));
                default:
                    KayakLogger.crashlytics(e);
                    return ZoneId.systemDefault();
            }
        }
    }

    public static ZonedDateTime getZonedDateTime(final String timezone) {
        // Takes the current instant from the system clock and re-expresses it in the resolved
        // zone, so the instant stays the same and only the wall-clock fields change.
        return ZonedDateTime.now().withZoneSameInstant(getTimeZoneId(timezone));
    }

    public static LocalDateTime getZonedLocalDateTime(final String timezone) {
        // Gives the current wall-clock date and time in the resolved zone, with no zone attached
        // to the result.
        return LocalDateTime.now(getTimeZoneId(timezone));
    }

    public static int yearsBetween(LocalDate startDate, LocalDate endDate) {
        // Counts complete years only: 5 March to 4 March of the following year gives 0, and one
        // day later gives 1.
        return (int) ChronoUnit.YEARS.between(startDate, endDate);
    }

    public static String formatTimeComponent(Context context, TemporalAccessor temporal) {
        if (DateFormat.is24HourFormat(context)) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(R.string.TWENTY_FOUR_HOUR_TIME));
            return formatter.format(temporal);
        } else {
            String twelveHourPattern = context.getString(R.string.TWELVE_HOUR_TIME);
            // using DateTimeFormatterBuilder to override localized versions of AM/PM
            // all other elements inherit the default locale
            int amPmIndex = twelveHourPattern.indexOf('a');
            if (amPmIndex < 0) {
                // A 12-hour pattern without an 'a' is treated as a broken resource and stops with
                // an AssertionError instead of formatting without a marker.
                throw new AssertionError("No am/pm marker in 12h time pattern [" + twelveHourPattern + "]");
            }

            // AMPM_OF_DAY is 0 before noon and 1 from noon on, so these keys map to the short AM
            // and PM strings.
            final Map<Long, String> amPmValueMap = new HashMap<>();
            amPmValueMap.put(0L, context.getString(R.string.TWELVE_HOUR_TIME_AM_SHORT));
            amPmValueMap.put(1L, context.getString(R.string.TWELVE_HOUR_TIME_PM_SHORT));
            // The formatter is built from the prefix, then the marker, then the suffix, split at
            // the first 'a'. For a pattern such as h:mm a the prefix is "h:mm " and the suffix is
            // empty, so 14:05 prints as 2:05 followed by the PM resource string.
            DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder()
                    .appendPattern(twelveHourPattern.substring(0, amPmIndex))
                    .appendText(ChronoField.AMPM_OF_DAY, amPmValueMap)
                    .appendPattern(twelveHourPattern.substring(amPmIndex + 1));

            // All text fields other than the AM/PM field use the default locale.
            DateTimeFormatter formatter = builder.toFormatter(Locale.getDefault());
            return formatter.format(temporal);
        }
    }

    /**
     * Returns the time formatted according to the device's 24-hour setting, with only the hour in 12-hour mode.
     *
     * @param context  A valid Android context
     * @param temporal Some object that contains time info.
     */
    public static String formatTimeBasedOn24HourSetting(Context context, TemporalAccessor temporal) {
        return formatTimeBasedOn24HourSetting(context, temporal, false);
    }

    /**
     * @param fullTime A boolean indicating if we should use full hour and minute time or just hour
     */
    public static String formatTimeBasedOn24HourSetting(Context context, TemporalAccessor temporal, boolean fullTime) {
        // Unlike formatTimeComponent, the 12-hour branch keeps the locale's own AM/PM text from
        // the pattern and lowercases the result; the 24-hour branch ignores fullTime.
        if (DateFormat.is24HourFormat(context)) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(R.string.TWENTY_FOUR_HOUR_TIME));
            return formatter.format(temporal);
        } else {
            DateTimeFormatter formatter;
            if (fullTime) {
                formatter = DateTimeFormatter.ofPattern(context.getString(R.string.TWELVE_HOUR_TIME));
            } else {
                formatter = DateTimeFormatter.ofPattern(context.getString(R.string.TWELVE_HOUR_TIME_HOUR_ONLY));
            }
            return formatter.format(temporal).toLowerCase(Locale.getDefault());
        }
    }

    /**
     * Chooses its pattern the same way as formatTimeComponent but does not override AM/PM: the
     * markers come from the formatter's locale, and the whole output is lowercased in both modes.
     */
    public static String realFormatTimeComponent(Context context, TemporalAccessor temporal) {
        String pattern;

        if (DateFormat.is24HourFormat(context)) {
            pattern = context.getString(R.string.TWENTY_FOUR_HOUR_TIME);
        } else {
            pattern = context.getString(R.string.TWELVE_HOUR_TIME);
        }

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
        return formatter.format(temporal).toLowerCase(Locale.getDefault());

    }

    /**
     * Uses the same-year pattern if the year of the date is the current year, otherwise the past-year pattern.
     */
    public static String formatSimpleDate(Context context, TemporalAccessor temporal) {
        int pattern;

        // Compares against the current year from the system clock in the default zone; temporal
        // must support ChronoField.YEAR, otherwise get throws. A future year also takes the
        // past-year pattern.
        if (LocalDate.now().getYear() == temporal.get(ChronoField.YEAR)) {
            pattern = R.string.SIMPLE_DATE_FORMAT_SAME_YEAR;
        } else {
            pattern = R.string.SIMPLE_DATE_FORMAT_PAST_YEAR;
        }
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(context.getString(pattern));
        return formatter.format(temporal);
    }

    public static String formatDateRangeNoWordsShort(Context context, LocalDate startDate, LocalDate endDate) {
        DateTimeFormatter monthDayFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY));
        // A null end date gives just the start's month and day; otherwise both are placed into the
        // DATE_RANGE resource.
        if (endDate != null) {
            String startDateString = monthDayFormatter.format(startDate);
            String endDateString = monthDayFormatter.format(endDate);
            return context.getString(R.string.DATE_RANGE, startDateString, endDateString);
        } else {
            return monthDayFormatter.format(startDate);
        }
    }

    public static String formatDateTimeCars(Context context, LocalDate date, LocalTime time) {
        String datePattern = context.getString(R.string.CAR_SEARCH_FORM_DATE_TIME_PATTERN);
        // The date pattern's output is then used as a format string, so it must contain a
        // placeholder that receives the time; in 12-hour mode that time is hour-only.
        String formattedDate = date.format(DateTimeFormatter.ofPattern(datePattern));
        String formattedTime = DateTimeUtils.formatTimeBasedOn24HourSetting(context, time);
        return String.format(Locale.getDefault(), formattedDate, formattedTime);
    }

    public static String formatDateTimeCarsRecentSearches(Context context, LocalDate date, LocalTime time) {
        String datePattern = context.getString(R.string.CAR_RECENT_SEARCHES_DATE_TIME_PATTERN);
        // Builds the string in the same two steps as formatDateTimeCars, using the recent-searches
        // pattern.
        String formattedDate = date.format(DateTimeFormatter.ofPattern(datePattern));
        String formattedTime = DateTimeUtils.formatTimeBasedOn24HourSetting(context, time);
        return String.format(Locale.getDefault(), formattedDate, formattedTime);
    }

    public static String formatDateAndTime(Context context, TemporalAccessor temporal) {
        DateTimeFormatter datePartFormat = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY_PLUS_TIME));
        String datepart = datePartFormat.format(temporal);
        String timepart = formatTimeComponent(context, temporal);
        // datepart serves as the format string for the time text, and this String.format overload
        // uses the default locale.
        return String.format(datepart, timepart);
    }
}
