/*
 * Contract for reporting a calendar picker event with its data payload and the page where it
 * happened.
 */
package com.pelratra.android.dateselector.calendar.tracking

import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.tracking.calendar.TrackingPageType

interface CalendarEventTracker {
    fun trackCalendarEvent(payload: CalendarVestigoPayload, calendarEvent: TrackingPageType)
}
