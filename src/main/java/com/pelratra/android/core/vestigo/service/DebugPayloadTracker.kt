package com.pelratra.android.core.vestigo.service

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.connectivity.SessionCookieManager
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.payload.VestigoDebugPayload

/**
 * This type of [EventTracker] adds a debug payload to events while Vestigo debugging is enabled.
 */
class DebugPayloadTracker(
    private val realTracker: EventTracker,
    private val applicationSettings: AppConfig,
    private val sessionSettings: SessionSettings
) : EventTracker {

    /**
     * The debug payload is added only to events, never to the context client.
     */
    override fun createContextClient() = realTracker.createContextClient()

    /**
     * If Vestigo debugging is enabled, adds the session id, version name and device id to events
     */
    override fun trackEvent(event: VestigoEvent) {
        realTracker.trackEvent(
            when {
                // This replaces any payload the event already carried. A null session id becomes
                // an empty string, so sessionId is never null.
                applicationSettings.isVestigoDebuggingEnabled -> event.copy(
                    payload = VestigoDebugPayload(
                        sessionId = SessionCookieManager.getInstance().sessionId.orEmpty(),
                        buildVersion = applicationSettings.versionName,
                        deviceId = sessionSettings.deviceId
                    )
                )
                else -> event
            }
        )
    }
}
