package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient

/* EventTracker wrapper designed to disable VESTIGO functionality from the app when required:
 * no event is tracked while the no-batch setting is on
 */
class VestigoNoBatchTracker(private val realTracker: EventTracker,
                            private val applicationSettings: AppConfig) : EventTracker {

    /**
     * Context clients still come from the wrapped tracker even while tracking is disabled.
     */
    override fun createContextClient(): VestigoEventContextClient {
        return realTracker.createContextClient()
    }

    /**
     * The setting is read on every call, so toggling it takes effect from the next event.
     */
    override fun trackEvent(event: VestigoEvent) {
        if (!applicationSettings.isVestigoNoBatch) {
            realTracker.trackEvent(event)
        }
    }

}
