/*
 * Read-only contract for a hotel search: location, dates, guests, page type, plus optional listing
 * source, deep-link filter state and pinned result; implementations must be Parcelable.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.pelratra.android.search.common.model.SearchPageType

interface HotelSearchRequest : Parcelable {
    val location: HotelSearchLocationParams
    val dates: HotelSearchRequestDates
    val ptc: HotelSearchRequestPTC
    val pageType: SearchPageType
    val target: HotelListingSource?
    val deepLinkFilterState: String?
    val pinnedResultId: String?
}
