/*
 * Event tracker that logs each event as JSON indented by four spaces under a fixed tag instead of
 * sending it. It builds context clients through the same factory as the network tracker, so the
 * logged context matches what would be sent.
 */
package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContextClient

class DebuggingVestigoTracker(
    private val darkModeStateHolder: DarkModeSource
) : EventTracker {

    override fun createContextClient(): VestigoEventContextClient =
        ContextClientFactory.createVestigoEventContextClient(darkModeStateHolder)

    override fun trackEvent(event: VestigoEvent) {
        KayakLogger.info(TRACKER_TAG, event.toJson().toString(INDENT_SPACES))
    }

    companion object {
        const val INDENT_SPACES = 4
        const val TRACKER_TAG = "DebuggingVestigoTracker"
    }
}
