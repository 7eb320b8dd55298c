/*
 * Lets an event hold and expose one set of analytics parameters.
 */
package com.pelratra.android.tracking.analytics

interface GATrackingAccessor {
    fun addGATracking(analyticsTrackingParams: GoogleAnalyticsTrackingParams)
    val gATracking: GoogleAnalyticsTrackingParams?
}
