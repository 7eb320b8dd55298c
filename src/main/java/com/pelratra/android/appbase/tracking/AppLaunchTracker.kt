/*
 * Declares argument-free launch events, one per entry point such as search, trips, deep links,
 * hotel chat, flight tracker and price alerts.
 */
package com.pelratra.android.appbase.tracking

interface AppLaunchTracker {
    fun trackPreLaunch()
    fun trackSearchFrontDoorLaunch()
    fun trackTripSummariesLaunch()
    fun trackTripDetailsLaunch()
    fun trackDeepLinkLaunch()
    fun trackKayakHotelsChatLaunch()
    fun trackFlightTrackerSearchLaunch()
    fun trackFlightTrackerDetailsLaunch()
    fun trackPriceAlertLaunch()
}
