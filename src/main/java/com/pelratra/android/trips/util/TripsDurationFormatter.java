/*
 * Turns minute counts, millisecond intervals and day counts into localized duration text.
 * HoursMinutes splits minutes into hour and minute strings, zero-padding single-digit minutes only
 * when the default locale's language is German or Russian. DaysDuration first takes out whole days
 * and passes the remainder to HoursMinutes. Public methods choose a string resource by which parts
 * are nonzero and fill it through the app context or the LocalizedStrings service fetched from
 * Koin, while the countdown methods work from milliseconds through TimeUnit.
 */
package com.pelratra.android.trips.util;

import android.content.Context;
import android.content.res.Resources;

import com.pelratra.android.KAYAK;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;

import java.time.LocalDate;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public class TripsDurationFormatter {

    /**
     * Splits a minute total into whole days of 1440 minutes plus hours and minutes: 1590 gives 1
     * day and a remainder of 150, which is 2 hours 30 minutes.
     */
    private static class DaysDuration {

        private final int daysInt;
        private final String days;
        private final HoursMinutes hoursMinutes;

        private DaysDuration(int totalMinutes) {
            daysInt = totalMinutes / 1440;
            days = Integer.toString(daysInt);
            int remainingMinutes = totalMinutes - daysInt * 1440;
            hoursMinutes = new HoursMinutes(remainingMinutes);
        }
    }

    private static class HoursMinutes {

        private final int hoursInt;
        private final int minutesInt;
        private final String hours;
        private final String minutes;

        /**
         * Pads only single-character results: 5 becomes "05" under a German or Russian default
         * locale and stays "5" elsewhere, while 15 is never changed.
         */
        private static String getMinutes(int minutesInt) {
            String minutes = Integer.toString(minutesInt);
            if (shouldPad(minutes)) {
                minutes = '0' + minutes;
            }
            return minutes;
        }

        private static boolean isDoubleDigitMinutesLanguage() {
            String language = Locale.getDefault().getLanguage();

            return language != null &&
                    language.length() >= 1 &&
                    ("de".equals(language) || "ru".equals(language));
        }

        private static boolean shouldPad(String minutes) {
            return minutes.length() == 1 &&
                    isDoubleDigitMinutesLanguage();
        }

        /**
         * Hours are not capped at 24: 125 gives "2" and "5" (or "05"), and 1500 gives "25" and
         * "0".
         */
        private HoursMinutes(int totalMinutes) {
            hoursInt = totalMinutes / 60;
            minutesInt = totalMinutes % 60;

            hours = Integer.toString(hoursInt);
            minutes = getMinutes(minutesInt);
        }
    }

    private TripsDurationFormatter() {}

    private static Context context() {
        return KAYAK.getApp();
    }

    /**
     * Returns durations in minutes as a string showing hours and minutes.
     * @param durationInMinutes duration in minutes, may be null
     * @return null on null param; otherwise the localized hours and minutes text
     */
    public static String duration(Integer durationInMinutes) {
        if (durationInMinutes == null) {
            return null;
        }
        // No day split happens here, so durations of a day or more show large hour counts.
        HoursMinutes hm = new HoursMinutes(durationInMinutes);
        return context().getString(R.string.TRIPS_DURATION_HOURS_MINUTES,
                hm.hours, hm.minutes);
    }

    /**
     * Same hour and minute split as duration, but the text is resolved through the
     * LocalizedStrings service rather than the app context.
     */
    public static String durationWithLabel(int durationInMinutes) {
        HoursMinutes hm = new HoursMinutes(durationInMinutes);
        return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_DURATION_WITH_LABEL, hm.hours, hm.minutes);
    }

    public static String getDaysText(LocalDate start, LocalDate end) {
        // The day difference goes to the int overload, which only returns text for 1 or more days
        // or exactly -1.
        return getDaysText(DateTimeUtils.daysBetween(start, end));
    }

    /**
     * Leaves out zero parts and picks one of seven resources: 45 gives MINUTES, 120 gives HOURS,
     * 90 gives HOURS_MINUTES, 1440 gives DAYS, 1470 gives DAYS_MINUTES with 1 and 30, and 1530
     * gives DAYS_HOURS_MINUTES.
     */
    public static String smartDuration(int totalMinutes) {
        DaysDuration daysDuration = new DaysDuration(totalMinutes);
        if (daysDuration.daysInt == 0) {
            if (daysDuration.hoursMinutes.hoursInt == 0) {
                return context().getString(R.string.TRIPS_DURATION_MINUTES, daysDuration.hoursMinutes.minutes);
            }
            if (daysDuration.hoursMinutes.minutesInt == 0) {
                return context().getString(R.string.TRIPS_DURATION_HOURS, daysDuration.hoursMinutes.hours);
            }
            return context().getString(R.string.TRIPS_DURATION_HOURS_MINUTES, daysDuration.hoursMinutes.hours, daysDuration.hoursMinutes.minutes);
        }

        // From here daysInt is nonzero, so the day count is always part of the result.
        if (daysDuration.hoursMinutes.hoursInt == 0 && daysDuration.hoursMinutes.minutesInt == 0) {
            return context().getString(R.string.TRIPS_DURATION_DAYS, daysDuration.days);
        } else if (daysDuration.hoursMinutes.hoursInt == 0) {
            return context().getString(R.string.TRIPS_DURATION_DAYS_MINUTES, daysDuration.days, daysDuration.hoursMinutes.minutes);
        } else if (daysDuration.hoursMinutes.minutesInt == 0) {
            return context().getString(R.string.TRIPS_DURATION_DAYS_HOURS, daysDuration.days, daysDuration.hoursMinutes.hours);
        }
        return context().getString(R.string.TRIPS_DURATION_DAYS_HOURS_MINUTES, daysDuration.days, daysDuration.hoursMinutes.hours, daysDuration.hoursMinutes.minutes);

    }

    /**
     * Formats a countdown clock: 3723000 ms gives "01:02:03", 125000 ms gives "02:05" and 9000 ms
     * gives "0:09"; hours are not wrapped, so 25 hours shows "25:...".
     */
    public static String tripsDurationRemaining(long time) {
        final StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb, Locale.getDefault());
        long hr = TimeUnit.MILLISECONDS.toHours(time);
        long min = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
        long sec = TimeUnit.MILLISECONDS.toSeconds(time) % 60;

        if (hr > 0) {
            formatter.format("%02d:%02d:%02d", hr, min, sec);
        } else if (min > 0) {
            formatter.format("%02d:%02d", min, sec);
        } else {
            formatter.format("0:%02d", sec);
        }
        // Closing the Formatter does not empty the StringBuilder it wrote to, so sb is still read
        // afterwards.
        formatter.close();
        return sb.toString();
    }

    /**
     * Given duration in minutes, returns a localized layover label showing hours and minutes.
     *
     * @param context not used
     * @param durationInMinutes layover duration in minutes
     * @return the localized layover label
     */
    public static String tripsLayoverDuration(Context context, final int durationInMinutes) {
        // No day split is applied, so a layover of 1500 minutes reads as 25 hours 0 minutes.
        HoursMinutes hoursMinutes = new HoursMinutes(durationInMinutes);
        return ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_TRANSIT_DETAILS_LAYOVER_LABEL_HOURS_MINUTES, hoursMinutes.hours, hoursMinutes.minutes);
    }

    public static String untilCheckInLabel(long time) {
        // Minutes are the remainder after whole hours, so 90 minutes of milliseconds gives hr 1
        // and min 30.
        long hr = TimeUnit.MILLISECONDS.toHours(time);
        long min = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
        String timeText;
        if (hr == 0) {
            //We want to show atleast 1 minute, to prevent from showing 0 minutes until check-in opens
            timeText = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_DURATION_MINUTES, (min == 0 ? 1 : min));
        } else {
            //At least 1 hour is shown here, so the minutes are shown as they are
            timeText = ((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_DURATION_HOURS_MINUTES, hr, min);
        }
        // The inner hour/minute text is built through LocalizedStrings and then placed into the
        // check-in resource resolved through the app context.
        return context().getString(R.string.CHECK_IN_OPENS_IN, timeText);
    }

    public static String getDaysText(int numDays) {
        // Plural text is returned for one or more days and a fixed string for exactly -1; 0 and
        // anything below -1 return null, which callers must handle.
        if (numDays >= 1) {
            Resources resources = context().getResources();
            return resources.getQuantityString(R.plurals.FLIGHT_SEGMENT_DAYS_COUNT, numDays, numDays);
        } else if (numDays == -1) {
            return context().getString(R.string.FLIGHT_SEGMENT_NEGATIVE_DAY);
        }
        return null;
    }
}
