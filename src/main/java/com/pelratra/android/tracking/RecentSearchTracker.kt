/*
 * Reports a tap on a recent flight, hotel or car search as one front-door action, telling the
 * three apart only by the event label.
 */
package com.pelratra.android.tracking

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

object RecentSearchTracker {
    private const val CATEGORY = "front-door"
    private const val ACTION = "tap-recent-search"
    private const val LABEL_FLIGHT = "flight"
    private const val LABEL_HOTEL = "hotel"
    private const val LABEL_CAR = "car"

    fun onRecentFlightSearchTapped() {
        // TrackingManager is looked up from Koin on every call rather than cached, so Koin must
        // provide one at the moment of each call.
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(CATEGORY, ACTION, LABEL_FLIGHT)
    }

    fun onRecentHotelSearchTapped() {
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(CATEGORY, ACTION, LABEL_HOTEL)
    }

    fun onRecentCarSearchTapped() {
        KoinJavaComponent.get<TrackingManager>(TrackingManager::class.java).trackGAEvent(CATEGORY, ACTION, LABEL_CAR)
    }
}
