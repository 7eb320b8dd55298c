package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent

/**
 * A flag in the config determines whether this is allowed to emit tracking events.
 *
 * Events are only passed on while the app is in debug mode.
 */
class DebugModeTracker(
    private val realTracker: EventTracker,
    private val applicationSettings: AppConfig
) : EventTracker {

    override fun createContextClient() = realTracker.createContextClient()

    override fun trackEvent(event: VestigoEvent) {
        // The flag is read for each event, so toggling it takes effect at once. When it is off,
        // the event is dropped.
        if (applicationSettings.isDebugMode) {
            realTracker.trackEvent(event)
        }
    }
}
