package com.pelratra.android.startup

import com.pelratra.android.core.session.SessionListener
import com.pelratra.android.tracking.analytics.GoogleAnalyticsTrackingParams
import com.pelratra.android.tracking.analytics.TrackingManager

/**
 * Reports the outcome of each session request as an analytics event: a new session, no network,
 * or an error (labelled with the error's type).
 */
class SessionTrackingListener(private val trackingManager: TrackingManager) : SessionListener {

    override fun onSessionReceived() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_NEW_SESSION)
    }

    override fun onSessionOffline() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_OFFLINE)
    }

    override fun onSessionError(apiError: Throwable) {
        trackingManager.trackGAEvent(CATEGORY, ACTION_ERROR, apiError.javaClass.simpleName)
    }

    companion object {
        private const val CATEGORY = "session"
        private const val ACTION_NEW_SESSION = "new-session"
        private const val ACTION_OFFLINE = "offline"
        private const val ACTION_ERROR = "error"

        /** True for the event that [onSessionReceived] sends. */
        @JvmStatic
        fun isNewSessionEvent(params: GoogleAnalyticsTrackingParams?): Boolean =
            params != null && params.category == CATEGORY && params.action == ACTION_NEW_SESSION
    }
}
