/*
 * Reports impressions and clicks of the nearby-airport banner as analytics events. Both public
 * methods turn their case into a fixed value string and pass it, along with the caller's event
 * object, to one private builder. That builder always tags the event with the flights vertical and
 * the results page type, then sends it straight to the tracker.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.NearbyAirportTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import java.time.ZonedDateTime

class NearbyAirportBannerTracker(private val tracker: EventTracker, private val applicationSettings: AppConfig) : NearbyAirportTracker {
    override fun trackNearbyAirportBannerClickedEvent(eventObject: String, applied: Boolean) {
        // applied true is sent as "apply" and false as "undo". Both outcomes of a banner click
        // share one event name and differ only in this value.
        trackEvent(eventObject, if (applied) EVENT_VALUE_APPLY else EVENT_VALUE_UNDO)
    }

    override fun trackNearbyAirportBannerShownEvent(eventObject: String) {
        trackEvent(eventObject, EVENT_VALUE_SHOW)
    }

    /**
     * The payload is built positionally: object first, value second, so swapping the two String
     * arguments would still compile but would send them reversed.
     */
    private fun trackEvent(eventObject: String, eventValue: String) {
        val eventPayload = VestigoObjectValuePayload(
            eventObject,
            eventValue
        )
        val eventContext = VestigoEventContext(
            eventReference = VestigoEventReference(
                vertical = Vertical.FLIGHTS.trackingName,
                pageType = PageTypes.PAGE_TYPE_RESULTS
            ),
            domain = applicationSettings.domain,
            client = tracker.createContextClient(),
        )
        tracker.trackEvent(
            VestigoEvent(
                eventType = VestigoEventType.EVENT,
                eventName = EVENT_NAME,
                payload = eventPayload,
                context = eventContext,
                timeStamp = ZonedDateTime.now()
            )
        )
    }

    companion object {
        private const val EVENT_NAME = "nearbyairport"
        private const val EVENT_VALUE_APPLY = "apply"
        private const val EVENT_VALUE_UNDO = "undo"
        private const val EVENT_VALUE_SHOW = "show"
    }
}
