package com.pelratra.android.search.hotels.model

/**
 * A Hotel Result subtype.
 */
interface HotelResultSubtype : HotelBadge
