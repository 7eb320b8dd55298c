/*
 * Stateless result subtype singleton, identified by its API_KEY, for free internet.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelResultSubtype

object FreeInternetBadge : HotelResultSubtype {
    const val API_KEY = "freeinternet"
}
