/*
 * Reports clicks on price-freeze entry points as ACTION events named "pricefreeze", always with
 * the value "click". Each public method maps to a fixed triple of event object, page type and
 * vertical and calls trackAction. trackAction builds a reference with no subtype or URI, adds the
 * app domain and the tracker's client, and sends the event. Method names ending in FD use the
 * front-door page type and those ending in RP use the results page type.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.FreezeTracker
import com.pelratra.android.appbase.tracking2.PageTypes.PAGE_TYPE_FRONT_DOOR
import com.pelratra.android.appbase.tracking2.PageTypes.PAGE_TYPE_RESULTS
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import java.time.ZonedDateTime

class PriceFreezeTracker(
    private val applicationSettings: AppConfig,
    private val tracker: EventTracker,
) : FreezeTracker {

    override fun trackActiveFreezeFDClick() {
        // Sends object "activefreeze", page "frontdoor", vertical flights. The RP variant below
        // differs only in the page type.
        trackAction(EVENT_OBJECT_ACTIVE_FREEZE, PAGE_TYPE_FRONT_DOOR, Vertical.FLIGHTS.trackingName)
    }

    override fun trackActiveFreezeRPClick() {
        trackAction(EVENT_OBJECT_ACTIVE_FREEZE, PAGE_TYPE_RESULTS, Vertical.FLIGHTS.trackingName)
    }

    override fun trackFindFreezeFDClick() {
        trackAction(EVENT_OBJECT_FIND_FREEZE, PAGE_TYPE_FRONT_DOOR, Vertical.FLIGHTS.trackingName)
    }

    override fun trackFindFreezeProfileClick() {
        // The only case with a non-flights vertical: object "findfreeze" is sent with the profile
        // vertical but the front-door page type.
        trackAction(EVENT_OBJECT_FIND_FREEZE, PAGE_TYPE_FRONT_DOOR, Vertical.PROFILE.trackingName)
    }

    override fun trackInlineBannerRPClick() {
        trackAction(EVENT_OBJECT_INLINE_BANNER, PAGE_TYPE_RESULTS, Vertical.FLIGHTS.trackingName)
    }

    override fun trackOnboardingCTAClick() {
        // Sends object "onboarding" on the results page type, with no front-door counterpart among
        // these methods.
        trackAction(EVENT_OBJECT_ONBOARDING, PAGE_TYPE_RESULTS, Vertical.FLIGHTS.trackingName)
    }

    override fun trackOnboardingInfoFDClick() {
        trackAction(EVENT_OBJECT_ONBOARDING_INFO, PAGE_TYPE_FRONT_DOOR, Vertical.FLIGHTS.trackingName)
    }

    override fun trackOnboardingInfoRPClick() {
        trackAction(EVENT_OBJECT_ONBOARDING_INFO, PAGE_TYPE_RESULTS, Vertical.FLIGHTS.trackingName)
    }

    /**
     * The parameters are three Strings in the order object, page type, vertical, so passing them
     * in the wrong order compiles and silently mislabels the event.
     */
    private fun trackAction(eventObject: String, pageType: String, vertical: String) {
        val eventContext = VestigoEventContext(
            eventReference = VestigoEventReference(
                vertical = vertical,
                pageType = pageType
            ),
            domain = applicationSettings.domain,
            client = tracker.createContextClient()
        )
        // The value is fixed at "click", so different entry points are told apart only by their
        // object, page type and vertical.
        val eventPayload = VestigoObjectValuePayload(eventObject, EVENT_VALUE)
        val event = VestigoEvent(
            eventType = VestigoEventType.ACTION,
            eventName = EVENT_NAME,
            payload = eventPayload,
            context = eventContext,
            timeStamp = ZonedDateTime.now()
        )
        tracker.trackEvent(event)
    }

    companion object {
        private const val EVENT_NAME = "pricefreeze"
        private const val EVENT_OBJECT_ACTIVE_FREEZE = "activefreeze"
        private const val EVENT_OBJECT_FIND_FREEZE = "findfreeze"
        private const val EVENT_OBJECT_INLINE_BANNER = "inlinebanner"
        private const val EVENT_OBJECT_ONBOARDING = "onboarding"
        private const val EVENT_OBJECT_ONBOARDING_INFO = "onboarding_info"
        private const val EVENT_VALUE = "click"
    }
}
