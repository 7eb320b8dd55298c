/*
 * Provides a plain tracker whose ID is the debug or release string resource, chosen by
 * AppConfig.isDebugBuild fetched from Koin when the base class asks. Both custom-dimension hooks
 * are empty.
 */
package com.pelratra.android.tracking.eventbase

import android.content.Context
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent
import org.koin.java.KoinJavaComponent

class StandardGATracker(applicationContext: Context) : GoogleAnalyticsTracker(applicationContext) {

    override fun getTrackerId(applicationContext: Context): String {
        return if (KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isDebugBuild) applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER_DEBUG) else applicationContext.getString(R.string.GOOGLE_ANALYTICS_TRACKER)
    }

    /**
     * Neither hook touches the builder, so this class adds no dimensions to events or screen
     * views.
     */
    override fun setCustomEventDimensions(builder: EventBuilder, event: TrackingEvent) {
    }

    override fun setCustomScreenDimensions(builder: ScreenViewBuilder, event: ScreenEvent) {
    }
}
