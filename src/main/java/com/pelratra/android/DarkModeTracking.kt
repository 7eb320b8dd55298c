/*
 * Implements DarkModeTracker by sending exactly one trackGAEvent per call, with a fixed action
 * string and no label.
 */
package com.pelratra.android

import com.pelratra.android.tracking.analytics.TrackingManager

/**
 * Tracks dark and light mode launches and toggles as GA events.
 */

class DarkModeTracking(private val trackingManager: TrackingManager): DarkModeTracker {

    override fun trackDarkModeLaunch() {
        trackingManager.trackGAEvent(CATEGORY, "dark-mode-launch")
    }

    override fun trackDarkModeToggle() {
        trackingManager.trackGAEvent(CATEGORY, "dark-mode-toggle")
    }

    override fun trackLightModeLaunch() {
        trackingManager.trackGAEvent(CATEGORY, "light-mode-launch")
    }

    override fun trackLightModeToggle() {
        trackingManager.trackGAEvent(CATEGORY, "light-mode-toggle")
    }

    /**
     * All four events share this category, so they group together in analytics.
     */
    companion object {
        private const val CATEGORY = "dark-mode"
    }
}
