/*
 * Bundles a stays search request and its optional modular response with optional result-list
 * context (sort, filters, all results, nights, rooms, currency, location type) into one immutable
 * value.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse

data class HotelModularData @JvmOverloads constructor(
    val request: StaysSearchRequest,
    val modularResponse: HotelModularResponse?,

    val sort: HotelSortType? = null,
    val filterData: HotelFilterData? = null,
    val allResults: List<HotelResult>? = null,
    val numNights: Int = 0,
    val numRooms: Int = 0,
    val isStarsProhibited: Boolean = false,
    val currencyCode: String? = null,
    val locationType: SearchLocationCategory? = null
)
