/*
 * Sends analytics events for guide sharing, creation, non-owner views and the discard dialog
 * through TrackingManager, always under the fixed "guides" category with one hard-coded action
 * string per method.
 */
package com.pelratra.android.guides

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

object GuideBookTracker {

    private const val CATEGORY = "guides"

    /**
     * This custom getter has no backing field, so Koin is asked for the TrackingManager on every
     * access and the object never holds a reference of its own.
     */
    private val trackingManager: TrackingManager
        get() = KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java)

    fun trackGuideShared() {
        trackingManager.trackGAEvent(CATEGORY, "shared")
    }

    fun trackGuideCreated() {
        trackingManager.trackGAEvent(CATEGORY, "created")
    }

    fun trackDiscardDialogPresented() {
        trackingManager.trackGAEvent(CATEGORY, "discard-dialog-presented")
    }

    fun trackDiscardDialogNegativeActionPressed() {
        trackingManager.trackGAEvent(CATEGORY, "discard-dialog-kept-editing")
    }

    fun trackDiscardDialogPositiveActionPressed() {
        trackingManager.trackGAEvent(CATEGORY, "discard-dialog-discarded-changes")
    }

    fun trackGuideViewedByNonOwner() {
        trackingManager.trackGAEvent(CATEGORY, "viewed-by-non-owner")
    }
}
