package com.pelratra.android.guides.tracking

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoGuideDetailsPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload

import java.time.ZonedDateTime

/**
 * Guide tracker implementation backed by the Vestigo framework.
 */
internal class VestigoGuideTracker(
    private val tracker: EventTracker,
    private val applicationSettings: AppConfig
) : PageViewTracker {

    /**
     * VERTICAL and PAGE_TYPE_GUIDE are both "guide", so a regular guide details view is reported
     * with the reference ("guide", "guide").
     */
    companion object {

        /** Common vertical name for all pages tracked. */
        const val VERTICAL = "guide"

        /** Discover screen tracking ID. */
        const val PAGE_TYPE_YOUR_DISCOVER = "discover"

        /** Roadtrips screen tracking ID. */
        const val PAGE_TYPE_ROAD_TRIPS = "roadtrips"

        /** Your Guides screen tracking ID. */
        const val PAGE_TYPE_YOUR_GUIDES = "yourguides"

        /** Regular guide details screen tracking ID. */
        const val PAGE_TYPE_GUIDE = "guide"

        /** Road trip details screen tracking ID. */
        const val PAGE_TYPE_ROAD_TRIP = "roadtrip"

        /** Common view action name. */
        const val EVENT_NAME_SHOW = "show"

    }

    /**
     * Every page view is sent as a VIEW event named "show" under one vertical. Only the page type
     * and the optional payload vary, and the payload stays null for list screens.
     */
    private fun trackEvent(pageType: String, payload: VestigoPayload? = null) {
        // The context is rebuilt on every call, so the domain and the context client are read at
        // send time.
        val context = VestigoEventContext(VestigoEventReference(VERTICAL, pageType), applicationSettings.domain, tracker.createContextClient())
        tracker.trackEvent(VestigoEvent(VestigoEventType.VIEW, EVENT_NAME_SHOW, payload, context, ZonedDateTime.now()))
    }

    override fun trackDiscoverPageViewed() {
        trackEvent(PAGE_TYPE_YOUR_DISCOVER)
    }

    /**
     * Road trips and regular guides share this callback but report different page types. Only this
     * method sends the guide ID.
     */
    override fun trackGuideDetailsPageViewed(guideId: String, isRoadTrip: Boolean) {
        trackEvent(if (isRoadTrip) PAGE_TYPE_ROAD_TRIP else PAGE_TYPE_GUIDE, VestigoGuideDetailsPayload(guideId))
    }

    override fun trackRoadTripsPageViewed() {
        trackEvent(PAGE_TYPE_ROAD_TRIPS)
    }

    override fun trackYourGuidesPageViewed() {
        trackEvent(PAGE_TYPE_YOUR_GUIDES)
    }

}
