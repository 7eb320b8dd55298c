package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.model.VestigoEvent

/**
 * A final [EventTracker] decorator that delegates each [VestigoEvent] to multiple [EventTracker] instances.
 * An exception thrown by one of them is reported and does not stop the others.
 *
 * A composite tracker does not delegate calls to [createContextClient] so it must be last in the decorator chain.
 */
class CompositeTracker(
    private val realTrackers: List<EventTracker>,
    private val darkModeStateHolder: DarkModeSource
) : EventTracker {

    /**
     * This builds the client itself and never asks realTrackers, so nothing below this composite
     * contributes to the context client.
     */
    override fun createContextClient() = ContextClientFactory.createVestigoEventContextClient(darkModeStateHolder)

    override fun trackEvent(event: VestigoEvent) {
        for (tracker in realTrackers) {
            // Only Exception is caught. An Error still propagates and skips the remaining
            // trackers.
            try {
                tracker.trackEvent(event)
            } catch (e: Exception) {
                KayakLogger.crashlytics(e)
            }
        }
    }
}
