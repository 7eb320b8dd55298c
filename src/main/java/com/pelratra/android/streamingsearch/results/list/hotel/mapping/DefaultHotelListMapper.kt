/*
 * Turns one hotel search snapshot into the ordered list of adapter items for the stays results
 * screen. map wraps the search data, app settings and four click callbacks in a single
 * StaysResultsState and passes it to a fixed sequence of generators. The list order is the display
 * order: banners first, then results mixed with ads, then the no-or-low-results area, then similar
 * results, and the French footer last. Each banner generator returns null when its condition
 * fails, and that item is skipped. Result positions carry over from the main list into the
 * similar-results list, and filter actions from the banners are sent to HotelSearchController.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.app.Application
import android.view.View
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.ads.model.sponsored.smart.InlineAdPlacement
import com.pelratra.android.ads.model.sponsored.smart.price.StarsPriceClassDescriber
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.PriceUtils
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.FlavorChecker
import com.pelratra.android.hotels.config.HotelSearchLiveData
import com.pelratra.android.hotels.filter.viewmodel.RankingCriteriaDisclaimers
import com.pelratra.android.hotels.search.HotelSearchController
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.PropertyVisibility
import com.pelratra.android.streamingsearch.results.list.hotel.banner.CheaperOptionsBanner
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchImpressumFooterItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.CmaComplianceBannerItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.DealsTeaserBanner
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchTermsHeaderItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.HotelAdItemViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.NoOrLowResultsAreaItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SimpleDisplayMessageItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysDisplayMessagesViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysNumberOfResultsBannerViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysPrivateDealsTeaserViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysSimilarResultsViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.TopDestinationsItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.TravelPolicyBannerViewModel
import com.pelratra.android.streamingsearch.service.FatalErrorType

/**
 * Two config objects are injected: applicationSettings (AppConfig) supplies the company URL,
 * server URLs and business-trip mode, while appConfig (ExtendedAppConfig) supplies the deals
 * banner and the personal-data feature flag. Inside map, the name search refers to the
 * HotelSearchData parameter and hides the live-data field, which only the no-results filter lambda
 * reads.
 */
