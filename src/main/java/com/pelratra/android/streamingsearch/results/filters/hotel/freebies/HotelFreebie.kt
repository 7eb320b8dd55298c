/*
 * Enumerates the free hotel amenities, each paired with the lowercase string id it is known by as
 * a filter.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.freebies

enum class HotelFreebie(val filterId: String) {
    FREE_BREAKFAST("freebreakfast"),
    FREE_PARKING("freeparking"),
    FREE_CANCELLATION("freecancellation"),
    FREE_AIRPORT_SHUTTLE("freeairportshuttle"),
    FREE_INTERNET("freeinternet")
}
