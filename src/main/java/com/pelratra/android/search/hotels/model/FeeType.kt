package com.pelratra.android.search.hotels.model

import java.math.BigDecimal

/**
 * Something priced per rooms and nights, such as a stay result. HotelPriceMode probes it with one
 * room and one night to tell an info price from a real one; null means no price.
 */
interface FeeType {
    fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal?
}
