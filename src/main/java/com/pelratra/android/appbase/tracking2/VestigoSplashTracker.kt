/*
 * Records how the app was launched as "splash" action events. Each override maps one entry point
 * to a fixed action string and passes it to a single private track method. That method wraps the
 * string in a launch mode payload and sends it through the injected tracker. Both reference fields
 * are always "unknown" rather than a vertical and page. No state is kept between calls.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.AppLaunchTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoLaunchModePayload
import java.time.ZonedDateTime

class VestigoSplashTracker(
    private val tracker: EventTracker,
    private val applicationSettings: AppConfig
) : AppLaunchTracker {

    /**
     * These strings are the literal values sent in the payload, so renaming one changes what the
     * receiving side records.
     */
    companion object {
        private const val ACTION_DEEP_LINK = "deep-link"
        private const val ACTION_FLIGHT_TRACKER_DETAILS = "flight-tracker-details"
        private const val ACTION_FLIGHT_TRACKER_SEARCH = "flight-tracker-search"
        private const val ACTION_FRONT_DOOR = "front-door"
        private const val ACTION_KAYAK_HOTELS_CHAT = "kayak-hotels-chat"
        private const val ACTION_PRICE_ALERT = "price-alert"
        private const val ACTION_TRIP_DETAILS = "trip-details"
        private const val ACTION_TRIP_SUMMARIES = "trip-summaries"
        private const val ACTION_VIEW = "view"

        private const val EVENT_NAME = "splash"

        private const val UNKNOWN = "unknown"
    }

    /**
     * Unlike the image gallery tracker, this sends an ACTION type event. The domain is read from
     * config and the client context is created at the moment of each call.
     */
    private fun track(action: String) {
        tracker.trackEvent(
            VestigoEvent(
                VestigoEventType.ACTION,
                EVENT_NAME,
                VestigoLaunchModePayload(action),
                VestigoEventContext(
                    VestigoEventReference(UNKNOWN, UNKNOWN),
                    applicationSettings.domain,
                    tracker.createContextClient()
                ),
                ZonedDateTime.now()
            )
        )
    }

    override fun trackDeepLinkLaunch() = track(ACTION_DEEP_LINK)
    override fun trackFlightTrackerDetailsLaunch() = track(ACTION_FLIGHT_TRACKER_DETAILS)
    override fun trackFlightTrackerSearchLaunch() = track(ACTION_FLIGHT_TRACKER_SEARCH)
    override fun trackKayakHotelsChatLaunch() = track(ACTION_KAYAK_HOTELS_CHAT)
    /**
     * The pre-launch hook sends the "view" action rather than an action string named after
     * pre-launch.
     */
    override fun trackPreLaunch() = track(ACTION_VIEW)
    override fun trackPriceAlertLaunch() = track(ACTION_PRICE_ALERT)
    /**
     * The search front door launch is recorded as "front-door".
     */
    override fun trackSearchFrontDoorLaunch() = track(ACTION_FRONT_DOOR)
    override fun trackTripDetailsLaunch() = track(ACTION_TRIP_DETAILS)
    override fun trackTripSummariesLaunch() = track(ACTION_TRIP_SUMMARIES)
}
