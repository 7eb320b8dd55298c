package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient

/**
 * Stores the last searchId passed to [newSearchId] and uses it as a fallback when an incoming [VestigoEvent]
 * is missing a searchId. Events are dropped until a real tracker has been set.
 */
class SearchIdTracker(
    private val darkModeStateHolder: DarkModeSource
) : SearchIdListener, EventTracker {

    /**
     * This stays null until newSearchId is called, and a null or blank value is never applied to
     * events.
     */
    private var searchId: String? = null
    /**
     * While this is null, trackEvent drops every event without error.
     */
    private var realTracker: EventTracker? = null

    override fun createContextClient(): VestigoEventContextClient {
        return ContextClientFactory.createVestigoEventContextClient(darkModeStateHolder)
    }

    override fun newSearchId(searchId: String?) {
        this.searchId = searchId
    }

    fun setTracker(realTracker: EventTracker) {
        this.realTracker = realTracker
    }

    override fun trackEvent(event: VestigoEvent) {
        realTracker?.trackEvent(
            if (event.context.searchId.isNullOrBlank() && !searchId.isNullOrBlank()) {
                event.copy(context = event.context.copy(searchId = searchId))
            } else {
                event
            }
        )
    }
}
