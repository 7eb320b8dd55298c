/*
 * Turns search dates into display strings. fromFlightResult takes the departure date of the first
 * leg, and when there is more than one leg, the first departure of the last leg as the end date.
 * dateRangeDisplay then picks a format by comparing year and month. singleDateDisplay shows one
 * date in the FULL month-day style. Every pattern comes from a localized string resource and is
 * compiled into a DateTimeFormatter on each call.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Utility class to build a display representation of a
 * search date or date range.
 */
public class SearchDateFormatter {

    /**
     * Enum for defining different styles of formatting:
     * <ul>
     * <li>SHORT</li>
     * <li>FULL</li>
     * </ul>
     */
    public enum DateFormatStyle {

        /**
         * Each constant holds the today-tomorrow flag and resource ids for day, month, month-day
         * and month-day-year patterns. SHORT differs from FULL in its flag and its month,
         * month-day and month-day-year patterns.
         */
        SHORT(false, R.string.SHORT_DAY_OF_MONTH, R.string.SHORT_MONTH, R.string.MONTH_DAY, R.string.MONTH_DAY_YEAR),

        FULL(true, R.string.SHORT_DAY_OF_MONTH, R.string.FULL_MONTH, R.string.FULL_MONTH_DAY, R.string.FULL_MONTH_DAY_YEAR);

        private final boolean supportsTodayTomorrow;
        private final int dayPatternId;
        private final int monthPatternId;
        private final int monthDayPatternId;
        private final int monthDayYearPatternId;

        DateFormatStyle(boolean supportsTodayTomorrow,
                        int dayPatternId,
                        int monthPatternId,
                        int monthDayPatternId,
                        int monthDayYearPatternId) {
            this.supportsTodayTomorrow = supportsTodayTomorrow;
            this.dayPatternId = dayPatternId;
            this.monthPatternId = monthPatternId;
            this.monthDayPatternId = monthDayPatternId;
            this.monthDayYearPatternId = monthDayYearPatternId;
        }

        DateTimeFormatter getDayFormatter(Context context) {
            // ofPattern throws IllegalArgumentException if the resource text is not a valid
            // pattern.
            return DateTimeFormatter.ofPattern(context.getString(dayPatternId));
        }

        DateTimeFormatter getMonthFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(monthPatternId));
        }

        DateTimeFormatter getMonthDayFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(monthDayPatternId));
        }

        DateTimeFormatter getMonthDayYearFormatter(Context context) {
            return DateTimeFormatter.ofPattern(context.getString(monthDayYearPatternId));
        }
    }

    private SearchDateFormatter() {
        // hide public constructor
    }

    private static boolean sameYears(LocalDate leftDate, LocalDate rightDate) {
        return leftDate.getYear() == rightDate.getYear();
    }

    private static boolean sameMonths(LocalDate leftDate, LocalDate rightDate) {
        // Compares only the month number, so callers check sameYears as well.
        return leftDate.getMonthValue() == rightDate.getMonthValue();
    }

    private static String dateRange(Context context, LocalDate startDate, LocalDate endDate) {
        final DateFormatStyle style = DateFormatStyle.SHORT;
        final DateTimeFormatter monthDayFormatter = style.getMonthDayFormatter(context);
        final DateTimeFormatter monthDayYearFormatter = style.getMonthDayYearFormatter(context);
        // The year appears only on the end date, as in a range running from late one year into the
        // next.
        return context.getString(R.string.DATE_RANGE, startDate.format(monthDayFormatter), endDate.format(monthDayYearFormatter));
    }

    private static String dateRangeSameMonth(Context context, LocalDate startDate, LocalDate endDate) {
        final DateFormatStyle style = DateFormatStyle.SHORT;
        final DateTimeFormatter monthFormatter = style.getMonthFormatter(context);
        final DateTimeFormatter dayFormatter = style.getDayFormatter(context);
        // The month is shown once, taken from the start date, followed by both day numbers.
        return context.getString(R.string.DATE_RANGE_SAME_MONTH, startDate.format(monthFormatter), startDate.format(dayFormatter), endDate.format(dayFormatter));
    }

    private static String dateRangeSameYear(Context context, LocalDate startDate, LocalDate endDate) {
        final DateTimeFormatter monthDayFormatter = DateFormatStyle.SHORT.getMonthDayFormatter(context);
        return context.getString(R.string.DATE_RANGE, startDate.format(monthDayFormatter), endDate.format(monthDayFormatter));
    }

    private static String dateRangeDisplay(Context context, LocalDate startDate, LocalDate endDate) {
        // The checks run in order. The today-through-tomorrow case needs SHORT's flag, a start
        // date equal to today and an end date one day later. Next come same month and year, then
        // same year, and finally different years. For example, 3 March 2024 to 5 March 2025 share
        // the month but not the year, so they fall through to dateRange.
        if (DateFormatStyle.SHORT.supportsTodayTomorrow && startDate.equals(LocalDate.now()) && endDate.equals(startDate.plusDays(1))) {
            return context.getString(R.string.TODAY_THROUGH_TOMORROW);
        } else if (sameYears(startDate, endDate) && sameMonths(startDate, endDate)) {
            return dateRangeSameMonth(context, startDate, endDate);
        } else if (sameYears(startDate, endDate)) {
            return dateRangeSameYear(context, startDate, endDate);
        } else {
            return dateRange(context, startDate, endDate);
        }
    }

    public static String fromFlightResult(Context context, MergedFlightSearchResult result) {
        final LocalDate departureDate = result.getFirstLeg().getFirstSegment().getDepartureDateTime().toLocalDate();
        // With exactly one leg only the departure date is shown. Otherwise the last leg's first
        // departure ends the range.
        if (result.getLegs().size() == 1) {
            return singleDateDisplay(context, departureDate);
        } else {
            final LocalDate returnDate = result.getLastLeg().getFirstSegment().getDepartureDateTime().toLocalDate();
            return dateRangeDisplay(context, departureDate, returnDate);
        }
    }

    public static String singleDateDisplay(Context context, LocalDate date) {
        return date.format(DateFormatStyle.FULL.getMonthDayFormatter(context));
    }
}
