/*
 * Records nearby-airport banner views and clicks; clicks also carry an applied flag.
 */
package com.pelratra.android.appbase.tracking

interface NearbyAirportTracker {
    fun trackNearbyAirportBannerShownEvent(eventObject: String)
    fun trackNearbyAirportBannerClickedEvent(eventObject: String, applied: Boolean)
}
