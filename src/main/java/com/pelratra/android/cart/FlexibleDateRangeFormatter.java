/*
 * Formats a date range like its parent class, but wraps the start and end texts in a string
 * resource taken from each side's flexible-date option. It also swaps the same-month layout for
 * the different-months one when either side is flexible. Both constructors only store the two
 * options and pass everything else to the parent.
 */
package com.pelratra.android.cart;

import android.content.Context;

import com.pelratra.android.appbase.DateRangeFormatter;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;

import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;

/**
 * Date range formatter for search forms that support flexible dates.
 */
public class FlexibleDateRangeFormatter extends DateRangeFormatter {

    private final DatePickerFlexibleDateOption startFlex;
    private final DatePickerFlexibleDateOption endFlex;

    public FlexibleDateRangeFormatter(
            Context context,
            TemporalAccessor startDate,
            TemporalAccessor endDate,
            DatePickerFlexibleDateOption startFlex,
            DatePickerFlexibleDateOption endFlex) {
        super(context, startDate, endDate);
        this.startFlex = startFlex;
        this.endFlex = endFlex;
    }

    /**
     * The two boolean flags are passed to the parent unchanged and are not read here.
     */
    public FlexibleDateRangeFormatter(
            Context context,
            TemporalAccessor startDate,
            TemporalAccessor endDate,
            DatePickerFlexibleDateOption startFlex,
            DatePickerFlexibleDateOption endFlex,
            boolean firstFormatFlag,
            boolean secondFormatFlag) {
        super(context, startDate, endDate, firstFormatFlag, secondFormatFlag);
        this.startFlex = startFlex;
        this.endFlex = endFlex;
    }

    @Override
    public String decorateEndText(DateTimeFormatter formatter, TemporalAccessor date) {
        // -1 means the option has no wrapping string, so the parent's text is returned as is.
        // Otherwise the option's resource is used as a format string, with the parent's text as
        // its single argument.
        if (endFlex.getDateStringId() == -1) {
            return super.decorateEndText(formatter, date);
        } else {
            return context.getString(endFlex.getDateStringId(), super.decorateEndText(formatter, date));
        }
    }

    @Override
    public String decorateStartText(DateTimeFormatter formatter, TemporalAccessor date) {
        // Same rule as decorateEndText, applied to the start option.
        if (startFlex.getDateStringId() == -1) {
            return super.decorateStartText(formatter, date);
        } else {
            return context.getString(startFlex.getDateStringId(), super.decorateStartText(formatter, date));
        }
    }

    @Override
    public String formatSameYearSameMonthDifferentDays() {
        // If either side is flexible, a range within one month is rendered with the
        // different-months format instead.
        if (startFlex.isFlexible() || endFlex.isFlexible()) {
            return super.formatSameYearDifferentMonths();
        } else {
            return super.formatSameYearSameMonthDifferentDays();
        }
    }

}
