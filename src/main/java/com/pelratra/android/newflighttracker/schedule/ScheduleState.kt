package com.pelratra.android.newflighttracker.schedule

/**
 * The different states of the schedule.
 */
sealed class ScheduleState
