package com.pelratra.android.appbase;

import android.content.Context;

import com.pelratra.android.appbase.binding2.DateTimeUtils;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

import java.util.Objects;

/**
 * Formatter for displaying Strings for a range of dates.
 */
public class DateRangeFormatter {

    /**
     * The context.
     */
    protected final Context context;

    /**
     * The start date (nonnull).
     */
    private final TemporalAccessor start;

    /**
     * The end date (nullable).
     */
    private final TemporalAccessor end;

    /**
     * Indicates whether to use the full month name rather than the short month name.
     */
    private final boolean useFullMonthName;
    /**
     * When false, formatDates never shows years. A range from Dec 30 to Jan 2 is then formatted in
     * the different-months style.
     */
    private final boolean handleDifferentYears;

    /**
     * Constructor.
     *
     * @param context the application context.
     * @param start   the start of the date range.
     * @param end     the end of the date range.
     */
    public DateRangeFormatter(Context context, TemporalAccessor start, TemporalAccessor end) {
        // Defaults: short month names, and years shown when they differ.
        this(context, start, end, false, true);
    }

    /**
     * Constructor.
     *
     * @param context              the application context.
     * @param start                the start date.
     * @param end                  the end date.
     * @param useFullMonthName     {@code true} if the full month name should be used; {@code false} if the short month name should be used.
     * @param handleDifferentYears {@code true} if dates in different years should be formatted with their years.
     */
    public DateRangeFormatter(Context context, TemporalAccessor start, TemporalAccessor end, boolean useFullMonthName, boolean handleDifferentYears) {
        // Only start is required. A null end means formatDates and formatDatesAndTimes output the
        // start alone.
        Objects.requireNonNull(start, "start must not be null");
        this.context = context;
        this.start = start;
        this.end = end;
        this.useFullMonthName = useFullMonthName;
        this.handleDifferentYears = handleDifferentYears;
    }

    private static LocalDate buildLocalDate(TemporalAccessor d) {
        // The accessor must support YEAR, MONTH_OF_YEAR and DAY_OF_MONTH. A time-only value throws
        // UnsupportedTemporalTypeException.
        return LocalDate.of(d.get(ChronoField.YEAR), d.get(ChronoField.MONTH_OF_YEAR), d.get(ChronoField.DAY_OF_MONTH));
    }

    private static LocalTime buildLocalTime(TemporalAccessor t) {
        // Needs HOUR_OF_DAY and MINUTE_OF_HOUR, so a date-only start makes formatDatesAndTimes
        // throw. Seconds are dropped.
        return LocalTime.of(t.get(ChronoField.HOUR_OF_DAY), t.get(ChronoField.MINUTE_OF_HOUR));
    }

    /**
     * Indicates whether the {@linkplain #start} date and the {@linkplain #end} date have different months.
     *
     * @return {@code true} if the {@linkplain #start} date and the {@linkplain #end} date have different months; {@code false}
     * otherwise.
     */
    private boolean differentMonths() {
        // Compares month numbers only, so April 2015 and April 2016 count as the same month.
        return start.get(ChronoField.MONTH_OF_YEAR) != end.get(ChronoField.MONTH_OF_YEAR);
    }

    /**
     * Indicates whether the {@linkplain #start} date and the {@linkplain #end} date have different years.
     *
     * @return {@code true} if the {@linkplain #start} date and the {@linkplain #end} date have different years; {@code false}
     * otherwise.
     */
    private boolean differentYears() {
        return start.get(ChronoField.YEAR) != end.get(ChronoField.YEAR);
    }

    /**
     * Formats just the {@linkplain #start} date (ex: "Apr 27").
     */
    private String formatStartOnly() {
        // Used only when end is null.
        return decorateStartText(DateTimeFormatter.ofPattern(context.getString(useFullMonthName ? R.string.FULL_MONTH_DAY : R.string.MONTH_DAY)), start);
    }

    /**
     * Allows subclasses to transform the text of the start date.
     *
     * @param startFormatter the formatter for the date.
     * @param startDate      the start date to format the text for.
     * @return text representing the start date.
     */
    public String decorateStartText(DateTimeFormatter startFormatter, TemporalAccessor startDate) {
        // Overrides receive whichever formatter the branch chose: month-day, month-day-year, or
        // day-of-month alone.
        return startFormatter.format(startDate);
    }

    /**
     * Allows subclasses to transform the text of the end date.
     *
     * @param endFormatter the formatter for the date.
     * @param endDate      the end date to format the text for.
     * @return text representing the end date.
     */
    public String decorateEndText(DateTimeFormatter endFormatter, TemporalAccessor endDate) {
        return endFormatter.format(endDate);
    }

    /**
     * Builds a date range text for a range of dates.
     *
     * @return the range of date text.
     */
    public String formatDates() {
        // Years are checked before months because differentMonths ignores the year.
        if (end == null) {
            return formatStartOnly();
        }

        if (handleDifferentYears && differentYears()) {
            return formatDifferentYears();
        } else if (differentMonths()) {
            return formatSameYearDifferentMonths();
        }

        // Also reached when start and end fall on the same date; both day texts are then
        // identical.
        return formatSameYearSameMonthDifferentDays();
    }

    public String formatDatesAndTimes() {

        if (end == null) {
            LocalDate date = buildLocalDate(start);
            LocalTime time = buildLocalTime(start);

            return DateTimeUtils.formatDateTimeCars(context, date, time);
        }

        LocalDate startDate = buildLocalDate(start);
        LocalTime startTime = buildLocalTime(start);
        String startText = DateTimeUtils.formatDateTimeCars(context, startDate, startTime);

        LocalDate endDate = buildLocalDate(end);
        LocalTime endTime = buildLocalTime(end);

        String endText = DateTimeUtils.formatDateTimeCars(context, endDate, endTime);
        // DATE_RANGE takes the start text first, then the end text.
        return context.getString(R.string.DATE_RANGE, startText, endText);
    }

    /**
     * Formats the range with a different month and a different year (ex: "Apr 27, 2015 - Jan 17, 2016").
     */
    public String formatDifferentYears() {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern(context.getString(useFullMonthName ? R.string.FULL_MONTH_DAY_YEAR : R.string.MONTH_DAY_YEAR));

        String startText = decorateStartText(fmt, start);
        String endText = decorateEndText(fmt, end);

        return context.getString(R.string.DATE_RANGE, startText, endText);
    }

    /**
     * Formats the range with a different month (ex: "Apr 27 - May 17").
     */
    public String formatSameYearDifferentMonths() {
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern(context.getString(useFullMonthName ? R.string.FULL_MONTH_DAY : R.string.MONTH_DAY));

        String startText = decorateStartText(fmt, start);
        String endText = decorateEndText(fmt, end);

        return context.getString(R.string.DATE_RANGE, startText, endText);
    }

    /**
     * Formats the range with the same month (ex: "April 27 - 29").
     */
    public String formatSameYearSameMonthDifferentDays() {
        // The month comes from start only. formatDates calls this method only when both months
        // match.
        String month = DateTimeFormatter.ofPattern(context.getString(useFullMonthName ? R.string.FULL_MONTH : R.string.SHORT_MONTH)).format(start);

        DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.SHORT_DAY_OF_MONTH));

        String startDay = decorateStartText(dayFormatter, start);
        String endDay = decorateEndText(dayFormatter, end);

        // Arguments in order: month, start day, end day.
        return context.getString(R.string.DATE_RANGE_SAME_MONTH, month, startDay, endDay);
    }
}
