/*
 * Stateless result subtype singleton, identified by its API_KEY, for free cancellation.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelResultSubtype

object FreeCancellationBadge : HotelResultSubtype {
    const val API_KEY = "freecancellation"
}
