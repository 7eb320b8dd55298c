/*
 * Contract for page-view, map-view and sort-change events on flight, hotel and car result pages,
 * plus package and ground-transfer page views. Each flight, hotel and car method takes a nullable
 * searchId.
 */
package com.pelratra.android.appbase.tracking

interface SearchPageTracker {
    fun trackFlightsResultsPageView(searchId: String?)
    fun trackFlightsResultDetailsPageView(searchId: String?)
    fun trackFlightsPriceForecastView(searchId: String?)
    /**
     * Sort-change calls add a required eventObject and an optional eventValue, and the hotel and
     * car variants share this shape.
     */
    fun trackFlightsResultsPageSortingChangeEvent(searchId: String?, eventObject: String, eventValue: String?)
    fun trackFlightsProviderPageView(searchId: String?)
    fun trackFlightsWhiskyPageView(searchId: String?)
    fun trackHotelsResultsPageView(searchId: String?)
    fun trackHotelsResultDetailsPageView(searchId: String?)
    fun trackHotelsResultsPageSortingChangeEvent(searchId: String?, eventObject: String, eventValue: String?)
    fun trackHotelsProviderPageView(searchId: String?)
    fun trackHotelsWhiskyPageView(searchId: String?)
    fun trackCarsResultsPageView(searchId: String?)
    fun trackCarsResultDetailsPageView(searchId: String?)
    fun trackCarsResultsPageSortingChangeEvent(searchId: String?, eventObject: String, eventValue: String?)
    fun trackCarsProviderPageView(searchId: String?)
    /**
     * Takes no searchId, unlike its neighbours, so this call cannot tie a package page view to a
     * search.
     */
    fun trackPackagesResultsPageView()
    fun trackCarsWhiskyPageView(searchId: String?)
    fun trackGroundTransferResultsPageView()
    /**
     * Map views exist here only for hotels and cars.
     */
    fun trackHotelsMapView(searchId: String?)
    fun trackCarsMapView(searchId: String?)
}
