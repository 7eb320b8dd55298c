/*
 * Declares a lookup of room price quotes for a provider's price classes.
 */
package com.pelratra.android.ads.model.sponsored.smart.price

interface PriceClassPriceProvider {
    fun providePricesForPriceClasses(provider: String, priceClasses: List<String>): List<RoomPriceQuote>
}
