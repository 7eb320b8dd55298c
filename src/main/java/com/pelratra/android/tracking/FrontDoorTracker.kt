/*
 * Reports two front-door taps on a flight item, opening it or hiding it, as analytics events under
 * one shared category.
 */
package com.pelratra.android.tracking

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

object FrontDoorTracker {

    private const val CATEGORY = "front-door-viewed"

    /**
     * Resolved from Koin once, when the object is first used, so Koin must provide a
     * TrackingManager by then.
     */
    private val trackingManager: TrackingManager = KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java)

    fun trackFlightClicked() {
        trackingManager.trackGAEvent(CATEGORY, "viewed-tap-flight")
    }

    fun trackFlightDismissed() {
        trackingManager.trackGAEvent(CATEGORY, "viewed-hide-flight")
    }

}
