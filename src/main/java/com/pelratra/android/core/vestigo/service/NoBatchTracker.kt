/*
 * Forwards events to the wrapped tracker only while the isVestigoNoBatch flag is true, and drops
 * them silently otherwise.
 */
package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient

/**
 * A flag in the config determines whether this is allowed to emit tracking events.
 */
class NoBatchTracker(
    private val realTracker: EventTracker,
    private val applicationSettings: AppConfig
) : EventTracker {

    override fun createContextClient(): VestigoEventContextClient = realTracker.createContextClient()

    override fun trackEvent(event: VestigoEvent) {
        // The flag is checked on every call, so a change applies to the next event;
        // createContextClient ignores it.
        if (applicationSettings.isVestigoNoBatch) {
            realTracker.trackEvent(event)
        }
    }
}