class DefaultHotelListMapper(
    private val buildConfigHelper: FlavorChecker,
    private val applicationSettings: AppConfig,
    private val hotelSearchController: HotelSearchController,
    private val search: HotelSearchLiveData,
    private val application: Application,
    private val appConfig: ExtendedAppConfig,
    private val accountPreferencesStorage: UserAccountRepository,
    private val priceClassDescriptionProvider: StarsPriceClassDescriber,
    private val hotelMapper: StayItemMapper
) : HotelResultsMapper {

    override fun map(
        search: HotelSearchData,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelResult, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelResult, Int, Int) -> Unit
    ): List<AdapterItem> {
        // The state is built once per call, and every generator below reads from this same
        // snapshot, so all items agree on sort, counts and currency.
        val mappingData = StaysResultsState(
            search,
            applicationSettings,
            resultClickAction,
            resultCTAClickAction,
            priceAlertClickAction,
            resultRevealDealClickAction
        )
        val adapterItems: MutableList<AdapterItem> = mutableListOf()

        // Each call either adds one item or adds nothing, so moving a line changes where that
        // banner appears on screen.
        generateTopDestinations(mappingData)?.let(adapterItems::add)
        generateHotelDealsPlaceholder(mappingData)?.let(adapterItems::add)
        generateFrenchTermsDisclaimerHeader(mappingData)?.let(adapterItems::add)
        generateEuropeanTermsDisclaimer(mappingData)?.let(adapterItems::add)
        generateNumberOfResultsBanner(mappingData)?.let(adapterItems::add)
        generateSimpleDisplayMessageBanner(mappingData)?.let(adapterItems::add)
        generateMultipleDisplayMessagesBanner(mappingData)?.let(adapterItems::add)
        generateFilterHint(mappingData)?.let(adapterItems::add)
        generatePrivateDealsTeaser(mappingData)?.let(adapterItems::add)
        generateTravelPolicyBanner(mappingData)?.let(adapterItems::add)

        // The second value is the position after the last main-list marker, ads included. With 20
        // markers it is 20, and with no response yet it is 0.
        val (resultsAndAds, resultsAndAdsIndex) = generateResultsAndAds(mappingData)
        adapterItems.addAll(resultsAndAds)

        // The no-or-low-results block is placed after the regular results, so it appears below any
        // results that are visible.
        val noResultsData = generateNoOrLowResultsData(mappingData)
        adapterItems.addAll(noResultsData)

        // Similar results continue numbering from resultsAndAdsIndex. With 20 main markers, the
        // first similar result gets position 20 rather than restarting at 0.
        val similarResults = generateLowOrNoResultsSimilarResults(mappingData, resultsAndAdsIndex)
        adapterItems.addAll(similarResults)

        // The French footer is added last, so it closes the list below the similar results.
        generateFrenchTermsDisclaimerFooter(mappingData)?.let(adapterItems::add)

        return adapterItems
    }

    /**
     * FEATURED sort needs only the European-terms flag. CHEAPEST also needs the Hotelscombined
     * flavor and uses a different string. Any other sort gets no banner.
     */
    private fun generateEuropeanTermsDisclaimer(mappingData: StaysResultsState): AdapterItem? =
        when {
            mappingData.sort == HotelSortType.FEATURED && mappingData.isEuropeanTermsRequired -> {
                CmaComplianceBannerItem(
                    R.string.HOTEL_CMA_COMPLIANCE_BANNER_V2,
                    applicationSettings.companyURL
                )
            }
            mappingData.sort == HotelSortType.CHEAPEST &&
                mappingData.isEuropeanTermsRequired &&
                buildConfigHelper.isHotelscombined -> {
                CmaComplianceBannerItem(
                    R.string.HOTEL_CMA_COMPLIANCE_BANNER_CHEAPEST,
                    applicationSettings.companyURL
                )
            }
            else -> {
                null
            }
        }

    private fun generateFilterHint(mappingData: StaysResultsState): AdapterItem? {
        // Cheaper results hidden by filters are only hinted while regular results are visible
        val public = when {
            mappingData.noOrLowResultsStatus == PropertyVisibility.V1 -> 0
            mappingData.visibleResultsCount == 0 -> 0
            mappingData.cheaperResultsHiddenByFilters > 0 &&
                !PriceUtils.isInfoPrice(mappingData.cheapestResultHiddenByFilters) -> mappingData
                .cheaperResultsHiddenByFilters
            else -> 0
        }
        // The banner shows the rounded price of the cheapest hidden result in the search currency,
        // and tapping it clears every filter through the controller.
        val cheaperOptions = if (public > 0) {
            val cheaperPrice = mappingData.priceOption.getRoundedDisplayPrice(
                application,
                mappingData.cheapestResultHiddenByFilters,
                mappingData.currencyCode
            )
            CheaperOptionsBanner(
                public,
                cheaperPrice,
                { hotelSearchController.clearFilters() },
                application
            )
        } else {
            null
        }
        return cheaperOptions
    }

    private fun generateFrenchTermsDisclaimerFooter(mappingData: StaysResultsState): AdapterItem? =
        if (mappingData.isFrenchTermsRequired) {
            // The impressum path is resolved into a full URL by the settings. The result is
            // asserted non-null, so a null URL throws here instead of producing a footer.
            val serverUrl = RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS.impressumPath
                .let(applicationSettings::getServerUrl)
            FrenchImpressumFooterItem(serverUrl!!)
        } else {
            null
        }

    /**
     * This uses the same French-terms flag as the footer, so the header and footer always appear
     * together or not at all.
     */
    private fun generateFrenchTermsDisclaimerHeader(mappingData: StaysResultsState): AdapterItem? =
        if (mappingData.isFrenchTermsRequired) {
            FrenchTermsHeaderItem(
                RankingCriteriaDisclaimers.RANKING_CRITERIA_FRENCH_TERMS,
                application
            )
        } else {
            null
        }

    /**
     * The deals teaser appears only when the sort is DEALS.
     */
    private fun generateHotelDealsPlaceholder(mappingData: StaysResultsState): AdapterItem? =
        if (mappingData.sort == HotelSortType.DEALS) DealsTeaserBanner(appConfig) else null

    private fun generateLowOrNoResultsSimilarResults(
        mappingData: StaysResultsState,
        initialResultPosition: Int
    ): List<AdapterItem> {
        // Similar results are shown for every status except NOT_VISIBLE. Only the item list is
        // kept, and the next-position value returned with it is discarded.
        return if (mappingData.noOrLowResultsStatus != PropertyVisibility.NOT_VISIBLE) {
            mappingData.lowOrNoResultsSimilarResults.mapToAnyItems(
                mappingData,
                initialResultPosition
            )
                .first
        } else {
            emptyList()
        }
    }

    private fun generateMultipleDisplayMessagesBanner(
        mappingData: StaysResultsState
    ): AdapterItem? {
        // This and generateSimpleDisplayMessageBanner split the cases. Two or more messages give
        // this combined banner, exactly one gives the simple item, and zero gives neither.
        return if (mappingData.displayMessages.size > 1) {
            StaysDisplayMessagesViewModel(mappingData.displayMessages, application)
        } else {
            null
        }
    }

    private fun generateNoOrLowResultsData(mappingData: StaysResultsState): List<AdapterItem> {
        val adapterItems: MutableList<AdapterItem> = mutableListOf()
        // The area and the similar-results header are added as a pair, so the header never appears
        // without the area.
        if (mappingData.noOrLowResultsStatus != PropertyVisibility.NOT_VISIBLE) {
            // The callbacks clear all filters, apply a filter chosen in the area, and supply a
            // deep copy of the live data's active filter. That copy is null when the live data has
            // no value or no active filter.
            adapterItems.add(
                NoOrLowResultsAreaItem(
                    mappingData.visibleResultsCount,
                    mappingData.filterData,
                    mappingData.currencyCode,
                    mappingData.isStarsProhibited,
                    { hotelSearchController.clearFilters() },
                    { _, data -> hotelSearchController.setFilter(data) },
                    { search.value?.activeFilter?.deepCopy() },
                    application
                )
            )
            // The header is told whether the similar-results list is empty, which allows it to
            // present that case.
            adapterItems.add(
                StaysSimilarResultsViewModel(
                    mappingData.isLowOrNoResultsSimilarResultsEmpty,
                    application
                )
            )
        }
        return adapterItems
    }

    private fun generateNumberOfResultsBanner(mappingData: StaysResultsState): AdapterItem? {
        // The count banner needs all three conditions: the Hotelscombined flavor, a completed
        // search, and at least one visible result. It shows the visible count for the night count.
        return if (buildConfigHelper.isHotelscombined &&
            mappingData.isSearchComplete &&
            mappingData.visibleResultsCount > 0
        ) {
            val nightCount = mappingData.nightCount
            val numberOfResults = mappingData.visibleResultsCount
            StaysNumberOfResultsBannerViewModel(
                nightCount,
                numberOfResults,
                application
            )
        } else {
            null
        }
    }

    private fun generatePrivateDealsTeaser(mappingData: StaysResultsState): AdapterItem? {
        // The teaser needs a locked private result, and it is also suppressed when the server's
        // no-personal-data feature is on.
        return if (mappingData.isPrivateLockedResultAvailable &&
            !appConfig.Feature_Server_NoPersonalData()
        ) {
            StaysPrivateDealsTeaserViewModel()
        } else {
            null
        }
    }

    private fun generateResultsAndAds(
        mappingData: StaysResultsState
    ): Pair<List<AdapterItem>, Int> {
        return when {
            // The main list numbers its positions from 0. Without a response the list is empty and
            // the next position stays 0.
            mappingData.isResponseAvailable -> mappingData.resultsWithAds.mapToAnyItems(
                mappingData,
                0
            )
            else -> Pair(emptyList(), 0)
        }
    }

    private fun generateSimpleDisplayMessageBanner(
        mappingData: StaysResultsState
    ): AdapterItem? {
        return if (mappingData.displayMessages.size == 1) {
            SimpleDisplayMessageItem(mappingData.displayMessages.single(), application)
        } else {
            null
        }
    }

    private fun generateTopDestinations(mappingData: StaysResultsState): AdapterItem? =
        when {
            // The checks are ordered so that reaching else means filterData has a non-empty city
            // list and the location is a region or country. This is why filterData can be asserted
            // non-null.
            mappingData.fatal == FatalErrorType.UNEXPECTED -> null
            mappingData.filterData?.cities.isNullOrEmpty() -> null
            mappingData.locationType?.isRegionOrCountry != true -> null
            else -> {
                // The item receives a deep copy instead of the state's own filterData.
                val data = mappingData.filterData!!.deepCopy()
                // Only enabled cities with at least one result count as destinations. If none
                // qualify, no item is produced even though cities exist.
                val destinations = data.cities.filter { it.isEnabled && it.count > 0 }
                if (destinations.isNotEmpty()) {
                    // The title uses the request's city name and falls back to its display name.
                    // The request is asserted non-null at this point.
                    TopDestinationsItem(
                        mappingData.request!!.location.cityName
                            ?: mappingData.request!!.location.displayName,
                        data,
                        destinations,
                        { _, f -> hotelSearchController.setFilter(f) },
                        application
                    )
                } else {
                    null
                }
            }
        }

    private fun generateTravelPolicyBanner(mappingData: StaysResultsState): AdapterItem? {
        // Both business-trip mode and at least one policy item are required. Null entries are
        // removed before display, and a missing company name becomes an empty string.
        return if (applicationSettings.isBusinessTripMode &&
            !mappingData.travelPolicySummary?.policyItems.isNullOrEmpty()
        ) {
            TravelPolicyBannerViewModel(
                mappingData.travelPolicySummary!!.policyItems!!.filterNotNull(),
                accountPreferencesStorage.companyName.orEmpty(),
                application
            )
        } else {
            null
        }
    }

    // Returns the mapped items together with the position that follows the last mapped item
    private fun List<SearchMessageMarker>.mapToAnyItems(
        mappingData: StaysResultsState,
        initialResultPosition: Int
    ): Pair<List<AdapterItem>, Int> {
        val priceOption = mappingData.priceOption
        val requestRoomCount = mappingData.requestRoomCount
        val requestNightCount = mappingData.requestNightCount
        val currencyCode = mappingData.currencyCode
        // Each marker's position is its index plus initialResultPosition, and ads use up indexes
        // too. For markers [result, ad, result] starting at 0, the two results get positions 0 and
        // 2.
        val converted = mapIndexed { i, inlineAdPlacementOrResult ->
            when {
                // A placement without hsi becomes an inline ad with two formatters. The first
                // builds a price from the request's room and night counts before rounding, and the
                // second only rounds a price it is given.
                inlineAdPlacementOrResult is InlineAdPlacement &&
                    inlineAdPlacementOrResult.ad.hsi == null ->
                    InlineAdItemViewModel(
                        inlineAdPlacementOrResult,
                        { priceOption.getRoundedDisplayPrice(
                            application,
                            it.generatePrice(requestRoomCount, requestNightCount),
                            currencyCode
                        ) },
                        { priceOption.getRoundedDisplayPrice(application, it, currencyCode) },
                        priceClassDescriptionProvider
                    )
                // A placement that does have hsi is shown as a hotel-style ad. It uses the
                // stars-prohibited flag and a single rounding formatter.
                inlineAdPlacementOrResult is InlineAdPlacement -> HotelAdItemViewModel(
                    inlineAdPlacementOrResult,
                    mappingData.isStarsProhibited
                ) { priceOption.getRoundedDisplayPrice(application, it, currencyCode) }
                // Hotel results are mapped by StayItemMapper with their list position, the search
                // context and all four click callbacks, so taps can report their position.
                inlineAdPlacementOrResult is HotelResult -> hotelMapper.map(
                    inlineAdPlacementOrResult,
                    i + initialResultPosition,
                    mappingData.searchId,
                    mappingData.filterData,
                    mappingData.request,
                    mappingData.currencyCode,
                    mappingData.sort,
                    mappingData.requestRoomCount,
                    mappingData.nightCount,
                    mappingData.isFirstPhaseComplete,
                    mappingData.locationType,
                    mappingData.resultClickAction,
                    mappingData.resultCTAClickAction,
                    mappingData.priceAlertClickAction,
                    mappingData.resultRevealDealClickAction
                )
                else -> null
            }
        }
        // Markers that are neither placements nor hotel results map to null and are dropped here,
        // while the returned position still counts every marker.
        val nonNull = converted.filterNotNull()
        // For example, an initial position of 20 with 5 markers returns 25, even if some markers
        // were dropped.
        return Pair(nonNull, initialResultPosition + size)
    }
}
