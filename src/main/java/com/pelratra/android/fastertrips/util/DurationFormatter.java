/*
 * Turns a duration in minutes into display text. The duration is split into hour and minute
 * strings, which are passed to format string resources. A null duration yields null. Minutes below
 * ten get a leading zero only when the default locale's language is "de" or "ru".
 */
package com.pelratra.android.fastertrips.util;

import android.content.Context;

import com.pelratra.android.common.Utilities;

import java.util.Locale;

public class DurationFormatter {

    private static Context context() {
        return Utilities.getContext();
    }

    public static String duration(Integer durationMins) {
        String result = null;
        if (durationMins != null) {
            int textResId = 2131429594;
            HoursAndMinutes hoursAndMinutes = new HoursAndMinutes(durationMins);
            result = context().getString(textResId, hoursAndMinutes.hours, hoursAndMinutes.minutes);
        }
        return result;
    }

    public static String durationWithLabel(Integer durationMins) {
        String result = null;
        if (durationMins != null) {
            int textResId = 2131429595;
            HoursAndMinutes hoursAndMinutes = new HoursAndMinutes(durationMins);
            result = context().getString(textResId, hoursAndMinutes.hours, hoursAndMinutes.minutes);
        }
        return result;
    }

    /**
     * Only the duration is null-checked; the airport is passed as the first format argument as
     * given.
     */
    public static String layover(String airport, Integer durationMins) {
        String result = null;
        if (durationMins != null) {
            int textResId = 2131429599;
            HoursAndMinutes hoursAndMinutes = new HoursAndMinutes(durationMins);
            result = context().getString(textResId, airport, hoursAndMinutes.hours, hoursAndMinutes.minutes);
        }
        return result;
    }

    private static class HoursAndMinutes {

        private final String hours;
        private final String minutes;

        /**
         * Example: 125 minutes gives hours "2" and minutes "5", or "05" when the language is
         * German or Russian.
         */
        private HoursAndMinutes(int durationMins) {
            hours = Integer.toString(durationMins / 60);
            minutes = getMinutes(durationMins % 60);
        }

        private String getMinutes(int minutesInt) {
            String minutes = Integer.toString(minutesInt);
            if (shouldPad(minutes)) {
                minutes = "0" + minutes;
            }
            return minutes;
        }

        private boolean shouldPad(String minutes) {
            // Only single-character minute strings are padded, so a value such as 30 is left as
            // is.
            return minutes.length() == 1 && isDoubleDigitMinutesLanguage();
        }

        private boolean isDoubleDigitMinutesLanguage() {
            String currentLanguage = Locale.getDefault().getLanguage();
            // Compared against the lowercase codes returned by Locale.getLanguage; the language is
            // read on each call, not cached.
            return currentLanguage != null
                    && currentLanguage.length() >= 1
                    && (currentLanguage.equals("de") || currentLanguage.equals("ru"));
        }
    }
}
