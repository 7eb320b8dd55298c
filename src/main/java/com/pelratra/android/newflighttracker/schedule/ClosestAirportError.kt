package com.pelratra.android.newflighttracker.schedule

/**
 * State representing an error that was encountered when finding closest airport.
 * @param error The error encountered.
 */
data class ClosestAirportError(val error: Throwable) : ScheduleState()
