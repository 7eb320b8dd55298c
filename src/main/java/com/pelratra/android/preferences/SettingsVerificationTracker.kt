/*
 * Implements the settings-verification events by sending each one as a GA event through
 * TrackingManager, with a fixed action string per event.
 */
package com.pelratra.android.preferences

import com.pelratra.android.tracking.analytics.TrackingManager

internal class SettingsVerificationTracker(
    private val trackingManager: TrackingManager
) : SettingsVerificationEventTracker {

    companion object {
        /**
         * All three actions share this one category, so they are grouped together in analytics.
         */
        private const val CATEGORY = "settings-verification"
    }

    override fun logDialogShown() {
        trackingManager.trackGAEvent(CATEGORY, "dialog-shown")
    }

    override fun logConfirmSettingsClick() {
        trackingManager.trackGAEvent(CATEGORY, "confirm-clicked")
    }

    override fun logChangeSettingsClick() {
        trackingManager.trackGAEvent(CATEGORY, "change-clicked")
    }
}
