/*
 * Badge that holds only an optional title and declares no API key of its own.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelBadge

data class HotelResultBadgeCompanyRecommended(val title: String?) : HotelBadge
