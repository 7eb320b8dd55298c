package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextWindowSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fills the window size field of the client portion in the VestigoEvent with the current screen dimensions
 * reported by the activityMonitor. Events are passed on unchanged while no screen dimensions are known.
 */
internal class ScreenSizeTracker(
    private val realTracker: EventTracker
) : EventTracker, KoinComponent {

    override fun createContextClient() = realTracker.createContextClient()

    /**
     * The monitor is resolved lazily from Koin on first use, not at construction.
     */
    private val activityMonitor: ActivityMonitorState by inject()

    override fun trackEvent(event: VestigoEvent) {
        // The dimensions are read once per event, so the value matches the moment of tracking.
        val windowSize = activityMonitor.screenDimensions
        realTracker.trackEvent(
            when {
                // first becomes width and second becomes height. Any window size already set on
                // the client is overwritten, and the other client fields are kept.
                windowSize != null -> event.copy(
                    context = event.context.copy(
                        client = event.context.client.copy(
                            windowSize = VestigoEventContextWindowSize(
                                width = windowSize.first,
                                height = windowSize.second
                            )
                        )
                    )
                )
                else -> event
            }
        )
    }
}
