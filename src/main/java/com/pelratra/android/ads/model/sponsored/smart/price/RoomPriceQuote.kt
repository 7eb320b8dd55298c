/*
 * Declares a quote for one price class that computes a price from room and day counts.
 */
package com.pelratra.android.ads.model.sponsored.smart.price

import java.math.BigDecimal

interface RoomPriceQuote {
    val priceClass: String
    fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal
}
