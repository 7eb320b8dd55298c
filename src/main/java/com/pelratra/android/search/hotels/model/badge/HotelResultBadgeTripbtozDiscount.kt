/*
 * Models a discount badge on a hotel result and passes its savings, details URL and text to a
 * savings-badge view model. The title stays only in the data class.
 */
package com.pelratra.android.search.hotels.model.badge

import com.pelratra.android.search.hotels.model.HotelResultWithBadge
import com.pelratra.android.search.hotels.model.HotelResultBadgeViewModel
import com.pelratra.android.search.hotels.model.TripbtozSavingsBadge
import org.koin.core.component.KoinComponent

data class HotelResultBadgeTripbtozDiscount(
    val title: String?,
    val savings: Double? = 0.0,
    val detailsUrl: String?,
    val savingsText: String? = null
) : HotelResultWithBadge, KoinComponent {

    /**
     * Built in the class body, so equals and hashCode ignore it, and copy builds a fresh one from
     * the copied values.
     */
    override val hotelResultBadgeViewModel: HotelResultBadgeViewModel = TripbtozSavingsBadge(
        savings = savings,
        detailsUrl = detailsUrl,
        savingsText = savingsText,
    )

    constructor(title: String?, savings: Double?, detailsUrl: String?) :
        this(title, savings, detailsUrl, null)

    /**
     * When savings is omitted, the badge gets 0.0 rather than null, and both secondary
     * constructors leave savingsText null.
     */
    constructor(title: String?, detailsUrl: String?) :
        this(title, 0.0, detailsUrl, null)

    companion object {
        const val API_KEY = "tripbtozDiscount"
    }
}
