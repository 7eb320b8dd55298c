/*
 * Defines a parcelable stays search request with a location, dates, ptc, target, page type and an
 * optional deep-link filter state and pinned result id.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import com.pelratra.android.search.common.model.SearchPageType

interface StaysSearchRequest : Parcelable {
    val location: StaysSearchRequestLocation
    val dates: HotelSearchRequestDates
    val ptc: HotelSearchRequestPTC
    val target: HotelListingSource
    val deepLinkFilterState: String?
    val pinnedResultId: String?
    val pageType: SearchPageType
}
