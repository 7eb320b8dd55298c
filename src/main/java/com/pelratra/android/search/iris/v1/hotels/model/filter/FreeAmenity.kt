/*
 * Names the free amenities a hotel filter can target, each paired with a lowercase key.
 */
package com.pelratra.android.search.iris.v1.hotels.model.filter

enum class FreeAmenity(val key: String) {
    FREE_BREAKFAST("freebreakfast"),
    FREE_PARKING("freeparking"),
    FREE_CANCELLATION("freecancellation"),
    FREE_INTERNET("freeinternet"),
    FREE_AIRPORT_SHUTTLE("freeairportshuttle")
}
