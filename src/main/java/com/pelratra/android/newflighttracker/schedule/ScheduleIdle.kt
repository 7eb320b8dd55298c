package com.pelratra.android.newflighttracker.schedule

/**
 * The schedule state where data is not being loaded.
 */
object ScheduleIdle : ScheduleState()
