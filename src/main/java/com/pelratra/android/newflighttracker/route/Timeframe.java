/*
 * Fixed departure-time windows that cover the day with no gaps, plus ANYTIME, which has no window.
 * Each window ends one nanosecond before the next one starts. getJitterMinutes, getWindowMiddle
 * and getSubtitle all work from the start and end times. ANYTIME has no times, so it overrides
 * these three methods to throw UnsupportedOperationException, and callers must check for it first.
 */
package com.pelratra.android.newflighttracker.route;

import android.content.Context;
import android.text.format.DateFormat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.koin.java.KoinJavaComponent;

public enum Timeframe {
    ANYTIME(R.string.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME, null, null) {
        @Override
        public int getJitterMinutes() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getSubtitle(Context context) {
            throw new UnsupportedOperationException();
        }

        @Override
        public LocalTime getWindowMiddle() {
            throw new UnsupportedOperationException();
        }
    }, CRAZY_EARLY(R.string.FLIGHT_TRACKER_TIME_WINDOW_CRAZY_EARLY, LocalTime.MIN, LocalTime.of(5, 0).minusNanos(1)),
    EARLY_MORNING(R.string.FLIGHT_TRACKER_TIME_WINDOW_EARLY_MORNING, LocalTime.of(5, 0), LocalTime.of(8, 0).minusNanos(1)),
    MORNING(R.string.FLIGHT_TRACKER_TIME_WINDOW_MORNING, LocalTime.of(8, 0), LocalTime.of(11, 0).minusNanos(1)),
    NOON(R.string.FLIGHT_TRACKER_TIME_WINDOW_NOON, LocalTime.of(11, 0), LocalTime.of(13, 0).minusNanos(1)),
    AFTERNOON(R.string.FLIGHT_TRACKER_TIME_WINDOW_AFTERNOON, LocalTime.of(13, 0), LocalTime.of(16, 0).minusNanos(1)),
    EVENING(R.string.FLIGHT_TRACKER_TIME_WINDOW_EVENING, LocalTime.of(16, 0), LocalTime.of(20, 0).minusNanos(1)),
    /**
     * LATE_NIGHT ends at LocalTime.MAX, so the windows together reach the last instant of the day.
     */
    LATE_NIGHT(R.string.FLIGHT_TRACKER_TIME_WINDOW_LATE_NIGHT, LocalTime.of(20, 0), LocalTime.MAX);

    private final int labelId;
    private final LocalTime start;
    private final LocalTime end;

    Timeframe(int labelId, LocalTime start, LocalTime end) {
        this.labelId = labelId;
        this.start = start;
        this.end = end;
    }

    // Half of the window length in minutes, plus one
    public int getJitterMinutes() {
        // MINUTES.between counts only whole minutes, so the one nanosecond cut from the end drops
        // a minute. For MORNING, 08:00 to 10:59:59.999999999 gives 179, halved to 89, so the
        // method returns 90.
        int minutesBetween = (int) (ChronoUnit.MINUTES.between(start, end) / 2);
        return minutesBetween + 1;
    }

    public int getLabelId() {
        return labelId;
    }

    /**
     * Picks a 12-hour or 24-hour pattern from the device setting, then fills both times into a
     * localized details string taken from Koin.
     */
    public String getSubtitle(Context context) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                DateFormat.is24HourFormat(context) ? context.getString(R.string.TWENTY_FOUR_HOUR_TIME) : context.getString(R.string.TWELVE_HOUR_TIME)
        );
        String formattedStart = start.format(formatter);
        String formattedEnd = end.format(formatter);
        LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);
        return localizedStrings.getString(R.string.FLIGHT_TRACKER_TIME_WINDOW_DETAILS, formattedStart, formattedEnd);
    }

    /**
     * Start plus the jitter, for example MORNING gives 08:00 plus 90 minutes, which is 09:30, and
     * LATE_NIGHT gives 20:00 plus 120 minutes, which is 22:00.
     */
    public LocalTime getWindowMiddle() {
        return start.plusMinutes(getJitterMinutes());
    }
}
