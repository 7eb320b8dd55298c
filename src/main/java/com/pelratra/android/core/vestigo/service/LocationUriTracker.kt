/*
 * Rewrites each event's context before handing it to the wrapped tracker, which also supplies the
 * context client, so this class must wrap another tracker in the chain.
 */
package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoLocationInfo
import org.koin.core.component.KoinComponent

/**
 * Moves a non-blank viewUri from the [VestigoEvent.context.eventReference] into the location info of the event
 * context, creating the location info when there is none.
 */
class LocationUriTracker(
    private val realTracker: EventTracker
) : EventTracker, KoinComponent {

    override fun createContextClient() = realTracker.createContextClient()

    override fun trackEvent(event: VestigoEvent) {
        // Read once before the copy so the value survives after eventReference.viewUri is cleared;
        // for example, "/flights" ends up only in location.viewUri.
        val locationUri = event.context.eventReference.viewUri
        realTracker.trackEvent(
            when {
                // Null, empty or whitespace-only values pass the event through unchanged and keep
                // any existing location.
                locationUri.isNullOrBlank() -> event
                else -> event.copy(
                    context = event.context.copy(
                        eventReference = event.context.eventReference.copy(
                            viewUri = null
                        ),
                        location = event.context.location.let { info ->
                            info?.copy(viewUri = locationUri) ?: VestigoLocationInfo(viewUri = locationUri)
                        }
                    )
                )
            }
        )
    }
}
