package com.pelratra.android.appbase.vestigo

import android.os.Bundle
import com.pelratra.android.appbase.tracking.SearchLocationType as EventObject
import com.pelratra.android.appbase.tracking2.Vertical
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchDestinationParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams

interface VestigoIntent {

    companion object {
        const val UNKNOWN = "unknown"

        /**
         * Page type strings, the kind of value the pageType parameters below and getPageType
         * carry.
         */
        const val PAGE_TYPE_FRONT_DOOR = "frontdoor"
        const val PAGE_TYPE_RESULTS = "results"
        const val PAGE_TYPE_RESULTS_MAPVIEW = "results-mapview"
        /**
         * Flight tracker page types, one per fromFlightTrackerSearch mode: by flight, by route and
         * by schedule.
         */
        const val PAGE_TYPE_FLIGHT_TRACKER_BY_FLIGHT = "byflight"
        const val PAGE_TYPE_FLIGHT_TRACKER_BY_ROUTE = "byroute"
        const val PAGE_TYPE_FLIGHT_TRACKER_SCHEDULE = "schedule"
        const val PAGE_TYPE_PREFERENCES = "preferences"
        const val PAGE_TYPE_TRIP = "trip"

        /**
         * Bundle keys carry the VestigoIntent prefix to stay apart from other extras in the same
         * Bundle. Bundles may be restored after process death, so renaming a key drops values
         * written under the old name.
         */
        const val EXTRA_VESTIGO_VERTICAL = "VestigoIntent.EXTRA_VESTIGO_VERTICAL"
        const val EXTRA_VESTIGO_URI = "VestigoIntent.EXTRA_VESTIGO_URI"
        const val EXTRA_VESTIGO_EVENT_OBJECT = "VestigoIntent.EXTRA_VESTIGO_EVENT_OBJECT"
        const val EXTRA_VESTIGO_COMPONENT_ID = "VestigoIntent.EXTRA_VESTIGO_COMPONENT_ID"
        const val EXTRA_VESTIGO_PAGE_TYPE = "VestigoIntent.EXTRA_VESTIGO_PAGE_TYPE"
        const val EXTRA_VESTIGO_SUB_PAGE_TYPE = "VestigoIntent.EXTRA_VESTIGO_SUB_PAGE_TYPE"
        const val EXTRA_VESTIGO_SEARCH_FORM_TYPE = "VestigoIntent.EXTRA_VESTIGO_SEARCH_FORM_TYPE"
        const val EXTRA_VESTIGO_PRE_FILLED_LOCATION = "VestigoIntent.EXTRA_VESTIGO_PRE_FILLED_LOCATION"
        const val EXTRA_VESTIGO_PRE_FILLED_LOCATION_TYPE = "VestigoIntent.EXTRA_VESTIGO_PRE_FILLED_LOCATION_TYPE"
    }

    /**
     * Metadata for a destination search on a vertical not integrated with Vestigo.
     * @param viewUri the view URI defined by the hosting activity
     * @return vestigo specific metadata
     */
    fun fromUnknownVerticalDestination(viewUri: String): Bundle

    /**
     * Metadata for an origin search on a vertical not integrated with Vestigo.
     * @param viewUri the view URI defined by the hosting activity
     * @return vestigo specific metadata
     */
    fun fromUnknownVerticalOrigin(viewUri: String): Bundle

    /**
     * Metadata for a destination search on Profile.
     * @return vestigo specific metadata
     */
    fun fromProfileDestination(): Bundle

    /**
     * Metadata for a destination search when creating a trip.
     * @return vestigo specific metadata
     */
    fun fromCreateTripDestination(): Bundle

    /**
     * Parse and return the properties of the stays search request
     */
    fun fromStaysSearch(isInline: Boolean, locationData: StaysSearchRequestLocation?): Bundle

