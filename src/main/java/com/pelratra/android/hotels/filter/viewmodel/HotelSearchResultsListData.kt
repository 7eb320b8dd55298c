/*
 * Holds one immutable snapshot of a hotel search results screen: progress flags, the request,
 * result rows mixed with ads, filter and sort state, and optional banners, disclaimers, teasers
 * and placeholders. As a data class, equality and hashCode cover every field, so snapshots
 * differing in any one value are unequal, and copy() yields updated states. The three lists are
 * non-null but may be empty, while most other parts are nullable.
 */
package com.pelratra.android.hotels.filter.viewmodel

import com.pelratra.android.tripapprovals.TravelPolicyBanner
import com.pelratra.android.search.common.model.SearchDisplayMessage
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.streamingsearch.results.list.DisclaimerHeaderViewModel
import com.pelratra.android.streamingsearch.results.list.RankingCriteriaItem

/**
 * The three boolean progress flags are independent fields, so nothing here enforces that
 * isSearchComplete implies isFirstPhaseComplete or that a response is available.
 */
public data class HotelSearchResultsListData(
    val isFirstPhaseComplete: Boolean,
    val isSearchComplete: Boolean,
    val isResponseAvailable: Boolean,
    val request: StaysSearchRequest?,
    val resultsWithAds: List<SearchMessageMarker>,
    val filterData: HotelFilterData?,
    val lowOrNoResultsSimilarResults: List<SearchMessageMarker>,
    val lowOrNoResultsData: NoOrLowResultsData?,
    val sort: HotelSortType?,
    val isStarsProhibited: Boolean,
    val searchId: String?,
    val topDestinations: TopDestinationsGroup<HotelFilterData>?,
    val hotelDealsPlaceholder: EmptyPlaceholder?,
    val frenchTermsDisclaimerHeader: DisclaimerHeaderViewModel?,
    val frenchTermsDisclaimerFooter: RankingCriteriaItem?,
    val privateDealsTeaser: PrivateDealsTeaser?,
    val travelPolicyBanner: TravelPolicyBanner?,
    val currencyCode: String?,
    val hotelFilterHint: HotelFilterHintViewModel?,
    val europeanTermsDisclaimerBanner: EuropeanTermsDisclaimerBanner?,
    val numberOfResultsBanner: HotelNumberOfResultsBanner?,
    val displayMessages: List<SearchDisplayMessage>,
    val locationType: SearchLocationCategory?,
)
