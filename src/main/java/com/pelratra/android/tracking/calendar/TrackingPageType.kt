/*
 * Enumerates tracked screens, each pairing a Vertical with a page type string and, for trips,
 * flight tracker, explore and alert screens, a PageSubTypes value. Entries given no third argument
 * get a null subPageType from the constructor default. Several entries share both vertical and
 * page type and differ only in sub type, so that pair alone does not pick out one entry.
 */
package com.pelratra.android.tracking.calendar

import com.pelratra.android.appbase.tracking2.Vertical

/**
 * Describes a tracked screen by its [Vertical], its page type and an optional sub page type.
 */
enum class TrackingPageType constructor(val vertical: Vertical, val pageType: String, val subPageType: String? = null) {
    // Trips
    TRIPS_CREATE(Vertical.TRIPS, "frontdoor", PageSubTypes.CREATE_TRIP),
    /**
     * All nine edit entries share the page type "details" and differ only by sub type, while trip
     * creation uses "frontdoor".
     */
    TRIPS_EDIT(Vertical.TRIPS, "details", PageSubTypes.EDIT_TRIP),
    TRIPS_EDIT_FLIGHT(Vertical.TRIPS, "details", PageSubTypes.EDIT_FLIGHT),
    TRIPS_EDIT_HOTEL(Vertical.TRIPS, "details", PageSubTypes.EDIT_HOTEL),
    TRIPS_EDIT_CAR(Vertical.TRIPS, "details", PageSubTypes.EDIT_CAR),
    TRIPS_EDIT_CRUISE(Vertical.TRIPS, "details", PageSubTypes.EDIT_CRUISE),
    TRIPS_EDIT_CUSTOM(Vertical.TRIPS, "details", PageSubTypes.EDIT_CUSTOM),
    TRIPS_EDIT_TRANSIT(Vertical.TRIPS, "details", PageSubTypes.EDIT_TRANSIT),
    TRIPS_EDIT_BOOKING(Vertical.TRIPS, "details", PageSubTypes.EDIT_BOOKING),
    TRIPS_EDIT_TRANSPORTATION(Vertical.TRIPS, "details", PageSubTypes.EDIT_TRANSPORTATION),

    // Flight Tracker
    FLIGHT_TRACKER_BY_FLIGHT(Vertical.FLIGHT_TRACKER, "frontdoor", PageSubTypes.BY_FLIGHT),
    FLIGHT_TRACKER_BY_ROUTE(Vertical.FLIGHT_TRACKER, "frontdoor", PageSubTypes.BY_ROUTE),

    // Flights
    FLIGHT_SEARCH_FRONT_DOOR(Vertical.FLIGHTS, "frontdoor"),
    FLIGHT_SEARCH_INLINE(Vertical.FLIGHTS, "results"),

    // Hotels
    HOTEL_SEARCH_FRONT_DOOR(Vertical.HOTELS, "frontdoor"),
    HOTEL_SEARCH_INLINE(Vertical.HOTELS, "results"),
    /**
     * This is the one hotel entry using "details" rather than "frontdoor" or "results", and it has
     * no sub type.
     */
    HOTEL_SEARCH_CHANGE_DATES(Vertical.HOTELS, "details"),

    // Cars
    CAR_SEARCH_FRONT_DOOR(Vertical.CARS, "frontdoor"),
    CAR_SEARCH_INLINE(Vertical.CARS, "results"),

    // Packages
    PACKAGE_SEARCH_FRONT_DOOR(Vertical.PACKAGES, "frontdoor"),

    // Explore
    EXPLORE_EXACT(Vertical.EXPLORE, "results-mapview", PageSubTypes.EXPLORE_EXACT_DATES),
    EXPLORE_RANGE(Vertical.EXPLORE, "results-mapview", PageSubTypes.EXPLORE_RANGE_DATES),

    // Alerts
    PRICE_ALERT_FLIGHT(Vertical.PROFILE, "pricealert", PageSubTypes.CREATE_FLIGHT_ALERT),
    /**
     * Both price alerts sit under Vertical.PROFILE, not the flight or hotel vertical; the sub type
     * names what the alert is for.
     */
    PRICE_ALERT_HOTEL(Vertical.PROFILE, "pricealert", PageSubTypes.CREATE_HOTEL_ALERT),

    // Ground Transfer
    GROUND_TRANSFER_FRONT_DOOR(Vertical.GROUND_TRANSFER, "frontdoor");
}
