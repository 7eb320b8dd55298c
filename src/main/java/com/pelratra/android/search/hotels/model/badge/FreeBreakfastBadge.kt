/*
 * Stateless result subtype singleton, identified by its API_KEY, for free breakfast.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelResultSubtype

object FreeBreakfastBadge : HotelResultSubtype {
    const val API_KEY = "freebreakfast"
}
