/*
 * Pairs a cash-back badge's data with a tooltip view model, which is built once when the object is
 * created.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import com.pelratra.android.search.hotels.model.HotelResultBadgeViewModel
import com.pelratra.android.search.hotels.model.NaverTooltipBadge
import org.koin.core.component.KoinComponent

data class HotelResultBadgeNaverCashBack(
    val title: String?,
    val savings: Double? = 0.0,
    val detailsUrl: String?,
    private val savingsText: String? = null
) : HotelResultWithBadge, KoinComponent {
    /**
     * Only savings, detailsUrl and savingsText reach the view model. As a body property, it is
     * left out of equals, hashCode and toString.
     */
    override val hotelResultBadgeViewModel: HotelResultBadgeViewModel = NaverTooltipBadge(savings, detailsUrl, savingsText)

    companion object {
        const val API_KEY = "naverPoints"
    }
}
