/*
 * A single stateless badge instance with no fields or key constant.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

object HotelResultBadgeNone : HotelBadge
