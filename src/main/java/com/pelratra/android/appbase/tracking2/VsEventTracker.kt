/*
 * Reports a vertical search request: trackVSEvent builds one ACTION event named "vs" whose payload
 * holds the request URL and whose reference comes from the given vertical and page types, then
 * sends it through the injected EventTracker.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.VerticalSearchEventTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoVSRequestPayload
import java.time.ZonedDateTime

/**
 * Implementation of VerticalSearchEventTracker that sends data to Vestigo.
 */
class VsEventTracker(private val tracker: EventTracker, private val applicationSettings: AppConfig) : VerticalSearchEventTracker {

    companion object {

        private const val VS_EVENT_ACTION = "vs"
    }

    override fun trackVSEvent(vertical: String, pageType: String, subPageType: String?, vsRequestUrl: String) {
        // Only three reference fields are passed, so no view URI is given here; a null subPageType
        // is passed through as is.
        val eventReference = VestigoEventReference(vertical, pageType, subPageType)
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient())
        val payload = VestigoVSRequestPayload(vsRequestUrl)
        val vsEvent = VestigoEvent(VestigoEventType.ACTION, VS_EVENT_ACTION, payload, context, ZonedDateTime.now())
        tracker.trackEvent(vsEvent)
    }
}
