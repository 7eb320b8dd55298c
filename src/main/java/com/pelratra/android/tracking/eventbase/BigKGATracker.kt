/*
 * Supplies the tracker ID from a string resource and fills custom dimensions on the hits that the
 * GoogleAnalyticsTracker base class builds through these overrides. Events get dimensions from
 * placeholder unknown activity metadata. Screen views get the event's own activity info, the trip
 * ID when one is set, and custom groups.
 */
package com.pelratra.android.tracking.eventbase

import android.content.Context
import com.google.android.gms.analytics.HitBuilders.EventBuilder
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.tracking.analytics.ScreenEvent
import com.pelratra.android.tracking.analytics.TrackingEvent

class BigKGATracker(applicationContext: Context) : GoogleAnalyticsTracker(applicationContext) {

    override fun getTrackerId(applicationContext: Context): String {
        return applicationContext.getString(R.string.GOOGLE_ANALYTICS_BIGK_TRACKER)
    }

    override fun setCustomEventDimensions(builder: EventBuilder, event: TrackingEvent) {
        // The event argument is not used, so every event gets the same unknown-activity
        // dimensions.
        attachCustomDimensions(builder, ScreenEvent.ActivityMetadata.unknownInfo())
    }

    override fun setCustomScreenDimensions(builder: ScreenViewBuilder, event: ScreenEvent) {
        attachCustomDimensions(builder, event.activityInfo)
        if (event.tripId != null) {
            // custom dimension 27 carries the trip id
            builder.setCustomDimension(27, event.tripId)
        }
        attachCustomGroups(event.activityInfo)
    }
}
