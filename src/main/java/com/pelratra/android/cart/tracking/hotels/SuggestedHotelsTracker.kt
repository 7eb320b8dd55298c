/*
 * Sends analytics events for the suggested hotels feature through the TrackingManager that Koin
 * provides. All events use the suggested-hotels category, with a fixed action string for each user
 * interaction.
 */
package com.pelratra.android.cart.tracking.hotels

import com.pelratra.android.tracking.analytics.TrackingManager
import org.koin.java.KoinJavaComponent

object SuggestedHotelsTracker {

    const val CATEGORY = "suggested-hotels"

    private val trackingManager: TrackingManager = KoinJavaComponent.get(TrackingManager::class.java)

    private fun logEvent(action: String) {
        trackingManager.trackGAEvent(CATEGORY, action)
    }

    fun logFindMoreHotels() {
        logEvent("suggested-hotels-find-more")
    }

    fun logHotelTap() {
        logEvent("suggested-hotel-tap")
    }
}
