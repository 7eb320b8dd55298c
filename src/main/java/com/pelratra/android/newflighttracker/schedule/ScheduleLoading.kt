package com.pelratra.android.newflighttracker.schedule

/**
 * The schedule state where data is being loaded.
 */
object ScheduleLoading : ScheduleState()
