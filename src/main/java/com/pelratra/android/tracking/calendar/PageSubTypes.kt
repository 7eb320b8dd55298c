/*
 * String constants for the subPageType of TrackingPageType entries. They cover trip creation and
 * editing, explore date modes, flight tracker lookups and price alert creation.
 */
package com.pelratra.android.tracking.calendar

/**
 * Each value is a const, so it is inlined at compile time wherever it is used.
 */
object PageSubTypes {
    const val CREATE_TRIP = "create-trip"
    const val EDIT_TRIP = "edit-trip"
    const val EDIT_FLIGHT = "edit-flight"
    const val EDIT_HOTEL = "edit-hotel"
    const val EDIT_CAR = "edit-car"
    const val EDIT_CRUISE = "edit-cruise"
    const val EDIT_CUSTOM = "edit-custom"
    const val EDIT_TRANSIT = "eidt-transit"
    const val EDIT_BOOKING = "edit-booking"
    const val EDIT_TRANSPORTATION = "edit-transportation"
    const val EXPLORE_EXACT_DATES = "exact-dates"
    const val EXPLORE_RANGE_DATES = "range-dates"
    const val BY_FLIGHT = "by-flight"
    const val BY_ROUTE = "by-route"
    const val CREATE_FLIGHT_ALERT = "create-flight-alert"
    const val CREATE_HOTEL_ALERT = "create-hotel-alert"
}
