/*
 * Sends one analytics event each time a price alert is toggled, carrying "on" or "off" according
 * to the checked flag and a constant event object. The public method picks the value and builds
 * the payload, then delegates to createEvent. createEvent fills the reference from the caller's
 * activity info and the context from the app domain and the tracker's client. The resulting event
 * goes to the same tracker that supplied the client.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.PriceAlertToggleTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime

class PriceAlertTracker(private val applicationSettings: AppConfig, private val vestigoTracker: EventTracker) : PriceAlertToggleTracker {
    override fun trackPriceAlertToggled(activityInfo: VestigoActivityInfo, checkedState: Boolean) {
        // checkedState true maps to "on" and false to "off".
        val eventValue =
            if (checkedState) EVENT_VALUE_ON else EVENT_VALUE_OFF

        val event = createEvent(activityInfo, VestigoObjectValuePayload(EVENT_OBJECT_EMPTY, eventValue))
        vestigoTracker.trackEvent(event)
    }

    /**
     * Only builds the event and does not send it, so the caller must pass the result to
     * trackEvent. The timestamp is taken here, at build time.
     */
    private fun createEvent(activityInfo: VestigoActivityInfo, payload: VestigoObjectValuePayload): VestigoEvent {
        return VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = EVENT_NAME,
            payload = payload,
            context = VestigoEventContext(
                eventReference = VestigoEventReference(
                    vertical = activityInfo.verticalName,
                    pageType = activityInfo.pageType,
                    subPageType = activityInfo.pageSubtype,
                    viewUri = activityInfo.uri
                ),
                domain = applicationSettings.domain,
                client = vestigoTracker.createContextClient()
            ),
            timeStamp = ZonedDateTime.now()
        )
    }

    companion object {
        private const val EVENT_OBJECT_EMPTY = ""

        private const val EVENT_NAME = "pricealert"

        private const val EVENT_VALUE_ON = "on"

        private const val EVENT_VALUE_OFF = "off"
    }
}
