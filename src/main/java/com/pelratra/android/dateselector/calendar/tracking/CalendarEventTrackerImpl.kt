/*
 * Sends calendar picker events to the Vestigo event tracker. The public method reads the vertical,
 * page type and subpage type from the tracking page. It builds a context from them, the app domain
 * and a client created by the tracker. It then wraps the payload in an event named by a constant
 * and stamped with the current time. A new context is built on every call, and no state is kept
 * between events.
 */
package com.pelratra.android.dateselector.calendar.tracking

import com.pelratra.android.appbase.tracking2.Vertical
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.tracking.calendar.TrackingPageType
import java.time.ZonedDateTime

class CalendarEventTrackerImpl(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig
) : CalendarEventTracker {
    /**
     * The reference stores the vertical's tracking name, not the vertical itself, and subPageType
     * may be null.
     */
    private fun createContext(vertical: Vertical, pageType: String, subPageType: String?): VestigoEventContext {
        val reference = VestigoEventReference(
            vertical.trackingName,
            pageType,
            subPageType
        )

        return VestigoEventContext(
            reference,
            applicationSettings.domain,
            vestigoTracker.createContextClient()
        )
    }

    private fun trackEvent(context: VestigoEventContext, payload: CalendarVestigoPayload) {
        // The timestamp is taken when the event is sent, in the device's default zone.
        vestigoTracker.trackEvent(
            VestigoEvent(
                VestigoEventType.EVENT,
                EVENT_NAME,
                payload,
                context,
                ZonedDateTime.now()
            )
        )
    }

    override fun trackCalendarEvent(payload: CalendarVestigoPayload, calendarEvent: TrackingPageType) {
        trackEvent(
            context = createContext(calendarEvent.vertical, calendarEvent.pageType, calendarEvent.subPageType),
            payload = payload
        )
    }

    companion object {
        private const val EVENT_NAME = "calendarpicker"
    }
}