    /**
     * Stays filter variants take only the location and have no isInline flag, unlike
     * fromStaysSearch.
     */
    fun fromFilterStaysLocation(locationParams: StaysSearchRequestLocation): Bundle

    fun fromFilterStaysMaps(locationParams: StaysSearchRequestLocation): Bundle

    /**
     * Parse and return the properties of the flight search request
     */
    fun fromFlightSearch(isInline: Boolean, isOrigin: Boolean, pageType: String, locationParameters: FlightSearchAirportParams?): Bundle

    /**
     * Explore gets a flight airport location but no inline, origin or page-type arguments.
     */
    fun fromExplore(locationParameters: FlightSearchAirportParams): Bundle

    fun fromExplorePromo(): Bundle

    /**
     * Same shape as fromFlightSearch; isOrigin tells which end of the car search the Bundle
     * describes.
     */
    fun fromCarSearch(isInline: Boolean, isOrigin: Boolean, pageType: String, locationParameters: CarSearchLocationParams?): Bundle

    /**
     * Both ends are always passed; isOrigin decides which one the Bundle is built for.
     */
    fun fromPackageSearch(isOrigin: Boolean, originParams: PackageSearchOriginParams?, destinationParams: PackageSearchDestinationParams?): Bundle

    fun fromFilterHotelNameBrands(): Bundle

    fun fromProfileOrigin(): Bundle

    fun fromPreferedAirlines(): Bundle

    fun fromPreferedAirports(): Bundle

    fun fromTripEventAirport(): Bundle

    fun fromTripEventAirline(): Bundle

    /**
     * The by-route search has separate builders for its origin, destination and airline inputs.
     */
    fun fromFlightTrackerSearchByFlight(): Bundle

    fun fromFlightTrackerSearchByRouteOrigin(): Bundle

    fun fromFlightTrackerSearchByRouteDestination(): Bundle

    fun fromFlightTrackerSearchByRouteAirlines(): Bundle

    fun fromFlightTrackerSearchBySchedule(): Bundle

    /**
     * Use the returned Bundle; the contract does not say whether the argument is changed in place.
     */
    fun setFormPageType(intent: Bundle, pageType: String): Bundle

    /**
     * Set an event as origin
     * @param intent to set the event to
     * @return intent with new event
     */
    fun setEventAsOrigin(intent: Bundle): Bundle

    /**
     * Set an event as destination
     * @param intent to set the event to
     * @return intent with new event
     */
    fun setEventAsDestination(intent: Bundle): Bundle

    /**
     * Extract the component id
     * @param intent to extract the component id from
     * @return component id
     */
    fun getComponentId(intent: Bundle): String?

    /**
     * Extract the vestigo vertical involved in the search
     * @param intent to extract the vestigo vertical from
     * @return vestigo vertical
     */
    fun getVertical(intent: Bundle): Vertical?

    /**
     * Extract the page view URI
     * @param intent to extract the page from
     * @return page URI
     */
    fun getViewUri(intent: Bundle): String?

    /**
     * Extract the event object of the trip
     * @param intent to extract the event object from
     * @return event object
     */
    fun getEventObject(intent: Bundle): EventObject?

    /**
     * Extract the page type
     * @param intent to extract the page type from
     * @return page type
     */
    fun getPageType(intent: Bundle): String?

    /**
     * Extract the sub page type
     * @param intent to extract the sub page type from
     * @return sub page type
     */
    fun getSubPageType(intent: Bundle): String?

    /**
     * Extract the search form type
     * @param intent to extract the search form type from
     * @return search form type
     */
    fun getSearchFormType(intent: Bundle): String?

    /**
     * Extract the pre-filled location
     * @param intent to extract the pre-filled location from
     * @return pre-filled location
     */
    fun getPreFilledLocation(intent: Bundle): String?

    /**
     * Extract the pre-filled location type
     * @param intent to extract the pre-filled location type from
     * @return pre-filled location type
     */
    fun getPreFilledLocationType(intent: Bundle): String?
}
