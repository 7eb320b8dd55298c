package com.pelratra.android.newflighttracker.schedule

import com.pelratra.android.smarty.model.SmartyLocationDetails

/**
 * The schedule state where the closest airport has been loaded.
 * @param airport The closest airport.
 */
data class ClosestAirportResult(val airport: SmartyLocationDetails)  : ScheduleState()
