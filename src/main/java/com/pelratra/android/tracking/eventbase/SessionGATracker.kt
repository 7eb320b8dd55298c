package com.pelratra.android.tracking.eventbase

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.analytics.c_2
import com.google.android.gms.analytics.d_2
import com.google.android.gms.analytics.e_2
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.batch.controllers.VestigoController
import com.pelratra.android.core.util.AppLogger
import com.pelratra.android.startup.SessionTrackingListener
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent
import com.pelratra.android.tracking.analytics.TrackingParams
import java.util.Locale

class SessionGATracker(applicationContext: Context, private val vestigoSessionRefresher: VestigoController) : GoogleAnalyticsTracker(applicationContext) {

    /**
     * Each tracker gets the screen id before a hit holding only the minimal dimensions is built
     * and passed to every tracker.
     */
    private fun trackScreen(screenId: String) {
        for (tracker in trackers) {
            tracker.L0(screenId)
        }

        val builder: d_2<e_2> = e_2()
        attachMinimalCustomDimensions(builder)
        for (tracker in trackers) {
            tracker.z0(builder.a())
        }

        AppLogger.debug("SessionGATracker", String.format(Locale.ROOT, "onGAScreen(%s)", screenId))
    }

    override fun getTrackerId(applicationContext: Context): String {
        return if (k.b.f.a.c<AppConfig>(AppConfig::class.java).isDebugBuild) applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER_DEBUG) else applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER)
    }

    override fun setCustomEventDimensions(builder: c_2, event: TrackingEvent) {
    }

    override fun setCustomScreenDimensions(builder: e_2, event: ScreenEvent) {
    }

    /**
     * Only new-session events lead to hits, and skipNextSessionId swallows exactly one of them.
     * While Vestigo is requesting a session, "frontdoor-v" is tracked before "frontdoor".
     */
    override fun onGAEvent(event: TrackingParams) {
        if (SessionTrackingListener.isNewSessionEvent(event.gaTracking)) {
            if (skipNextSessionId) {
                skipNextSessionId = false
            } else {
                if (vestigoSessionRefresher.isRequestingSessionForVestigo) {
                    trackScreen("frontdoor-v")
                }
                trackScreen("frontdoor")
            }
        }
    }

    /**
     * Screen events are ignored here, so session screens come only from onGAEvent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewScreenEvent(event: ScreenEvent) {
    }

    companion object {

        /**
         * This flag is shared by all instances and is a plain static field for Java callers. The
         * next new-session event clears it.
         */
        @JvmField
        var skipNextSessionId = false
    }
}
