/*
 * Stateless singleton badge whose key constant sits directly on the object.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

object HotelResultBadgePrivateUnlocked : HotelBadge  {
    const val API_KEY = "privateUnlocked"
}
