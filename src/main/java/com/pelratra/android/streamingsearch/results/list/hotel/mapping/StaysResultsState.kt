/*
 * Copies what the results list needs from a HotelSearchData and the app settings into read-only
 * values, all computed once at construction. It also passes through the four click callbacks for
 * result rows. A later change to the search is not reflected until a new instance is built.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.view.View
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.PropertyVisibility

internal class StaysResultsState(
    search: HotelSearchData,
    applicationSettings: AppConfig,
    val resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
    val resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
    val priceAlertClickAction: (View, HotelResult, Int) -> Unit,
    val resultRevealDealClickAction: (View, HotelResult, Int, Int) -> Unit,
) {

    companion object {
        /**
         * These fall back to one night and one room when the request, its dates or its passenger
         * counts are missing.
         */
        const val DEFAULT_DAY_COUNT = 1
        const val DEFAULT_ROOM_COUNT = 1
    }

    val isResponseAvailable = search.isSafePollResponseAvailable
    val request = search.request
    /**
     * A null request, or a request without dates, gives 1 here.
     */
    val requestNightCount = request?.dates?.dayCount ?: DEFAULT_DAY_COUNT
    val requestRoomCount = request?.ptc?.roomCount ?: DEFAULT_ROOM_COUNT
    val isPrivateLockedResultAvailable = search.isPrivateLockedResultAvailable
    val filterData = search.activeFilter
    val noOrLowResultsStatus = search.noOrLowResultsStatus
    val sort = search.sort
    val isStarsProhibited = search.isStarsProhibited
    val visibleResultsCount = search.visibleResultsCount
    val fatal = search.fatal
    val searchId = search.searchId
    val currencyCode: String = search.currencyCode ?: ""
    /**
     * valueOf throws IllegalArgumentException when the stored option name matches no
     * HotelPriceMode constant, so construction fails in that case.
     */
    val priceOption: HotelPriceMode = HotelPriceMode.valueOf(applicationSettings.selectedHotelsPriceOption)
    val resultsWithAds = search.visibleResultsWithAds
    val isAtLeastOneResult = resultsWithAds.isNotEmpty()
    /**
     * The French and European ranking terms are mutually exclusive, and the French terms take
     * precedence. If both settings are on and there is one result, French is true and European is
     * false; with no results, both are false.
     */
    val isFrenchTermsRequired = isAtLeastOneResult && applicationSettings.isRankingCriteriaFrenchTermsRequired
    val isEuropeanTermsRequired = isAtLeastOneResult && !isFrenchTermsRequired && applicationSettings.isRankingCriteriaEuropeanTermsRequired
    val travelPolicySummary = search.travelPolicySummary
    /**
     * This night count comes from the response and has no fallback, unlike requestNightCount
     * above.
     */
    val nightCount = search.responseNumNights
    val isSearchComplete = search.isSearchComplete
    val displayMessages = search.displayMessages
    val cheaperResultsHiddenByFilters = search.cheaperResultsHiddenByFilters
    val cheapestResultHiddenByFilters = search.cheapestResultHiddenByFilters
    /**
     * Similar results are kept only while the no-or-low-results status is visible; otherwise the
     * list is empty.
     */
    val lowOrNoResultsSimilarResults: List<HotelResult> =
        search.resultsSimilarToNoOrLowRemaining.takeIf { noOrLowResultsStatus != PropertyVisibility.NOT_VISIBLE } ?: listOf()
    val isLowOrNoResultsSimilarResultsEmpty = lowOrNoResultsSimilarResults.isEmpty()
    val isMetricUnits = applicationSettings.isMetric
    val isFirstPhaseComplete = search.isFirstPhaseComplete
    val locationType = search.locationType
}
