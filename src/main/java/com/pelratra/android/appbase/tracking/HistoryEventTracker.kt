package com.pelratra.android.appbase.tracking

import android.os.Bundle

interface HistoryEventTracker {

    /**
     * Tracks a history event on the flights search form.
     */
    fun trackFlightHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
        pageType: String
    )

    /**
     * Tracks a history event for a single location.
     */
    fun trackHistoryEvent(
        bundle: Bundle,
        smartyData: SmartyData
    )


    /**
     * Tracks a history event on the car search form.
     */
    fun trackCarHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData,
        pageType: String
    )

    /**
     * Car overload without a destination SmartyData, for searches with a single location.
     */
    fun trackCarHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        pageType: String
    )

    /**
     * Tracks a history event for an origin and a destination.
     */
    fun trackHistoryEvent(
        bundle: Bundle,
        originSmartyData: SmartyData,
        destinationSmartyData: SmartyData
    )

    /**
     * Records the chosen SmartyData suggestion rather than a history entry.
     */
    fun trackSmartyEvent(
        bundle: Bundle,
        smartyData: SmartyData
    )

    /**
     * Takes only the Bundle, so no SmartyData is attached to this event.
     */
    fun trackSmartyInputEvent(
        bundle: Bundle
    )
}
