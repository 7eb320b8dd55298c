/*
 * Turns new-session analytics events into Google Analytics screen views, and sends nothing for
 * ordinary events or screens. onGAEvent checks each TrackingParams with SessionTrackingListener.
 * On a new session it sends a "frontdoor" screen view, preceded by "frontdoor-v" when the Vestigo
 * controller is requesting a session, unless the shared skipNextSessionId flag uses up that one
 * session. trackScreen sets the screen name on every inherited tracker, then sends one
 * minimal-dimension hit to each.
 */
package com.pelratra.android.tracking.eventbase

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.HitBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.batch.controllers.VestigoController
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.startup.SessionTrackingListener
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent
import com.pelratra.android.tracking.analytics.TrackingParams
import java.util.Locale
import org.koin.java.KoinJavaComponent

class SessionGATracker(applicationContext: Context, private val vestigoSessionRefresher: VestigoController) : GoogleAnalyticsTracker(applicationContext) {

    /**
     * The name is set before the hit is built, so the screen view sent afterwards is reported
     * under screenId. The builder is built again for each tracker.
     */
    private fun trackScreen(screenId: String) {
        for (tracker in trackers) {
            tracker.setScreenName(screenId)
        }

        val builder: HitBuilder<ScreenViewBuilder> = ScreenViewBuilder()
        attachMinimalCustomDimensions(builder)
        for (tracker in trackers) {
            tracker.send(builder.build())
        }

        KayakLogger.debug("SessionGATracker", String.format(Locale.ROOT, "onGAScreen(%s)", screenId))
    }

    override fun getTrackerId(applicationContext: Context): String {
        // AppConfig is fetched from Koin on each call, and debug builds choose the debug resource.
        return if (KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isDebugBuild) applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER_DEBUG) else applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER)
    }

    override fun setCustomEventDimensions(builder: EventBuilder, event: TrackingEvent) {
    }

    override fun setCustomScreenDimensions(builder: ScreenViewBuilder, event: ScreenEvent) {
    }

    override fun onGAEvent(event: TrackingParams) {
        if (SessionTrackingListener.isNewSessionEvent(event.gATracking)) {
            // Setting the flag suppresses exactly one new-session event, and clearing it here
            // means the next new session is tracked again.
            if (skipNextSessionId) {
                skipNextSessionId = false
            } else {
                // When this is true, two screen views go out for the same session, "frontdoor-v"
                // first and then "frontdoor".
                if (vestigoSessionRefresher.isRequestingSessionForVestigo()) {
                    trackScreen("frontdoor-v")
                }
                trackScreen("frontdoor")
            }
        }
    }

    /**
     * Left empty without calling super, so screen events yield no hits from this tracker. The
     * annotation silences the lint warning about the missing super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewScreenEvent(event: ScreenEvent) {
    }

    companion object {

        /**
         * Shared by all instances and exposed to Java as a static field. Setting it to true makes
         * the next new-session event go untracked.
         */
        @JvmField
        var skipNextSessionId = false
    }
}
