package com.pelratra.android.tracking.eventbase

import android.content.Context
import com.google.android.gms.analytics.c_2
import com.google.android.gms.analytics.e_2
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent

class StandardGATracker(applicationContext: Context) : GoogleAnalyticsTracker(applicationContext) {

    /**
     * Debug builds report to the debug tracker id. All other builds report to the release id.
     */
    override fun getTrackerId(applicationContext: Context): String {
        return if (k.b.f.a.c<AppConfig>(AppConfig::class.java).isDebugBuild) applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER_DEBUG) else applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER)
    }

    /**
     * This tracker adds no custom dimensions to events or screens.
     */
    override fun setCustomEventDimensions(builder: c_2, event: TrackingEvent) {
    }

    override fun setCustomScreenDimensions(builder: e_2, event: ScreenEvent) {
    }
}
