package com.pelratra.android.appbase.tracking

/**
 * Scroll actions report that a section came into view, while click actions report an explicit tap.
 * Each kind has its own method, so the two stay separate in tracking. The hotel click position may
 * be null when no list position is known, but hotelId is always required.
 */
interface ExploreBottomSheetTracker {

    /**
     * Tracks a show event for the explore bottom sheet.
     *
     * @param destinationType the type of the destination
     * @param destinationId the ID of the destination
     */
    fun trackExploreBottomSheetView(destinationType: String, destinationId: String)

    /**
     * Tracks an action event when the user views the flights prices graph.
     */
    fun trackExploreBottomSheetPriceGraphScrollAction()

    /**
     * Tracks an action event when the user views the weather graph.
     */
    fun trackExploreBottomSheetWeatherGraphScrollAction()

    /**
     * Tracks an action event when the user views the hotels list.
     */
    fun trackExploreBottomSheetHotelsScrollAction()

    /**
     * Tracks an action event when the user clicks to expand the flights prices graph.
     */
    fun trackExploreBottomSheetPriceGraphClickAction()

    /**
     * Tracks an action event when the user clicks to expand the weather graph.
     */
    fun trackExploreBottomSheetWeatherGraphClickAction()

    /**
     * Tracks an action event when the user clicks to see more dates.
     */
    fun trackExploreBottomSheetSeeMoreDatesClickAction()

    /**
     * Tracks an action event when the user clicks on a specific date.
     */
    fun trackExploreBottomSheetDayOfWeekSortByDateAction()

    /**
     * Tracks an action event when the user clicks on the cheapest toggle.
     */
    fun trackExploreBottomSheetDayOfWeekSortByCheapestAction()

    /**
     * Tracks an action event when the user clicks on a hotel.
     *
     * @param position the position of the hotel in the list
     * @param hotelId the ID of the hotel
     */
    fun trackExploreBottomSheetHotelsClickAction(position: Int?, hotelId: String?)
}
