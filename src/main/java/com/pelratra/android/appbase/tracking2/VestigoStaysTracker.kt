/*
 * Sends stays search result events through EventTracker: both public methods hand an event name
 * and an optional payload to track, which wraps them in an ACTION event tied to the hotels
 * vertical's "results" page.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.StaysSearchTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoStaysSmartTagsImpressionPayload
import java.time.ZonedDateTime

class VestigoStaysTracker(
    private val applicationSettings: AppConfig,
    private val tracker: EventTracker,
) : StaysSearchTracker {

    /**
     * Search end carries no payload; only the event name tells it apart from impressions.
     */
    override fun trackStaysSearchEnd() {
        track(null, EVENT_NAME_SEARCH_END)
    }

    override fun trackStaysSmartTagsImpression(smartTags: String, stayId: String, resultPosition: Int?) {
        val payload = VestigoStaysSmartTagsImpressionPayload(smartTags, stayId, resultPosition)
        track(payload, EVENT_NAME_IMPRESSION)
    }

    /**
     * Each event takes the domain from AppConfig, a client context newly created by the tracker
     * and the time of the call.
     */
    private fun track(payload: VestigoPayload?, eventName: String) {
        val vestigoEvent = VestigoEvent(
            VestigoEventType.ACTION,
            eventName,
            payload,
            VestigoEventContext(VestigoEventReference(Vertical.HOTELS.trackingName, "results"), applicationSettings.domain, tracker.createContextClient()),
            ZonedDateTime.now()
        )
        tracker.trackEvent(vestigoEvent)
    }

    companion object {
        private const val EVENT_NAME_SEARCH_END = "searchend"
        private const val EVENT_NAME_IMPRESSION = "resultimpression"
    }
}
