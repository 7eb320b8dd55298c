/*
 * Reports push-notification permission outcomes to analytics. Each public handler passes a fixed
 * action and label to logEvent, which sends them through TrackingManager.trackGAEvent under one
 * shared category. Grant events come from checkbox, toggle and allow-button presses, denials from
 * skipping or dismissing, and restrictions carry a label supplied by the caller.
 */
package com.pelratra.android.preferences.pushauthorization

import com.pelratra.android.tracking.analytics.TrackingManager

class PushAuthorizationTracker(private val trackingManager: TrackingManager) {

    fun onSubscriptionCheckboxPressed() {
        logEvent(ACTION_GRANTED, "checkbox-pressed")
    }

    fun onAllowPushNotificationWhenTogglingPushItem() {
        logEvent(ACTION_GRANTED, "allow-using-push-item-toggle")
    }

    fun onNotificationRestricted(type: String) {
        logEvent(ACTION_NOTIFICATION_RESTRICTED, type)
    }

    fun onAllowButtonPressedInPushAuthorizationScreen() {
        logEvent(ACTION_GRANTED, "allow-button-pressed-in-push-authorization-screen")
    }

    fun onSkipButtonPressed() {
        logEvent(ACTION_DENIED, "skip-button-pressed")
    }

    fun onAllowButtonPressedInPushNotificationScreen() {
        logEvent(ACTION_GRANTED, "allow-button-pressed-in-push-notification-screen")
    }

    fun onDialogDismissed() {
        logEvent(ACTION_DENIED, "dialog-dismissed")
    }

    /**
     * label and value default to null, and no caller in this class passes value, so every event is
     * sent with a null value.
     */
    private fun logEvent(action: String, label: String? = null, value: Int? = null) {
        trackingManager.trackGAEvent(CATEGORY, action, label, value)
    }

    companion object {
        private const val CATEGORY = "push-authorization"
        private const val ACTION_GRANTED = "granted"
        private const val ACTION_DENIED = "denied"
        private const val ACTION_NOTIFICATION_RESTRICTED = "notification-restricted"
    }
}
