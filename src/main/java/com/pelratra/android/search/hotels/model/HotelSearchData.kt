package com.pelratra.android.search.hotels.model

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.share.Shareable
import com.pelratra.android.streamingsearch.filterreapply.StaysFilterSelections
import com.pelratra.android.streamingsearch.model.ErrorInfo
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry
import com.pelratra.android.streamingsearch.model.TravelPolicySummary
import com.pelratra.android.streamingsearch.service.FatalErrorType
import java.math.BigDecimal

/**
 * Read-only view of one stays search, also shareable through sharingPath. The three nanosecond
 * timestamps are nullable, so compute a duration only when both of its ends are non-null. Nights
 * and rooms come from the response and may differ from the request. cheapestResultHiddenByFilters
 * is non-null, so a filter state hiding no cheaper result still needs a value. request is null while
 * the search is idle or has failed before it was sent.
 */
interface HotelSearchData : Shareable {
    val request: StaysSearchRequest?
    val watchState: WatchState?
    val status: HotelSearchState?
    val locationType: SearchLocationCategory?
    val isKoreanLocation: Boolean
    val isCubaSearch: Boolean
    val isThereResultsWithPricesOrSearchComplete: Boolean
    val isPrivateLockedResultAvailable: Boolean
    val isSafePollResponseAvailable: Boolean
    val isStarsProhibited: Boolean
    val isAllResultsEmpty: Boolean
    val isHotelLocationFilterVisible: Boolean
    val isFirstPhaseComplete: Boolean
    val isSearchComplete: Boolean
    val isRefreshUpdate: Boolean
    val fatal: FatalErrorType?
    val searchId: String?
    override fun getSharingPath(): String?
    val allResults: List<HotelResult>
    val activeFilter: HotelFilterData?
    val activeYourFilters: List<StreamingPollYourFiltersEntry>
    val visibleResultsCount: Int
    val visibleResultsWithAds: List<SearchMessageMarker>
    val sort: HotelSortType?
    val cheapestResultsPerSort: Map<HotelSortType, HotelResult>
    val resultsSimilarToNoOrLowRemaining: List<HotelResult>
    val noOrLowResultsStatus: PropertyVisibility?
    val cheaperResultsHiddenByFilters: Int
    val cheapestResultHiddenByFilters: BigDecimal?
    val currencyCode: String?
    val startNanos: Long?
    val firstPhaseFinishNanos: Long?
    val finishNanos: Long?
    val responseNumNights: Int
    val responseNumRooms: Int
    val displayMessages: List<SearchDisplayMessage>
    val failureExplanation: ErrorInfo?
    val preFiltering: StaysFilterSelections?
    val propertyTypeInfos: List<StayPropertyTypeInfo>
    val cityCenter: LatLng?
    val travelPolicySummary: TravelPolicySummary?
    val isFiltersHideAllResults: Boolean
    val hasResultsWithPoints: Boolean
}
