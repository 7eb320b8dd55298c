/*
 * Adapter item that exposes a hotel provider's cash-back text and percent, each with a visibility
 * flag, for the discount coupon layout. Every value is read once at construction, so later changes
 * to the provider are not reflected.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import org.koin.core.component.KoinComponent

class DiscountCouponBadge(
    provider: HotelProvider,
    isCouponBadge: Boolean,
    showDiscountCoupon: Boolean = false
): AdapterItem, KoinComponent {

    /**
     * The badge is visible only for a coupon badge that is not already shown as a discount coupon:
     * true and false gives true, and any other pair gives false.
     */
    val discountBadgeVisibility = (isCouponBadge && !showDiscountCoupon).toVisibility()
    val discountBadgeText = provider.cashBack?.localizedText
    /**
     * The text and its visibility both come from the same cashBack field, so a missing cashBack
     * leaves the text null.
     */
    val discountBadgeTextVisibility = provider.cashBack?.localizedText.toVisibility()
    val discountBadgeSavingsText = provider.cashBack?.localizedCashBackPercent
    val discountBadgeSavingsTextVisibility = provider.cashBack?.localizedCashBackPercent.toVisibility()

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            layout = R.layout.layout_hotel_discount_coupon,
            variableId = 86
        )
}
