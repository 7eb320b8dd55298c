/*
 * Sends a Vestigo view event named show that records which AtHomeReferrer led to the home screen.
 * trackReferrerView copies the vertical, page type, subtype and URI from the activity info into an
 * event reference. It wraps the referrer's tracking label as the location referrer and adds the
 * configured domain and a client built by the event tracker. It then stamps the current time and
 * hands the event to the tracker. The class holds no mutable state between calls.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.VestigoLocationInfo
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime

/**
 * @param applicationSettings provides the domain required for Vestigo marshalling.
 * @param vestigoTracker [EventTracker] implementation for Vestigo.
 */
class VestigoReferrerTracker(
    private val applicationSettings: AppConfig,
    private val vestigoTracker: EventTracker
) : ReferrerTracker {

    companion object {

        /**
         * Every referrer event shares this name; the referrer itself travels in the location info,
         * not in the name.
         */
        private const val EVENT_NAME = "show"
    }

    override fun trackReferrerView(
        activityInfo: VestigoActivityInfo,
        atHomeReferrer: AtHomeReferrer
    ) {
        val eventContext = createEventContext(
            activityInfo.verticalName,
            activityInfo.pageType,
            activityInfo.pageSubtype,
            activityInfo.uri,
            atHomeReferrer
        )

        // The timestamp is taken when the event is built, using the device's default time zone.
        val event = VestigoEvent(
            eventType = VestigoEventType.VIEW,
            eventName = EVENT_NAME,
            context = eventContext,
            timeStamp = ZonedDateTime.now()
        )
        vestigoTracker.trackEvent(event)
    }

    private fun createEventContext(
        vertical: String,
        pageType: String,
        pageSubtype: String?,
        activityUri: String?,
        atHomeReferrer: AtHomeReferrer
    ): VestigoEventContext {

        val eventReference = createEventReference(vertical, pageType, pageSubtype, activityUri)
        val eventLocation = createEventLocation(atHomeReferrer)

        // The client comes from the same tracker that later sends the event, so context building
        // and delivery use one EventTracker.
        return VestigoEventContext(
            eventReference = eventReference,
            domain = applicationSettings.domain,
            client = vestigoTracker.createContextClient(),
            location = eventLocation
        )
    }

    /**
     * For example, FRONT_DOOR yields referrer "frontdoor"; the label, not the enum name, is what
     * gets tracked.
     */
    private fun createEventLocation(atHomeReferrer: AtHomeReferrer) =
        VestigoLocationInfo(referrer = atHomeReferrer.trackingLabel)

    private fun createEventReference(
        vertical: String,
        pageType: String,
        pageSubtype: String?,
        activityUri: String?
    ) = VestigoEventReference(
        vertical = vertical,
        pageType = pageType,
        subPageType = pageSubtype,
        viewUri = activityUri
    )
}
