/*
 * Builds the label text for the explore date filter from a start and end date.
 * getFormattedDateString hands exact-date searches to FlexibleDateRangeFormatter. Otherwise it
 * picks month-based patterns from string resources, based on whether the dates share a year, span
 * exactly one whole month, or end outside the current year.
 * getFormattedDateStringForHorizontalFilter makes the same kind of choice with weekday-and-day
 * patterns. Two-part labels are joined through the DATE_RANGE string resource, and neither method
 * keeps any state.
 */
package com.pelratra.android.explore;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.cart.FlexibleDateRangeFormatter;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.explore.net.ExploreDateMode;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

public class ExploreDateFormatter {

    public static String getFormattedDateString(
            Context context,
            ExploreDateMode dateMode,
            LocalDate startDate,
            DatePickerFlexibleDateOption startFlexibleDates,
            LocalDate endDate,
            DatePickerFlexibleDateOption endFlexibleDates) {
        // Only exact-date mode uses the flexible day options; every other mode ignores both
        // flexible arguments and formats by month.
        if (dateMode == ExploreDateMode.EXACT_DATES) {
            return new FlexibleDateRangeFormatter(
                    context,
                    startDate,
                    endDate,
                    startFlexibleDates,
                    endFlexibleDates)
                    .formatDates();
        }

        // startDate.equals needs a non-null start date. When start and end are the same day, one
        // month-and-year label is enough.
        boolean isSingleDay = startDate.equals(endDate);
        if (isSingleDay) {
            return DateTimeFormatter.ofPattern(context.getString(R.string.SHORT_MONTH_YEAR)).format(startDate);
        }
        int secondResId;
        int startResId;

        // For example, a range from the 1st to the 30th of a 30-day month in one year takes the
        // whole-month branch and yields one label. A range crossing a year boundary puts the year
        // on both ends.
        if (startDate.getYear() != endDate.getYear()) {
            startResId = R.string.SHORT_MONTH_YEAR;
            secondResId = R.string.SHORT_MONTH_YEAR;
        } else if (startDate.getMonth() == endDate.getMonth() && startDate.getDayOfMonth() == 1 && endDate.getDayOfMonth() == YearMonth.from(endDate).atEndOfMonth().getDayOfMonth()) {
            startResId = R.string.EXPLORE_LAST_MONTH_DATE;
            // -1 marks that there is no second part, so only the start label is returned.
            secondResId = -1;
        } else if (LocalDate.now().getYear() != endDate.getYear()) {
            startResId = R.string.EXPLORE_FIRST_MONTH_DATE;
            secondResId = R.string.EXPLORE_LAST_MONTH_DATE;
        } else {
            startResId = R.string.SHORT_MONTH;
            secondResId = R.string.SHORT_MONTH;
        }

        String formattedStartDateString = DateTimeFormatter.ofPattern(context.getString(startResId)).format(startDate);
        if (secondResId != -1) {
            String formattedEndDateString = DateTimeFormatter.ofPattern(context.getString(secondResId)).format(endDate);
            return context.getString(R.string.DATE_RANGE, formattedStartDateString, formattedEndDateString);
        } else {
            return formattedStartDateString;
        }
    }

    public static String getFormattedDateStringForHorizontalFilter(
            Context context,
            LocalDate startDate,
            LocalDate endDate) {
        // Uses the same kind of single-day shortcut as above, but with a weekday pattern.
        boolean isSingleDay = startDate.equals(endDate);
        if (isSingleDay) {
            return DateTimeFormatter.ofPattern(context.getString(R.string.WEEKDAY_MONTH_DAY)).format(startDate);
        }
        int startResId;
        int endResId;

        if (startDate.getYear() != endDate.getYear()) {
            endResId = R.string.WEEKDAY_DAY_MONTH_YEAR;
            startResId = R.string.WEEKDAY_DAY_MONTH_YEAR;
        } else {
            // The start shares the end's year here, so only the end label carries the year, and
            // only when that year is not the current one.
            if (LocalDate.now().getYear() != endDate.getYear()) {
                endResId = R.string.WEEKDAY_DAY_MONTH_YEAR;
            } else {
                endResId = R.string.WEEKDAY_MONTH_DAY;
            }
            startResId = R.string.WEEKDAY_MONTH_DAY;
        }

        final DateTimeFormatter startDateFormatter = DateTimeFormatter.ofPattern(context.getString(startResId));
        final DateTimeFormatter endDateFormatter = DateTimeFormatter.ofPattern(context.getString(endResId));

        return context.getString(
                R.string.DATE_RANGE,
                startDateFormatter.format(startDate),
                endDateFormatter.format(endDate));
    }
}
