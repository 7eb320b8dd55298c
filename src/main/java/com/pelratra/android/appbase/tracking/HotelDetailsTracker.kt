/*
 * Declares tracking hooks for a hotel details screen: one impression and one long impression per
 * section, amenity expand and collapse clicks, review interactions, and review scroll pagination.
 * Implementations decide how events are sent, and nothing in the interface enforces a call order.
 */
package com.pelratra.android.appbase.tracking

interface HotelDetailsTracker {

    /**
     * Tracks impression event
     */
    fun trackOverviewImpression()
    /**
     * Each section's impression method has a matching long-impression method below that also takes
     * a Long time.
     */
    fun trackRatesImpression()
    fun trackAmenitiesImpression()
    fun trackKeepInMindImpression()
    fun trackSimilarStaysImpression()
    fun trackMapImpression()
    fun trackReviewsImpression()

    /**
     * Tracks longImpression event
     */
    fun trackOverviewLongImpression(time: Long)
    fun trackRatesLongImpression(time: Long)
    fun trackAmenitiesLongImpression(time: Long)
    fun trackKeepInMindLongImpression(time: Long)
    fun trackSimilarStaysLongImpression(time: Long)
    fun trackMapLongImpression(time: Long)
    fun trackReviewsLongImpression(time: Long)

    /**
     * Tracks amenities events
     */
    fun trackShowAllAmenitiesClicked()
    fun trackShowFewerAmenitiesClicked()

    /**
     * Tracks review events
     */
    fun trackShowAllLanguagesClicked()
    fun trackReviewClickOut()
    /**
     * The filter is named by type, and isSelected tells whether it ended up on or off.
     */
    fun trackReviewFilterClicked(type: String, isSelected: Boolean)
    fun trackReviewSortUpdated(type: String)

    /**
     * Tracks review onScrollPagination event
     */
    fun trackReviewOnScrollPagination(maxRank: Int, scrollNum: Int, totalNum: Int)
}
