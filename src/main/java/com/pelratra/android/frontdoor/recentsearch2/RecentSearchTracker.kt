package com.pelratra.android.frontdoor.recentsearch2

import com.pelratra.android.tracking.analytics.TrackingManager

/**
 * This class contains the tracking related methods for the Recent Searches feature.
 */
class RecentSearchTracker(private val trackingManager: TrackingManager) {

    /**
     * Tracks the user clicking on the Recent Flight Search card.
     */
    fun onRecentFlightSearchClicked() {
        // All three click events share CATEGORY and ACTION and differ only by label, so the
        // vertical is read from the label alone.
        trackingManager.trackGAEvent(CATEGORY, ACTION, LABEL_FLIGHT)
    }

    /**
     * Tracks the situation when a user clicks on the Recent Flight Search card and that selection
     * navigates to a different vertical from Flights.
     * @param selectedVertical The selected vertical.
     */
    fun onRecentFlightSearchInteractionDivergence(selectedVertical: String) {
        // selectedVertical goes into the label verbatim, e.g. "hotels" gives
        // "recent-flight-search-on-vertical-hotels", so a change to vertical names changes the
        // reported labels.
        trackingManager.trackGAEvent(CATEGORY, ACTION_DIVERGENCE, "recent-flight-search-on-vertical-$selectedVertical")
    }

    /**
     * Tracks the user clicking on the Recent Hotel Search card.
     */
    fun onRecentHotelSearchClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, LABEL_HOTEL)
    }

    /**
     * Tracks the situation when a user clicks on the Recent Hotel Search card and that selection
     * navigates to a different vertical from Hotels.
     * @param selectedVertical The selected vertical.
     */
    fun onRecentHotelSearchInteractionDivergence(selectedVertical: String) {
        trackingManager.trackGAEvent(CATEGORY, ACTION_DIVERGENCE, "recent-hotel-search-on-vertical-$selectedVertical")
    }

    /**
     * Tracks the user clicking on the Recent Car Search card.
     */
    fun onRecentCarSearchClicked() {
        trackingManager.trackGAEvent(CATEGORY, ACTION, LABEL_CAR)
    }

    /**
     * Tracks the situation when a user clicks on the Recent Car Search card and that selection
     * navigates to a different vertical from Cars.
     * @param selectedVertical The selected vertical.
     */
    fun onRecentCarSearchInteractionDivergence(selectedVertical: String) {
        trackingManager.trackGAEvent(CATEGORY, ACTION_DIVERGENCE, "recent-car-search-on-vertical-$selectedVertical")
    }

    /**
     * These strings are the values reported to analytics; renaming one splits its history into old
     * and new labels.
     */
    companion object {
        private const val CATEGORY = "recent-searches"
        private const val LABEL_FLIGHT = "recent-flight-search"
        private const val LABEL_HOTEL = "recent-hotel-search"
        private const val LABEL_CAR = "recent-car-search"
        private const val ACTION = "recent-search-clicked"
        private const val ACTION_DIVERGENCE = "recent-search-divergence"
    }
}
