/*
 * Exposes a stay's price breakdown as a room price quote whose amount follows the user's chosen
 * hotel price option.
 */
package com.pelratra.android.hotels.inline.price

import com.pelratra.android.appbase.PriceBreakdown
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.ads.model.sponsored.smart.price.RoomPriceQuote
import com.pelratra.android.search.hotels.model.HotelPriceMode
import org.koin.java.KoinJavaComponent
import java.math.BigDecimal

class HotelPriceGenerator(private val hotelPriceClass: String, priceable: PriceBreakdown) : RoomPriceQuote {

    /**
     * Base and total are copied at construction, so later changes to the breakdown's properties
     * are not seen here.
     */
    private val priceableBasePrice: BigDecimal = priceable.basePrice
    private val priceableTotalPrice: BigDecimal = priceable.totalPrice

    override val priceClass: String
        get() = hotelPriceClass

    override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal {
        // AppConfig is looked up on every call, so switching the price option changes later
        // results without rebuilding this object. HotelPriceMode.valueOf throws if the stored
        // option names no constant.
        val appConfig: AppConfig = KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
        val priceMode = HotelPriceMode.valueOf(appConfig.selectedHotelsPriceOption)
        return priceMode.getDisplayPrice(priceableBasePrice, priceableTotalPrice, roomCount, dayCount)
    }
}
