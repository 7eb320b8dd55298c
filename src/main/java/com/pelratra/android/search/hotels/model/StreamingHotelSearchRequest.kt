package com.pelratra.android.search.hotels.model

import com.pelratra.android.search.common.model.SearchPageType
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * A stay search as the streaming (poll-based) hotel search sends it: where, when, who, and the
 * page, source, deep-link filter state and pinned result that come with it. The other members
 * read through to those parts.
 */
@Parcelize
data class StreamingHotelSearchRequest(
    override val location: HotelSearchLocationParams,
    override val dates: HotelSearchRequestDates,
    override val ptc: HotelSearchRequestPTC,
    override val pageType: SearchPageType,
    override val target: HotelListingSource?,
    override val deepLinkFilterState: String?,
    override val pinnedResultId: String?,
) : HotelSearchRequest {

    val locationParams: HotelSearchLocationParams
        get() = location

    val checkInDate: LocalDate
        get() = dates.checkIn

    val checkOutDate: LocalDate
        get() = dates.checkOut

    val roomCount: Int
        get() = ptc.roomCount

    val guestCount: Int
        get() = ptc.guestCount

    val adults: Int
        get() = ptc.adultCount

    val children: Int
        get() = ptc.childCount

    val childAges: List<String?>
        get() = ptc.childAges

    /**
     * The filter state the search starts with, as the deep link encoded it.
     */
    val encodedInitialFilterState: String?
        get() = deepLinkFilterState

    fun isRegionOrCountrySearch(): Boolean = location.isRegionOrCountrySearch
}
