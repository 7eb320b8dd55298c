/*
 * Three fixed levels, each pairing an hour adjustment of 1, 2 or 3 with jitterMinutes equal to
 * sixty times that number plus one.
 */
package com.pelratra.android.newflighttracker.schedule;

public enum ScheduleJitterLevel {
    SMALL(1, 61),

    MEDIUM(2, 121),

    LARGE(3, 181);

    public final int hourAdjustment;
    public final int jitterMinutes;

    ScheduleJitterLevel(int hourAdjustment, int jitterMinutes) {
        this.hourAdjustment = hourAdjustment;
        this.jitterMinutes = jitterMinutes;
    }
}
