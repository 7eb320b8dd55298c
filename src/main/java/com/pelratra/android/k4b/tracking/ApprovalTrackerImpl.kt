/*
 * Records each approval tracker event as a GA event through the tracking manager. Every event
 * shares the "k4b" category and has its own fixed action string.
 */
package com.pelratra.android.k4b.tracking

import com.pelratra.android.tracking.analytics.TrackingManager

class ApprovalTrackerImpl(private val trackingManager: TrackingManager) : ApprovalTracker {
    override fun trackOpenApproversList() {
        trackingManager.trackGAEvent(CATEGORY, "approvers-list-open")
    }

    override fun trackApproverSelected() {
        trackingManager.trackGAEvent(CATEGORY, "approver-selected")
    }

    override fun trackRequestApprovalClick() {
        trackingManager.trackGAEvent(CATEGORY, "approval-requested")
    }

    override fun trackBusinessModeSwitchStateChange(turnedOn: Boolean) {
        // The switch event is the only one with a third argument, "on" or "off", so both
        // directions share one action name.
        val state = if (turnedOn) "on" else "off"
        trackingManager.trackGAEvent(CATEGORY, "switch-state-change", state)
    }

    override fun trackTravelPolicyClick() {
        trackingManager.trackGAEvent(CATEGORY, "travel-policy-open")
    }

    companion object {
        private val CATEGORY: String = "k4b"
    }
}
