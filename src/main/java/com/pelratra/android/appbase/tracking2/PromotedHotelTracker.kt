/*
 * Turns promoted-hotel interactions on stay results into Vestigo events and hands them to the
 * injected EventTracker. Each public method builds a VestigoPromotedHotelPayload from an object
 * constant, an action value and the caller's result id, then passes it to trackEvent with an event
 * name. trackEvent fills in the event type and page type, builds the context from the hotels
 * vertical, the configured domain and a client from the tracker, and stamps the current time. The
 * class holds no state beyond its two constructor dependencies.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.StayResultTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoPromotedHotelPayload
import java.time.ZonedDateTime

class PromotedHotelTracker(private val applicationSettings: AppConfig, private val tracker: EventTracker) : StayResultTracker {

    /**
     * The card impression happens in the result list, so it overrides the page type to "results";
     * the other impressions keep the "details" default.
     */
    override fun trackPromotedStaySeen(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_OBJECT_CARD, PROMOTED_HOTEL_VALUE_SHOW, resultId),
            PROMOTED_HOTEL_EVENT_NAME,
            vestigoPageType = "results"
        )
    }

    /**
     * The same constant serves as both the payload object and the event name.
     */
    override fun trackEmailSignUpSeen(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_EMAIL_SIGN_UP, PROMOTED_HOTEL_VALUE_SHOW, resultId),
            PROMOTED_HOTEL_EMAIL_SIGN_UP
        )
    }

    /**
     * A submission is sent as ACTION, while the matching impression keeps the default EVENT type.
     */
    override fun trackEmailSignUpSubmitted(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_EMAIL_SIGN_UP, PROMOTED_HOTEL_VALUE_SUBMIT, resultId),
            PROMOTED_HOTEL_EMAIL_SIGN_UP,
            eventType = VestigoEventType.ACTION
        )
    }

    override fun trackTopAmenitiesSeen(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_OBJECT_TOP_AMENITIES, PROMOTED_HOTEL_VALUE_SHOW, resultId),
            PROMOTED_HOTEL_EVENT_NAME_TOP_AMENITIES
        )
    }

    override fun trackTopAmenitiesClicked(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_OBJECT_TOP_AMENITIES, PROMOTED_HOTEL_VALUE_CLICK, resultId),
            PROMOTED_HOTEL_EVENT_NAME_TOP_AMENITIES,
            eventType = VestigoEventType.ACTION
        )
    }

    /**
     * A scroll is reported as an ACTION, the same as a click.
     */
    override fun trackTopAmenitiesScrolled(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_OBJECT_TOP_AMENITIES, PROMOTED_HOTEL_VALUE_SCROLL, resultId),
            PROMOTED_HOTEL_EVENT_NAME_TOP_AMENITIES,
            eventType = VestigoEventType.ACTION
        )
    }

    /**
     * Besides trackPromotedStaySeen, this is the only call that uses the generic "promoted-hotel"
     * event name and the "results" page type.
     */
    override fun trackMoreAmenitiesClicked(resultId: String?) {
        trackEvent(
            VestigoPromotedHotelPayload(PROMOTED_HOTEL_OBJECT_MORE, PROMOTED_HOTEL_VALUE_CLICK, resultId),
            PROMOTED_HOTEL_EVENT_NAME,
            eventType = VestigoEventType.ACTION,
            vestigoPageType = "results"
        )
    }

    /**
     * Defaults apply unless overridden. For example, trackTopAmenitiesSeen sends type EVENT, name
     * "top-amenities-carousel" and page "details".
     */
    private fun trackEvent(
        payload: VestigoPromotedHotelPayload,
        promotedHotelEventName: String,
        eventType: VestigoEventType = VestigoEventType.EVENT,
        vestigoPageType: String = "details"
    ) {
        // A new context client and timestamp are created for every event, so the time reflects
        // when the call was made.
        tracker.trackEvent(
            VestigoEvent(
                eventType,
                promotedHotelEventName,
                payload,
                VestigoEventContext(VestigoEventReference(Vertical.HOTELS.trackingName, vestigoPageType), applicationSettings.domain, tracker.createContextClient()),
                ZonedDateTime.now()
            )
        )
    }

    /**
     * These strings are the values sent in events. Editing one changes what is reported for every
     * method that uses it.
     */
    companion object {
        private const val PROMOTED_HOTEL_EVENT_NAME = "promoted-hotel"
        private const val PROMOTED_HOTEL_EVENT_NAME_TOP_AMENITIES = "top-amenities-carousel"
        private const val PROMOTED_HOTEL_OBJECT_TOP_AMENITIES = "carousel"
        private const val PROMOTED_HOTEL_OBJECT_CARD = "result-card"
        private const val PROMOTED_HOTEL_OBJECT_MORE = "more-button"
        private const val PROMOTED_HOTEL_EMAIL_SIGN_UP = "hotel-email-signup-unit"
        private const val PROMOTED_HOTEL_VALUE_SCROLL = "scroll"
        private const val PROMOTED_HOTEL_VALUE_SHOW = "show"
        private const val PROMOTED_HOTEL_VALUE_CLICK = "click"
        private const val PROMOTED_HOTEL_VALUE_SUBMIT = "submit"
    }
}
