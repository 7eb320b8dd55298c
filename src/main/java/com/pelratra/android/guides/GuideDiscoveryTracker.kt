/*
 * Reports guide discovery interactions as analytics events. Each method sends one fixed action
 * string under the shared "guide-discovery" category through the TrackingManager handed to the
 * constructor.
 */
package com.pelratra.android.guides

import com.pelratra.android.tracking.analytics.TrackingManager

/**
 * Unlike GuideBookTracker, this class takes its TrackingManager from the caller, so the same
 * instance is used for the tracker's whole lifetime.
 */
class GuideDiscoveryTracker(private val trackingManager: TrackingManager) {

    fun trackSeeMoreClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_SEE_MORE)
    }

    fun trackSeeAllClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_SEE_ALL)
    }

    fun trackGuideClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_CLICKED)
    }

    fun trackGuideLiked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_LIKED)
    }

    fun trackGuideUnliked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_UNLIKED)
    }

    fun trackGuideFDFromSnackbarClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION_OPEN_FD_FROM_SNACKBAR)
    }

    companion object {
        private const val CATEGORY = "guide-discovery"

        /**
         * These strings are sent as the event actions exactly as written, so renaming one changes
         * what analytics records for that interaction.
         */
        private const val ACTION_SEE_MORE = "guide-see-more-clicked"
        private const val ACTION_SEE_ALL = "guide-see-all-clicked"
        private const val ACTION_CLICKED = "guide-clicked"
        private const val ACTION_LIKED = "guide-liked"
        private const val ACTION_UNLIKED = "guide-unliked"
        private const val ACTION_OPEN_FD_FROM_SNACKBAR = "guide-open-fd-from-snackbar"
    }
}
