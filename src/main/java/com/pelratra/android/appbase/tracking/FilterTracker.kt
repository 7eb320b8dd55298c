/*
 * Declares the tracking contract for search-result filters in cars, flights and hotels. Each
 * vertical has its own filter-type enum, change record and price-mode enum. The common action
 * enums are shared. A filter edit is passed as a list of change records together with the search
 * id. Expand, collapse and reset events and price-mode switches accept a null search id. Separate
 * no-or-low-results methods cover clearing every filter or resetting one. Several trackingKey
 * strings repeat across the enums, so the method called, not the key, tells which vertical an
 * event belongs to.
 */
package com.pelratra.android.appbase.tracking

interface FilterTracker {

    // GENERIC CARS
    enum class CarsFilterType(val trackingKey: String) {
        /**
         * Keys are not always the constant name lowercased: TYPE reports "cartype", OPTIONS
         * "caroptions" and POLICIES "carpolicies".
         */
        PASSENGERS("passengers"),
        BAGS("bags"),
        TYPE("cartype"),
        ECO_FRIENDLY("ecofriendly"),
        KNOWN_FEES("knownfees"),
        PROVIDER("provider"),
        LOCATION("location"),
        OPTIONS("caroptions"),
        AGENCY("agency"),
        PRICE("price"),
        PRICE_TYPE("pricetype"),
        POLICIES("carpolicies"),
    }

    /**
     * SELECT_ONLY reports under the key "only". Every change record treats the action as optional,
     * defaulting to null.
     */
    enum class FilterAction(val trackingKey: String) {
        SELECT("select"),
        UNSELECT("unselect"),
        INCREMENT("increment"),
        DECREMENT("decrement"),
        SELECT_ONLY("only")
    }

    /**
     * Referenced by CarsFilterChange.differentDropOff, where PICKUP reports "origin" and DROP_OFF
     * reports "destination".
     */
    enum class LocationRole(val trackingKey: String) {
        PICKUP("origin"),
        DROP_OFF("destination")
    }

    /**
     * Takes a batch of changes and requires a non-null search id, unlike the expand/collapse/reset
     * and price-mode calls.
     */
    fun trackCarsFilterChanges(searchId: String, changes: List<CarsFilterChange>)
    fun trackCarsExpandCollapseReset(searchId: String?, filter: CarsFilterType, change: ExpandCollapseAction)
    fun trackCarsPriceModeChange(searchId: String?, priceMode: CarsPriceMode)
    /**
     * Only filter and value are required, so a change can be built with two arguments, for example
     * CarsFilterChange(PASSENGERS, "4"), leaving action, context and differentDropOff null.
     */
    data class CarsFilterChange(
        val filter: CarsFilterType,
        val value: String,
        val action: FilterAction? = null,
        val context: String? = null,
        val differentDropOff: LocationRole? = null)

    // GENERIC FLIGHTS
    enum class FlightsFilterType(val trackingKey: String) {
        // LAYOVER reports "layoverair" and QUALITY "flightquality". PRICE and PRICE_TYPE share
        // their keys with the car and hotel enums.
        STOPS("stops"),
        STOPS_MORE("stopsmore"),
        TIMES("times"),
        AIRLINES("airlines"),
        AIRPORTS("airports"),
        LAYOVER("layoverair"),
        DURATION("duration"),
        PRICE("price"),
        PRICE_TYPE("pricetype"),
        CABIN("cabin"),
        QUALITY("flightquality"),
        AIRCRAFT("aircraft"),
        PROVIDER("provider"),
        TRANSPORT_TYPE("transporttype"),
        FLEX_DATE("flexdate")
    }
    fun trackFlightsExpandCollapseReset(searchId: String?, filter: FlightsFilterType, change: ExpandCollapseAction)
    fun trackFlightsFilterChanges(searchId: String, changes: List<FlightsFilterChange>)
    fun trackFlightsPriceModeChange(searchId: String?, priceMode: FlightsPriceMode)
    /**
     * Unlike the car and hotel records, value here is nullable, and there is no location role.
     */
    data class FlightsFilterChange(
        val filter: FlightsFilterType,
        val value: String?,
        val action: FilterAction? = null,
        val context: String? = null)

    // FLIGHT ALTERNATES
    fun trackNoOrLowResultsFlightsClearAll()
    /**
     * Resets one filter from the no-or-low-results state and passes no search id, unlike the
     * generic flight methods.
     */
    fun trackNoOrLowResultsIndividualFlightsFilterReset(filter: FlightsFilterType)

    // CARS ALTERNATES
    fun trackNoOrLowResultsCarsClearAll()
    fun trackNoOrLowResultsIndividualCarsFilterReset(filter: CarsFilterType)

    // GENERIC HOTELS
    enum class HotelsFilterType(val trackingKey: String) {
        // NEIGHBORHOOD reports the British spelling "neighbourhood".
        STARS("stars"),
        REVIEWS("reviews"),
        PRICE("price"),
        PRICE_TYPE("pricetype"),
        FREEBIES("freebies"),
        HOTEL_NAME("hotelname"),
        HOTEL_CHAIN("hotelchain"),
        LOCATION("location"),
        NEIGHBORHOOD("neighbourhood"),
        AMENITIES("amenities"),
        STYLE("style"),
        PROPERTY_TYPE("propertytype"),
        OTHER("other"),
        PROVIDER("provider"),
        CITIES("cities"),
    }
    fun trackHotelsFilterChanges(searchId: String, changes: List<HotelsFilterChange>)
    fun trackHotelsExpandCollapseReset(searchId: String?, filter: HotelsFilterType, change: ExpandCollapseAction)
    fun trackHotelsPriceModeChange(searchId: String?, priceMode: HotelsPriceMode)
    /**
     * Adds four optional fields, hid, bid, ctid and nhid, which default to null like action and
     * context.
     */
    data class HotelsFilterChange(
        val filter: HotelsFilterType,
        val value: String,
        val action: FilterAction? = null,
        val context: String? = null,
        val hid: String? = null,
        val bid: String? = null,
        val ctid: String? = null,
        val nhid: String? = null)

    // HOTEL ALTERNATES
    fun trackNoOrLowResultsStaysClearAll()
    fun trackNoOrLowResultsIndividualStaysFilterReset(filter: HotelsFilterType)

    // COMMON
    enum class ExpandCollapseAction(val trackingKey: String) {
        // Shared by the expand/collapse/reset methods of all three verticals.
        EXPAND("expand"),
        COLLAPSE("collapse"),
        RESET("reset")
    }
    /**
     * Price-mode keys overlap: cars PER_DAY_PLUS_TAXES and hotels PER_NIGHT_PLUS_TAXES both report
     * "daytaxes", and each TOTAL_PLUS_TAXES reports "totaltaxes".
     */
    enum class CarsPriceMode(val trackingKey: String) {
        TOTAL_PLUS_TAXES("totaltaxes"),
        PER_DAY_PLUS_TAXES("daytaxes")
    }
    enum class FlightsPriceMode(val trackingKey: String) {
        TOTAL_PLUS_TAXES("totaltaxes"),
        PER_PERSON_PLUS_TAXES("persontaxes")
    }
    enum class HotelsPriceMode(val trackingKey: String) {
        TOTAL_PLUS_TAXES("totaltaxes"),
        PER_NIGHT_PLUS_TAXES("daytaxes"),
        /**
         * PER_NIGHT, reported as "day", has no counterpart in the car or flight price modes.
         */
        PER_NIGHT("day")
    }

}
