package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent

/**
 * This type of [EventTracker] only passes events on while the app is not in debug mode.
 */
class ReleaseOnlyTracker(
    private val realTracker: EventTracker,
    private val applicationSettings: AppConfig
) : EventTracker {

    override fun createContextClient() = realTracker.createContextClient()

    override fun trackEvent(event: VestigoEvent) {
        // This is the inverse of DebugModeTracker, so over the same config exactly one of the two
        // passes an event.
        if (!applicationSettings.isDebugMode) {
            realTracker.trackEvent(event)
        }
    }
}
