/*
 * Enumerates selectable hotel filters, each backed by either a generic ResultFilter over
 * HotelSearchResult or a HotelFilter, and applies whichever one is set. Both label and filter
 * check the ResultFilter first and fall back to the HotelFilter. fromPreferencesName turns a
 * stored enum name back into an option.
 */
package com.pelratra.android.search.hotels.filters.model

import com.pelratra.android.search.filters.model.ResultFilter
import com.pelratra.android.search.filters.model.WhiskyBookableFilter
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchResult

enum class HotelFilterOption constructor(
    private val filter: ResultFilter<HotelSearchResult>? = null,
    private val hotelFilter: HotelFilter? = null,
) {

    WHISKY(filter = WhiskyBookableFilter()),
    PRIVATE_DEALS(hotelFilter = PrivateDealsFilter()),
    MOBILE_RATES(hotelFilter = MobileRatesFilter()),
    HACKER_STAYS(hotelFilter = HackerStaysFilter()),
    UNDERPRICED_HOTELS(hotelFilter = UnderpricedHotelsFilter()),
    HOTEL_PRICE_PREDICTIONS(hotelFilter = PredictedPriceFilter()),
    MEMBER_RATES(hotelFilter = MemberRatesFilter());

    val label: String
        get() {
            // Falls back to an empty string only when neither filter is set, which no constant
            // here does.
            return filter?.name ?: hotelFilter?.getName() ?: ""
        }

    fun <T : HotelResult> filter(allResults: List<T>?): List<T> {
        if (filter != null) {
            // The generic filter only handles HotelSearchResult items; without any, results pass through unchanged
            val results = (allResults ?: emptyList())
                .filterIsInstance(HotelSearchResult::class.java)

            return if (results.isEmpty()) {
                if (allResults == null) {
                    emptyList()
                } else {
                    allResults
                }
            } else {
                // The cast is unchecked, and the list passed in holds only the HotelSearchResult
                // items, so any other T items in a mixed input are not returned.
                filter.filter(results) as List<T>
            }
        } else {
            // orEmpty turns a missing hotelFilter into an empty result.
            return hotelFilter?.filter(allResults).orEmpty()
        }
    }

    companion object {
        @JvmStatic
        fun fromPreferencesName(preferencesName: String?): HotelFilterOption? {
            for (option in values()) {
                if (option.name == preferencesName) {
                    return option
                }
            }
            return null
        }
    }
}
