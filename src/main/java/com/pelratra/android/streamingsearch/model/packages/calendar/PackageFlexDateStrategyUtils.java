/*
 * Static helpers that turn text into strategies and back: fromExternalForm parses the "NAME:data"
 * text, and getExactOrGermanFlexDateStrategy maps a "min,max" night pair to an exact or German
 * strategy.
 */
package com.pelratra.android.streamingsearch.model.packages.calendar;

import com.pelratra.android.dateselector.calendar.model.DateRange;

public class PackageFlexDateStrategyUtils {

    /**
     * Any IllegalArgumentException, from an unknown type name or a NumberFormatException in the
     * data part, falls back to an exact strategy on the same range.
     */
    public static PackageFlexDateStrategy fromExternalForm(String external, DateRange dateRange) {
        String[] typeAndExternalFormData = external.split(":", 2);
        try {
            return FlexDateType.valueOf(typeAndExternalFormData[0])
                    .fromExternalForm(typeAndExternalFormData[1], dateRange);
        } catch (IllegalArgumentException e) {
            return new ExactDatesStrategy(dateRange);
        }
    }

    /**
     * A range with more than 7 days gets a German strategy built with 1 and StayUnit.WEEKS; a
     * range of 7 days or fewer gets an exact strategy.
     */
    private static PackageFlexDateStrategy getDefaultPackageFlexDateStrategy(DateRange dateRange) {
        if (dateRange.daysBetween() > 7) {
            return new GermanFlexDaysStrategy(1, StayUnit.WEEKS, dateRange);
        } else {
            return new ExactDatesStrategy(dateRange);
        }
    }

    /**
     * Examples: "-1,-1" is exact; "0,0" uses the default; "3,3" with a range whose daysBetween is
     * 10 gives German with 3 nights; "10,10" with that range is exact; "2,5" uses the default.
     */
    public static PackageFlexDateStrategy getExactOrGermanFlexDateStrategy(DateRange dateRange, String flexibilityString) {
        String[] numOfNights = flexibilityString.split(",");

        int minimum = Integer.parseInt(numOfNights[0]);
        int maximum = Integer.parseInt(numOfNights[1]);

        if (minimum == -1 && maximum == -1) {
            return new ExactDatesStrategy(dateRange);
        } else if(minimum == 0 && maximum == 0) {
            return getDefaultPackageFlexDateStrategy(dateRange);
        } else if (minimum == maximum) {
            if (minimum < dateRange.daysBetween()) {
                return new GermanFlexDaysStrategy(minimum, StayUnit.NIGHTS, dateRange);
            } else {
                return new ExactDatesStrategy(dateRange);
            }
        } else {
            // Fall back to the default strategy
            return getDefaultPackageFlexDateStrategy(dateRange);
        }
    }

    public static String toExternalForm(PackageFlexDateStrategy strategy) {
        return strategy.getType().toExternalForm(strategy);
    }

}
