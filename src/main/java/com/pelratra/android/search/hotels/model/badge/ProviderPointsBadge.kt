/*
 * Provider-points badge whose TooltipBadge view model is built once, at construction, from the
 * saving, the details link, the tooltip title and text, and the savings text.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import com.pelratra.android.search.hotels.model.TooltipBadge

class ProviderPointsBadge @JvmOverloads constructor(
    val title: String?,
    val savings: Double? = 0.0,
    val detailsUrl: String?,
    val savingsText: String? = null,
    val tooltipTitle: String? = "",
    val tooltipText: String? = ""
) : HotelResultWithBadge {
    companion object {
        const val API_KEY = "providerPoints"
    }

    override val hotelResultBadgeViewModel: TooltipBadge =
        TooltipBadge(savings, detailsUrl, tooltipTitle, tooltipText, savingsText)
}
