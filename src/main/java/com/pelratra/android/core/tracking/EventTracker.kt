package com.pelratra.android.core.tracking

import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient

/**
 * Tracks events to the Vestigo tracking system.
 */
interface EventTracker {

    /**
     * Sends the event to the tracking system.
     * @param event The [VestigoEvent] to track.
     */
    fun trackEvent(event: VestigoEvent)

    /**
     * Creates a [VestigoEventContextClient].
     */
    fun createContextClient(): VestigoEventContextClient
}
