package com.pelratra.android.tracking

import com.pelratra.android.tracking.analytics.TrackingManager
import k.b.f.a

object FrontDoorTracker {

    private const val CATEGORY = "front-door-viewed"

    /**
     * Resolved once, when the object is first initialized, then reused by every call.
     */
    private val trackingManager: TrackingManager = a.c(TrackingManager::class.java)

    fun trackFlightClicked() {
        trackingManager.trackGAEvent(CATEGORY, "viewed-tap-flight")
    }

    fun trackFlightDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "viewed-hide-flight")
    }

}
