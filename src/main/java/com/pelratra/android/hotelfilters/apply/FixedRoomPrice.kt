/*
 * A room price quote that always returns one fixed price.
 */
package com.pelratra.android.hotelfilters.apply

import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import java.math.BigDecimal

internal class FixedRoomPrice(override val priceClass: String,priceInt: Int) : RoomPriceQuote {

    /**
     * Ignores roomCount and dayCount, so 3 rooms for 5 days cost the same as 1 for 1.
     */
    override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal {
        return price
    }

    val price = BigDecimal(priceInt)
}
