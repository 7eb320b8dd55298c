/*
 * Turns one HotelResult and its search context into view models for three displays: the
 * results-list card (map), the map-pin card (mapForMaps) and the saved-to-trip card
 * (mapForSaveToTrips). Each entry point first works out shared facts through the private helpers,
 * such as a BadgeAid summary of the result's badges and the reference-location text. It then wraps
 * the caller's click callbacks so they carry the result, and passes everything to one item
 * constructor. Branches depend on the build flavor from FlavorChecker, feature flags in
 * ExtendedAppConfig, settings in AppConfig and AppSettings, and the selected server. The class
 * holds only its injected dependencies and has no mutable fields.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pelratra.android.FlavorChecker
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.k4b.network.model.TripApprovalDetails.ApprovalState
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.model.HotelLocationFilter
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelResultSubtype
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.PreviousInteraction
import com.pelratra.android.search.hotels.model.SearchLocationCategory
import com.pelratra.android.search.hotels.model.SearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCashBack
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeCompanyRecommended
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon
import com.pelratra.android.search.hotels.model.badge.FreeBreakfastBadge
import com.pelratra.android.search.hotels.model.badge.FreeInternetBadge
import com.pelratra.android.search.hotels.model.badge.FreeParkingBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNone
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePreferred
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePromoted
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMemberRate
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced
import com.pelratra.android.streamingsearch.model.TravelPolicy
import com.pelratra.android.streamingsearch.results.details.hotel.getLocalisedFreebies
import com.pelratra.android.streamingsearch.results.list.common.TripApprovalListener
import com.pelratra.android.streamingsearch.results.list.hotel.SecretDealChecker
import com.pelratra.android.streamingsearch.results.list.hotel.badge.TrustYouBadge
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FeaturedAmenitiesItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.HotelBadgeItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.HotelPriceDisplay
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StatusActionItem
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay
import com.pelratra.android.streamingsearch.results.list.hotel.stays.banner.StaysStayPriceViewModelImpl
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StaysRegularBadgeViewModelImpl
import com.pelratra.android.streamingsearch.results.list.hotel.banner.toVisibility
import com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel
import com.pelratra.android.searchui.BadgeAvailability
import com.pelratra.android.searchui.PricePredictionVerdictStyle
import com.pelratra.android.searchui.isPriceTypeEnabled
import java.text.NumberFormat
import java.time.LocalDate

/**
 * Implements StayItemMapper with dependencies fixed at construction. Every flavor, flag and
 * settings check runs inside each mapping call, so a change to them affects items mapped
 * afterwards.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class HotelResultItemMapper(
    private val application: Application,
    private val applicationSettings: AppConfig,
    private val saveForLaterAvailabilityHandler: BadgeAvailability,
    private val appConfig: ExtendedAppConfig,
    private val serversRepository: ServerSelectionStore,
    private val buildConfigHelper: FlavorChecker,
    private val i18NUtils: LocalizedStrings,
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor,
    private val vestigoStayBadgeTracker: TooltipTracker,
) : StayItemMapper {

    /**
     * Builds the list card for one result. Each click callback from the caller is wrapped so the
     * view model supplies only the view and the event position, while this method binds the result
     * and vestigoResultPosition. The same roomCount and nightCount feed both the price model and
     * the unavailable-stay check, so those two read the price for the same stay length.
     */
    override fun map(
        result: HotelResult,
        vestigoResultPosition: Int,
        searchId: String?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String?,
        sort: HotelSortType?,
        roomCount: Int,
        nightCount: Int,
        isFirstPhaseComplete: Boolean,
        locationType: SearchLocationCategory?,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
        priceAlertClickAction: (View, HotelResult, Int) -> Unit,
        resultRevealDealClickAction: (View, HotelResult, Int, Int) -> Unit,
    ): AdapterItem {
        // In this path BadgeAid is used only for the promoted title. The map-pin path also uses it
        // for price text, strikethrough and color.
        val badgeAid = getBadgeAid(result, request)
        val preferredAmenityIds = mapPreferredAmenityIds(filterData)
        val context = application.applicationContext
        val featuredAmenities = mapFeaturedAmenities(result, context, vestigoResultPosition)
        val priceAlertCreated = mapPriceAlertCreated(result)
        val textBadgeAvailable = saveForLaterAvailabilityHandler.isTextBadgeAvailable(result)
        val actionIconBadgeAvailable = saveForLaterAvailabilityHandler.isActionIconBadgeAvailable(result)
        val priceAlertClickAction = mapPriceAlertToggleClickAction(result, vestigoResultPosition, priceAlertClickAction)
        val stayClickAction = mapStayClickAction(result, vestigoResultPosition, resultClickAction)
        val stayCTAClickAction = mapStayCTAClickAction(result, vestigoResultPosition, resultCTAClickAction)
        // Null when the result has no HotelResultBadgePromoted. If there are several, the title of
        // the last one in result.badges is used.
        val promotedBadgeTitle = badgeAid.promotedTitle.takeIf { badgeAid.isPromoted }
        val propertyTypeBadgeViewModel = PropertyTypeBadgeViewModel(result.propertyType)
        // Sort and location category decide which of the distance, city or neighborhood texts
        // appears; see mapReferenceLocation.
        val referenceLocation = mapReferenceLocation(result, filterData, request, sort, locationType)
        val badges = mapBadgeItems(result)
        val cheapestProviderFreebies = mapCheapestProviderFreebies(result)
        // Taps on the price area reach resultClickAction with the PRICE_AREA tap source.
        val priceViewModel = mapPriceViewModel(result, currencyCode, roomCount, nightCount, vestigoResultPosition, resultClickAction)
        val cheapestProviderName = mapCheapestProviderName(result)
        val cheapestProviderNameColor = mapCheapestProviderNameColor(result)
        val viewDealButtonBackground = mapViewDealButtonBackground(result)
        val viewDealButtonText = mapViewDealButtonText(result)
        // On HotelsCombined builds the button stays disabled until the first polling phase is done
        // and a cheapest provider URL exists.
        val viewDealButtonEnabled = mapViewDealButtonEnabled(result, isFirstPhaseComplete)
        val unavailableStayVisibility = mapUnavailableStayVisibility(result, roomCount, nightCount)
        // The same PV-and-enabled condition also sets isRevealDealVisible below, so the
        // private-deal label and the reveal-deal area always appear together.
        val privateDealViewDealCardIsVisible = (result.priceType == DealType.PV && isPriceTypeEnabled(result.priceType)).toVisibility()
        val revealDealClickAction = mapStayRevealDealClickAction(result, vestigoResultPosition, resultRevealDealClickAction)
        val card = result.priceType == DealType.PV && isPriceTypeEnabled(result.priceType)
        // A null searchId becomes an empty string here because mapBusinessTripBadgeViewModel takes
        // a non-null id for the approval request.
        val kayakBusinessNetworkBadgeViewModel = mapBusinessTripBadgeViewModel(result, searchId.orEmpty())
        // itemBackground is computed inline and depends only on the build flavor.
        return StayListItemViewModel(
            result = result,
            searchId = searchId,
            preferredAmenityIds = preferredAmenityIds,
            featuredAmenities = featuredAmenities,
            isAddedToTripVisible = textBadgeAvailable,
            isPriceAlertCreated = priceAlertCreated,
            isPriceAlertToggleVisible = actionIconBadgeAvailable,
            priceAlertToggleClickAction = priceAlertClickAction,
            stayClickAction = stayClickAction,
            stayCTAClickAction = stayCTAClickAction,
            isStayIdForDebuggingVisible = applicationSettings.isDebugMode,
            resultPosition = vestigoResultPosition,
            promotedBadgeText = promotedBadgeTitle,
            propertyTypeModel = propertyTypeBadgeViewModel,
            referenceLocationText = referenceLocation,
            badgeItems = badges,
            cheapestProviderFreebies = cheapestProviderFreebies,
            priceViewModel = priceViewModel,
            cheapestProviderNameText = cheapestProviderName,
            cheapestProviderNameColor = cheapestProviderNameColor,
            viewDealButtonBackground = viewDealButtonBackground,
            viewDealButtonText = viewDealButtonText,
            isViewDealButtonEnabled = viewDealButtonEnabled,
            unavailableStayVisibility = unavailableStayVisibility,
            privateDealLabelVisibility = privateDealViewDealCardIsVisible,
            stayRevealDealClickAction = revealDealClickAction,
            isRevealDealVisible = card,
            businessTripBadgeViewModel = kayakBusinessNetworkBadgeViewModel,
            itemBackground = mapItemBackground(),
            smartTag = result.smartTag,
            context = application,
        )
    }

    /**
     * Builds the map-pin card. Unlike the list card, its price text, strikethrough and color come
     * from BadgeAid here. Its price model takes room and day counts from the request, and each
     * defaults to 1 when the request is null. The personalized-ranking tag and the
     * price-prediction verdict never appear together: the verdict is built only when there is no
     * tag.
     */
    override fun mapForMaps(
        searchId: String?,
        request: StaysSearchRequest?,
        locationType: SearchLocationCategory?,
        currencyCode: String?,
        clickAction: (View, HotelResult, VestigoStayResultDetailsTapSource?) -> Unit,
        result: HotelResult,
        filterData: HotelFilterData?,
        sort: HotelSortType?,
    ): StayResultItemViewModel {
        // Here BadgeAid matters for price styling. Without a request, isPrivateDeal is false, so
        // neither the strikethrough nor the private-deal color can apply.
        val badgeAid = getBadgeAid(result, request)
        val priceText = mapMapsPriceText(request, currencyCode, result, badgeAid)
        val stayClickAction = mapMapsStayClickAction(result, clickAction)
        // Null unless business-trip mode is on and the result has a provider booking id plus
        // policy or approval data.
        val k4bStatusActionViewModel = mapK4b(searchId, result)
        // Null when the result has no cash-back points. Otherwise the value is truncated by toInt
        // and used both as the plural quantity and, formatted with the default-locale
        // NumberFormat, as the shown number. For example, 1500 selects the plural for 1500 and
        // shows "1,500" in an English locale.
        val cashBackPointsText = result.cashBackPoints?.let {
            val cashBackPoints = it.toInt()
            application.resources.getQuantityString(
                R.plurals.CASH_BACK_POINTS,
                cashBackPoints,
                NumberFormat.getInstance().format(cashBackPoints),
            )
        }
        // Only an explicit CLOSEST sort counts as closest here. The list card also treats
        // HotelsCombined builds as closest-sorted.
        val referenceLocation = mapReferenceLocationForMaps(result, filterData?.location, sort == HotelSortType.CLOSEST, locationType)
        val personalizedRankingText = mapPersonalizedRanking(result)
        // Takes the ranking text so it can skip the verdict whenever a previously-booked tag
        // exists.
        val pricePredictionVerdict = mapPricePredictionVerdict(result, personalizedRankingText)
        // Same empty-string fallback for a missing searchId as in map.
        val businessTripBadgeViewModel = mapBusinessTripBadgeViewModel(result, searchId ?: "")
        return StayResultItemViewModel(
            result = result,
            isStayIdForDebuggingVisible = applicationSettings.isDebugMode,
            locationText = referenceLocation,
            price = priceText,
            stayClickAction = stayClickAction,
            k4b = k4bStatusActionViewModel,
            priceTreatmentText = cashBackPointsText,
            isImageScrimNeeded = buildConfigHelper.isMomondo,
            priceViewModel = HotelPriceDisplay(
                result = result,
                appConfig = appConfig,
                currencyCode = currencyCode,
                roomCount = request?.ptc?.roomCount ?: DEFAULT_ROOM_COUNT,
                dayCount = request?.dates?.dayCount ?: DEFAULT_NIGHT_COUNT,
                applicationSettings = applicationSettings,
                buildConfigHelper = buildConfigHelper,
                i18NUtils = i18NUtils,
                context = application,
                onPriceClickedAction = { clickAction(it, result, VestigoStayResultDetailsTapSource.PRICE_AREA) },
            ),
            personalizedRankingText = personalizedRankingText,
            pricePredictionVerdict = pricePredictionVerdict,
            businessTripBadgeViewModel = businessTripBadgeViewModel,
            context = application,
        )
    }

    /**
     * Builds the saved-to-trip card. Values the list card takes from the live search are fixed
     * here: the price alert shows as created, added-to-trip is hidden, price and availability use
     * 1 room and 1 night, and the view-deal button is enabled as if the first phase were complete.
     * Tapping the toggle calls saveBadgeClickAction instead of a price-alert callback.
     */
    override fun mapForSaveToTrips(
        result: HotelResult,
        searchId: String?,
        tripId: String?,
        tripEventId: Int?,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        currencyCode: String?,
        isLastItemInGroup: Boolean,
        resultPosition: Int,
        locationType: SearchLocationCategory?,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
        resultCTAClickAction: (View, HotelResult, Int, Int) -> Unit,
        saveBadgeClickAction: (searchId: String?, resultId: String?, tripId: String?, tripEventId: Int?, eventPosition: Int?) -> Unit,
    ): AdapterItem {
        val preferredAmenities = mapPreferredAmenityIds(filterData)
        val featuredAmenities = mapFeaturedAmenities(result, application.applicationContext, resultPosition)
        // Unlike the list card, visibility depends only on the PwC cart setting being off, not on
        // BadgeAvailability.
        val actionIconBadgeAvailable = !applicationSettings.isPwCCartEnabled
        // The lambda ignores the view, result and position it receives and sends the captured
        // searchId, hotelId, trip ids and resultPosition instead.
        val priceAlertClickAction = mapPriceAlertToggleClickAction(result, resultPosition) { _, _, _ ->
            saveBadgeClickAction(searchId, result.hotelId, tripId, tripEventId, resultPosition)
        }
        // Stay and CTA clicks pass -1 as the bound result position to the caller's callbacks,
        // while the price-area click built below gets resultPosition.
        val stayClickAction = mapStayClickAction(result, -1, resultClickAction)
        val stayCTAClickAction = mapStayCTAClickAction(result, -1, resultCTAClickAction)
        val propertyTypeBadgeViewModel = PropertyTypeBadgeViewModel(result.propertyType)
        // Sort is null, so the closest-sorting text can appear only on HotelsCombined builds
        // outside region or country searches.
        val referenceLocation = mapReferenceLocation(result, filterData, request, null, locationType)
        val badges = mapBadgeItems(result)
        val cheapestProviderFreebies = mapCheapestProviderFreebies(result)
        val priceViewModel = mapPriceViewModel(result, currencyCode, 1, 1, resultPosition, resultClickAction)
        val cheapestProviderName = mapCheapestProviderName(result)
        val cheapestProviderNameColor = mapCheapestProviderNameColor(result)
        val viewDealButtonBackground = mapViewDealButtonBackground(result)
        val viewDealButtonText = mapViewDealButtonText(result)
        val viewDealButtonEnabled = mapViewDealButtonEnabled(result, isFirstPhaseComplete = true)
        val unavailableStayVisibility = mapUnavailableStayVisibility(result, 1, 1)
        val privateDealViewDealCardIsVisible = (result.priceType == DealType.PV && isPriceTypeEnabled(result.priceType)).toVisibility()
        val fadeAreaForDisabled = result.priceType == DealType.PV && isPriceTypeEnabled(result.priceType)
        // The last item in a group gets a drawable with rounded bottom corners; the others get a
        // plain color.
        val itemBackground = mapSavedItemBackground(isLastItemInGroup)
        return NarrowStayListItem(
            result = result,
            searchId = searchId,
            preferredAmenityIds = preferredAmenities,
            featuredAmenities = featuredAmenities,
            isAddedToTripVisible = false,
            isPriceAlertCreated = true,
            isPriceAlertToggleVisible = actionIconBadgeAvailable,
            priceAlertToggleClickAction = priceAlertClickAction,
            stayClickAction = stayClickAction,
            stayCTAClickAction = stayCTAClickAction,
            isStayIdForDebuggingVisible = applicationSettings.isDebugMode,
            resultPosition = resultPosition,
            propertyTypeModel = propertyTypeBadgeViewModel,
            referenceLocationText = referenceLocation,
            badgeItems = badges,
            cheapestProviderFreebies = cheapestProviderFreebies,
            priceViewModel = priceViewModel,
            cheapestProviderNameText = cheapestProviderName,
            cheapestProviderNameColor = cheapestProviderNameColor,
            viewDealButtonBackground = viewDealButtonBackground,
            viewDealButtonText = viewDealButtonText,
            isViewDealButtonEnabled = viewDealButtonEnabled,
            unavailableStayVisibility = unavailableStayVisibility,
            privateDealLabelVisibility = privateDealViewDealCardIsVisible,
            isRevealDealVisible = fadeAreaForDisabled,
            itemBackground = itemBackground,
            context = application,
        )
    }

    /**
     * Reduces the result's badge list to one BadgeAid in a single pass. Each recognized badge type
     * sets its flag and copies its title, and unlisted types change nothing. If a type appears
     * twice, the later badge overwrites the earlier values. savings takes the under-priced percent
     * whenever that badge exists, otherwise the mobile-rate percent. For example, UnderPriced 15
     * with MobileRate 10 gives 15, but UnderPriced 0 with MobileRate 10 gives null. isGeniusRate
     * is always false here.
     */
    @Suppress("MagicNumber")
    private fun getBadgeAid(result: HotelResult, request: StaysSearchRequest?): BadgeAid {
        // Needs a non-null request, a price type of PV or PV_UNLOCKED, and isPriceTypeEnabled for
        // that type. A null request always gives false.
        val hasEnabledPriceType = request != null
                && isPriceTypeEnabled(result.priceType)
                && (result.priceType == DealType.PV || result.priceType == DealType.PV_UNLOCKED)
        var isUnderPriced = false
        var isMobileRate = false
        var isMemberRate = false
        var isNone = false
        var isCashBack = false
        var isTripbtozDiscount = false
        var isNaverCashBack = false
        var isProviderPoints = false
        var isDiscountCoupon = false
        var isPreferred = false
        var percentOffMobileRate: Int? = null
        var percentOffUnderPriced: Int? = null
        var memberRateTitle: String? = null
        var cashBackTitle: String? = null
        var tripbtozDiscountTitle: String? = null
        var naverCashBackTitle: String? = null
        var providerPointsTitle: String? = null
        var discountCouponTitle: String? = null
        var preferredText: String? = null
        var promotedText: String? = null
        var companyRecommendedText: String? = null
        // Shared by the Tripbtoz, Naver and provider points badges; the last one found wins
        var onBadgeClick: ((View) -> Unit)? = null
        var isPromoted = false
        var isCompanyRecommended = false
        result.badges.forEach { badge ->
            when (badge) {
                is HotelResultBadgeMobileRate -> {
                    isMobileRate = true
                    val percentSavings = badge.percentSavings
                    // Only positive savings are kept as a number; zero or a negative value becomes
                    // null.
                    percentOffMobileRate = if (percentSavings > 0) {
                        percentSavings.toInt()
                    } else {
                        null
                    }
                }
                is HotelResultBadgeUnderPriced -> {
                    isUnderPriced = true
                    val percentSavings = badge.percentSavings
                    percentOffUnderPriced = if (percentSavings > 0) {
                        percentSavings.toInt()
                    } else {
                        null
                    }
                }
                is HotelResultBadgeMemberRate -> {
                    isMemberRate = true
                    memberRateTitle = badge.title
                }
                is HotelResultBadgeNone -> isNone = true
                is HotelResultBadgeCashBack -> {
                    isCashBack = true
                    cashBackTitle = badge.title
                }
                is HotelResultBadgeTripbtozDiscount -> {
                    isTripbtozDiscount = true
                    tripbtozDiscountTitle = badge.title
                    onBadgeClick = badge.hotelResultBadgeViewModel::onBadgeClick
                }
                is HotelResultBadgeNaverCashBack -> {
                    isNaverCashBack = true
                    naverCashBackTitle = badge.title
                    onBadgeClick = badge.hotelResultBadgeViewModel::onBadgeClick
                }
                is ProviderPointsBadge -> {
                    // Provider-points data goes into BadgeAid's isLineCashback and
                    // lineCashBackTitle fields.
                    isProviderPoints = true
                    providerPointsTitle = badge.title
                    onBadgeClick = badge.hotelResultBadgeViewModel::onBadgeClick
                }
                is HotelResultBadgeDiscountCoupon -> {
                    isDiscountCoupon = true
                    discountCouponTitle = badge.title
                }
                is HotelResultBadgePreferred -> {
                    isPreferred = true
                    preferredText = badge.title
                }
                is HotelResultBadgePromoted -> {
                    isPromoted = true
                    promotedText = badge.title
                }
                is HotelResultBadgeCompanyRecommended -> {
                    isCompanyRecommended = true
                    companyRecommendedText = badge.title
                }
            }
        }
        return BadgeAid(
            isPrivateDeal = hasEnabledPriceType,
            isGreatDeal = isUnderPriced,
            isMobileRate = isMobileRate,
            isGeniusRate = false,
            isMemberRate = isMemberRate,
            isPreviouslyBooked = isNone,
            isCashBack = isCashBack,
            isTripbtozDiscount = isTripbtozDiscount,
            isNaverCashBack = isNaverCashBack,
            isLineCashback = isProviderPoints,
            isDiscountCoupon = isDiscountCoupon,
            isPreferred = isPreferred,
            savings = if (isUnderPriced) percentOffUnderPriced else percentOffMobileRate,
            memberRateTitle = memberRateTitle,
            cashBackTitle = cashBackTitle,
            tripbtozTitle = tripbtozDiscountTitle,
            naverCashBackTitle = naverCashBackTitle,
            lineCashBackTitle = providerPointsTitle,
            discountCouponTitle = discountCouponTitle,
            badgeClickCallback = onBadgeClick,
            preferredTitle = preferredText,
            isPromoted = isPromoted,
            promotedTitle = promotedText,
            isCompanyRecommended = isCompanyRecommended,
            companyRecommendedTitle = companyRecommendedText,
        )
    }

    /**
     * Binds the result so the map pin supplies only the view and the tap source.
     */
    private fun mapMapsStayClickAction(
        result: HotelResult,
        clickAction: (View, HotelResult, VestigoStayResultDetailsTapSource?) -> Unit,
    ): (View, VestigoStayResultDetailsTapSource?) -> Unit {
        return { view: View, tapSource: VestigoStayResultDetailsTapSource? -> clickAction(view, result, tapSource) }
    }

    /**
     * Returns the price text (empty when the request is null), whether to strike it through, and
     * the color resource. A null currency code is passed on as an empty string.
     */
    private fun mapMapsPriceText(request: StaysSearchRequest?, currencyCode: String?, result: HotelResult, badgeAid: BadgeAid): Triple<CharSequence, Boolean, Int> {
        val priceText = mapPriceText(result, request, currencyCode.orEmpty())
        return Triple(
            first = priceText ?: "",
            second = mapPriceStrikeThroughVisible(result, badgeAid),
            third = mapPriceColor(badgeAid),
        )
    }

    /**
     * The Int is a color resource on Momondo builds and a drawable resource otherwise.
     */
    private fun mapItemBackground(): Int = if (buildConfigHelper.isMomondo) {
        R.color.background_white
    } else {
        R.drawable.search_result_background
    }

    /**
     * As in mapItemBackground, the Int is either a drawable or a color resource.
     */
    private fun mapSavedItemBackground(isLastItemInGroup: Boolean): Int = if (isLastItemInGroup) {
        R.drawable.bg_white_bottom_button_corner_radius
    } else {
        R.color.background_white
    }

    /**
     * Every price tap is reported with PRICE_AREA and the bound vestigoResultPosition. The
     * position the view model supplies is forwarded as the event position. Site count is not
     * shown.
     */
    private fun mapPriceViewModel(
        result: HotelResult,
        currencyCode: String?,
        roomCount: Int,
        nightCount: Int,
        vestigoResultPosition: Int,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource) -> Unit,
    ): StayPriceDisplay {
        val clickPriceAction = { view: View, position: Int -> resultClickAction(view, result, position, vestigoResultPosition, VestigoStayResultDetailsTapSource.PRICE_AREA) }
        return StaysStayPriceViewModelImpl.generateModel(
            result = result,
            currencyCode = currencyCode,
            roomCount = roomCount,
            dayCount = nightCount,
            isSiteCountShown = false,
            onClickAction = clickPriceAction,
            applicationSettings = applicationSettings,
            appConfig = appConfig,
            buildConfigHelper = buildConfigHelper,
            i18NUtils = i18NUtils,
            context = application.applicationContext,
        )
    }

    /**
     * On HotelsCombined builds, a REVATO cheapest provider gets a string with a centered icon;
     * otherwise the raw name is used, which may be null. Other builds go by providerCount: 0 gives
     * null, 1 gives the name or, when it is blank, the plural for one site, and any other count,
     * such as 4, gives NUMBER_OF_SITES with quantity 4. Negative counts also reach that last
     * branch.
     */
    private fun mapCheapestProviderName(result: HotelResult): CharSequence? = if (buildConfigHelper.isHotelscombined) {
        if (isHCRevato(result)) {
            StringUtils.replaceArgumentWithCenteredDrawable(
                application,
                R.string.HOTEL_PROVIDER_NAME_REVATO,
                R.drawable.ic_revato_icon,
                null,
                true,
            )
        } else {
            result.cheapestProviderName
        }
    } else {
        when (result.providerCount) {
            0 -> null
            1 -> {
                if (result.cheapestProviderName.isNullOrEmpty()) {
                    i18NUtils.getQuantityString(R.plurals.NUMBER_OF_SITES, 1, 1)
                } else {
                    result.cheapestProviderName
                }
            }
            else -> i18NUtils.getQuantityString(R.plurals.NUMBER_OF_SITES, result.providerCount, result.providerCount)
        }
    }

    /**
     * Returns 0 rather than a resource id on builds other than HotelsCombined.
     */
    private fun mapCheapestProviderNameColor(result: HotelResult): Int = if (buildConfigHelper.isHotelscombined) {
        if (isHCRevato(result)) {
            R.color.positive_600
        } else {
            R.color.text_black
        }
    } else {
        0
    }

    /**
     * A null filter or null amenity list gives null, not an empty list. A selected amenity with a
     * null value contributes an empty string.
     */
    private fun mapPreferredAmenityIds(filterData: HotelFilterData?): List<String>? = filterData?.amenities?.filter { it.isSelected }?.map { it.value.orEmpty() }

    /**
     * The price mode is parsed from the stored option name with valueOf, which throws
     * IllegalArgumentException if the name matches no HotelPriceMode constant. Room count and day
     * count come from the request, and whether the result has a phone number is passed to the
     * rounding.
     */
    private fun mapPriceText(result: HotelResult, request: StaysSearchRequest?, currencyCode: String): CharSequence? {
        val hotelsPriceOptionValue = applicationSettings.selectedHotelsPriceOption
        val priceMode = HotelPriceMode.valueOf(hotelsPriceOptionValue)
        // The return inside let exits mapPriceText directly; a null request skips the block and
        // yields null.
        return request?.let {
            val dayCount = it.dates.dayCount
            val price = result.generatePrice(it.ptc.roomCount, dayCount)
            val hasPhoneNumber = !result.phoneNumber.isNullOrBlank()
            return priceMode.getRoundedDisplayPrice(application, price, currencyCode, hasPhoneNumber)
        }
    }

    /**
     * Strikethrough needs a locked PV deal (PV_UNLOCKED does not qualify), BadgeAid's private-deal
     * flag, and no great-deal or genius flag. For example, PV with an UnderPriced badge is not
     * struck through.
     */
    private fun mapPriceStrikeThroughVisible(result: HotelResult, badgeAid: BadgeAid): Boolean = result.priceType == DealType.PV &&
            !badgeAid.isGeniusRate &&
            !badgeAid.isGreatDeal &&
            badgeAid.isPrivateDeal

    /**
     * The first matching flag wins, so a member rate beats a great deal, which beats a private
     * deal and then a mobile rate. For example, member rate plus under-priced gives
     * staysPriceMemberRate.
     */
    private fun mapPriceColor(
        badgeAid: BadgeAid,
    ) = when {
        badgeAid.isGeniusRate -> R.color.staysPriceGeniusRate
        badgeAid.isMemberRate -> R.color.staysPriceMemberRate
        badgeAid.isGreatDeal -> R.color.staysPriceGreatDeal
        badgeAid.isPrivateDeal -> R.color.staysPricePrivateDeal
        badgeAid.isMobileRate -> R.color.staysPriceMobileRate
        else -> R.color.staysPrice
    }

    /**
     * The order of the cases matters. A HotelsCombined PV deal gets no text before the unlock-hint
     * case can match, other enabled PV deals get the unlock hint, and results whose price mode
     * reports an info price get no button text.
     */
    private fun mapViewDealButtonText(result: HotelResult): String? {
        val priceType = result.priceType
        val hotelsPriceOptionValue = applicationSettings.selectedHotelsPriceOption
        val priceMode = HotelPriceMode.valueOf(hotelsPriceOptionValue)

        @StringRes
        val viewDealButtonTextResId = when {
            priceType == DealType.PV && isPriceTypeEnabled(priceType) && buildConfigHelper.isHotelscombined -> null
            priceType == DealType.PV && isPriceTypeEnabled(priceType) -> R.string.PRIVATE_DEAL_UNLOCK_HINT
            !priceMode.isInfoPrice(result) -> R.string.HOTEL_SEARCH_RESULTS_VIEW_DEAL_BUTTON_TEXT
            else -> null
        }

        val viewDealButtonText = if (viewDealButtonTextResId != null) {
            application.getString(viewDealButtonTextResId)
        } else {
            null
        }
        return viewDealButtonText
    }

    /**
     * View Deal button is always enabled for non-HC; for HC it is enabled only once the 1st phase of polling is complete
     * and there is a cheapest provider URL.
     */
    private fun mapViewDealButtonEnabled(result: HotelResult, isFirstPhaseComplete: Boolean) = !buildConfigHelper.isHotelscombined ||
            (isFirstPhaseComplete && result.cheapestProviderUrl != null)

    /**
     * The green ripple needs the reveal flag, an unlocked PV deal and an enabled price type.
     * Everything else, including a locked PV deal, gets the primary button.
     */
    @DrawableRes
    private fun mapViewDealButtonBackground(result: HotelResult): Int = when {
        appConfig.Feature_Reveal_Secret_Deals() &&
                result.priceType == DealType.PV_UNLOCKED &&
                isPriceTypeEnabled(result.priceType) -> R.drawable.ripple_green
        else -> R.drawable.primary_button
    }

    /**
     * A null view skips the callback; otherwise the result and vestigoResultPosition are added to
     * the view's event position.
     */
    private fun mapStayRevealDealClickAction(
        result: HotelResult,
        vestigoResultPosition: Int,
        revealDealClickAction: (View, HotelResult, Int, Int) -> Unit,
    ): (View?, Int) -> Unit = { view: View?, eventPosition: Int -> view?.let { revealDealClickAction(it, result, eventPosition, vestigoResultPosition) } }

    /**
     * The event position comes from the view model at click time, while vestigoResultPosition is
     * fixed when the item is mapped.
     */
    private fun mapStayClickAction(
        result: HotelResult,
        vestigoResultPosition: Int,
        resultClickAction: (View, HotelResult, Int, Int, VestigoStayResultDetailsTapSource?) -> Unit,
    ): (View?, Int, VestigoStayResultDetailsTapSource?) -> Unit =
        // A click that comes without a view has nothing to open from.
        { view: View?, eventPosition: Int, tapSource: VestigoStayResultDetailsTapSource? -> view?.let { resultClickAction(it, result, eventPosition, vestigoResultPosition, tapSource) } }

    /**
     * Same null-view handling and position binding as the stay click, without a tap source.
     */
    private fun mapStayCTAClickAction(
        result: HotelResult,
        vestigoResultPosition: Int,
        ctaClickAction: (View, HotelResult, Int, Int) -> Unit,
    ): (View?, Int) -> Unit = { view: View?, eventPosition: Int -> view?.let { ctaClickAction(it, result, eventPosition, vestigoResultPosition) } }

    /**
     * Only the WATCHED state counts as created; every other watch state gives false.
     */
    private fun mapPriceAlertCreated(result: HotelResult): Boolean = result.watchState == WatchState.WATCHED

    /**
     * The view passes straight through, and the position is fixed at mapping time.
     */
    private fun mapPriceAlertToggleClickAction(
        result: HotelResult,
        resultPosition: Int,
        priceAlertClickAction: (View, HotelResult, Int) -> Unit,
    ): (View) -> Unit = { view: View -> priceAlertClickAction(view, result, resultPosition) }

    /**
     * HotelsCombined builds drop HotelResultSubtype badges, whose content appears as freebies text
     * instead. Other builds drop the free breakfast, internet and parking badges. They then add a
     * company-recommended badge when it applies and append the TrustYou badges last, so the order
     * is regular badges, company badge, then TrustYou.
     */
    private fun mapBadgeItems(result: HotelResult): List<AdapterItem> {
        return if (buildConfigHelper.isHotelscombined) {
            result.badges
                .filter { item -> item !is HotelResultSubtype }
                .map { StaysRegularBadgeViewModelImpl(it, appConfig, serversRepository, buildConfigHelper, vestigoActivityInfoExtractor, vestigoStayBadgeTracker, application) }
        } else {
            val badges = result.badges
                .filter { item ->
                    item !is FreeBreakfastBadge &&
                        item !is FreeInternetBadge &&
                        item !is FreeParkingBadge
                }
                .map { StaysRegularBadgeViewModelImpl(it, appConfig, serversRepository, buildConfigHelper, vestigoActivityInfoExtractor, vestigoStayBadgeTracker, application) }
                .toMutableList()
            // Each TrustYou string becomes its own HotelBadgeItem rather than a
            // StaysRegularBadgeViewModelImpl.
            val trustYouBadges = result.trustYouBadgeList.map { it: String ->
                HotelBadgeItem(badge = TrustYouBadge(it))
            }
            // Needs both a recommended company preference and a K4B-domain server. A null
            // companyPreference counts as not recommended.
            if (result.companyPreference?.isRecommended == true && serversRepository.selectedServer.isK4BDomain) {
                badges += StaysRegularBadgeViewModelImpl(
                    HotelResultBadgeCompanyRecommended(application.getString(R.string.COMPANY_RECOMMENDED_BADGE)),
                    appConfig,
                    serversRepository,
                    buildConfigHelper,
                    vestigoActivityInfoExtractor,
                    vestigoStayBadgeTracker,
                    application,
                )
            }
            badges + trustYouBadges
        }
    }

    /**
     * Amenities without a localized title are dropped, but the index stays the original one, so
     * dropped items still count toward displayCount. For example, with displayCount 2 and an
     * untitled amenity 0, amenity 1 is visible and shows the more button when showMore is true,
     * and amenity 2 is hidden. A null amenity list gives null.
     */
    private fun mapFeaturedAmenities(
        result: HotelResult,
        appContext: Context,
        resultPosition: Int,
    ): List<FeaturedAmenitiesItem>? = result.featuredAmenities?.amenities?.mapIndexedNotNull { index, amenity ->
        amenity.localizedTitle?.let { title ->
            FeaturedAmenitiesItem(
                context = appContext,
                visible = isFeaturedAmenityVisible(index, result),
                amenityText = title,
                moreButtonVisible = isMoreButtonVisible(index, result),
                hotelId = result.hotelId,
                hotelName = result.name,
                cityId = result.city,
                result = result,
                resultPosition = resultPosition,
            )
        }
    }

    /**
     * Text appears only on HotelsCombined builds with at least one HotelResultSubtype badge, the
     * same badges mapBadgeItems removes from the badge row there.
     */
    private fun mapCheapestProviderFreebies(result: HotelResult): CharSequence? =
        if (buildConfigHelper.isHotelscombined && result.badges.find { it is HotelResultSubtype } != null) {
            result.getLocalisedFreebies(
                application,
            )
        } else {
            null
        }

    /**
     * The index is zero-based, so displayCount 3 makes indices 0 to 2 visible. Missing
     * featured-amenity data means a count of 0, so none are visible.
     */
    private fun isFeaturedAmenityVisible(index: Int, result: HotelResult) = (index + 1) <= (result.featuredAmenities?.displayCount ?: 0)

    /**
     * Only the last visible amenity can show the more button, and only when showMore is true. With
     * displayCount 0 no index matches.
     */
    private fun isMoreButtonVisible(index: Int, result: HotelResult) = index + 1 == (result.featuredAmenities?.displayCount ?: 0) &&
            result.featuredAmenities?.showMore == true

    /**
     * Positive color when in policy, negative otherwise; used as the status color of the map-pin
     * business row.
     */
    private val TravelPolicy.color: Int
        get() = if (isInPolicy) {
            R.color.k4bColorPositive
        } else {
            R.color.k4bColorNegative
        }

    /**
     * The when covers all three approval states, so every state has a color.
     */
    private val TripApprovalDetails.color: Int
        get() = when (approvalState) {
            ApprovalState.APPROVED -> R.color.k4bColorPositive
            ApprovalState.REJECTED -> R.color.k4bColorNegative
            ApprovalState.PENDING -> R.color.k4bColorNeutral
        }

    /**
     * Icon for the status of the map-pin business row, chosen by the in-policy flag.
     */
    @get:DrawableRes
    private val TravelPolicy.icon: Int
        get() = if (isInPolicy) {
            R.drawable.ic_travel_policy_in_policy
        } else {
            R.drawable.ic_travel_policy_out_of_policy
        }

    /**
     * Builds the business-trip status row for the map pin. The gate is business-trip mode, a
     * provider booking id, and either a travel policy or approval details. With only approval
     * details, the status text, icon and color stay null while the action part may still show.
     */
    private fun mapK4b(searchId: String?, result: HotelResult): StatusActionItem? {
        val hasBusinessTripMetaData = result.travelPolicy != null || result.approvalDetails != null
        return if (applicationSettings.isBusinessTripMode && result.providerBookingId != null && hasBusinessTripMetaData) {
            val policyOutcome = result.travelPolicy?.policyOutcome
            val icon = result.travelPolicy?.icon
            val color = result.travelPolicy?.color
            // Approval can be requested only with a searchId. Existing approval details always
            // enable it; otherwise the policy's requiresApproval flag decides.
            val requestApproval = searchId != null && when (result.approvalDetails) {
                null -> result.travelPolicy?.requiresApproval == true
                else -> true
            }
            val label = if (requestApproval) {
                // The approval message from the details is shown if present, else a generic
                // request-approval string.
                result.approvalDetails?.approvalMessage ?: application.getString(R.string.SEARCH_RESULTS_TRAVEL_POLICY_REQUEST_APPROVAL)
            } else {
                null
            }
            val labelColor = if (requestApproval) {
                // The approval-state color is used when details exist, otherwise the active color.
                result.approvalDetails?.color ?: R.color.k4bColorActive
            } else {
                null
            }
            val providerBookingId = result.providerBookingId
            val hotelId = result.hotelId
            // The non-null assertions use values the conditions above have already checked:
            // searchId is part of requestApproval and providerBookingId is part of the gate. If
            // the view's context is not a TripApprovalListener, the tap does nothing.
            val requestApprovalAction: ((View) -> Unit)? = if (requestApproval) {
                { view: View -> ContextUtils.castContextTo(view.context, TripApprovalListener::class.java)?.let { it.requestTripApproval(searchId!!, hotelId, providerBookingId!!) } }
            } else {
                null
            }
            StatusActionItem(
                statusText = policyOutcome,
                statusIcon = icon,
                statusColor = color,
                actionText = label,
                actionColor = labelColor,
                actionClick = requestApprovalAction,
            )
        } else {
            null
        }
    }

    /**
     * Uses the same gate as mapK4b but does not need a searchId, and it always supplies the
     * approval action. That action does nothing when the view's context is not a
     * TripApprovalListener.
     */
    private fun mapBusinessTripBadgeViewModel(result: HotelResult, searchId: String): PolicyBadgeViewModel? {
        val providerBookingId = result.providerBookingId
        val hotelId = result.hotelId
        val hasBusinessTripMetaData = result.travelPolicy != null || result.approvalDetails != null
        return if (applicationSettings.isBusinessTripMode && providerBookingId != null && hasBusinessTripMetaData) {
            PolicyBadgeViewModel(application, result.travelPolicy, result.approvalDetails) { view ->
                ContextUtils.castContextTo(view.context, TripApprovalListener::class.java)?.let { it.requestTripApproval(searchId, hotelId, providerBookingId) }
            }
        } else {
            null
        }
    }

    /**
     * Always null on Momondo builds. Otherwise a PREVIOUSLY_BOOKED ranking with a date gives a
     * tag. A date before today uses the past wording, while today or later uses the future
     * wording, because isAfter is strict. The stay-renaming flag picks the PROPERTY variant of
     * each wording.
     */
    private fun mapPersonalizedRanking(result: HotelResult): String? {
        var previouslyBookedTag: String? = null
        if (!buildConfigHelper.isMomondo) {
            val previouslyBookedDate = result.rankingData?.takeIf { it.type == PreviousInteraction.PREVIOUSLY_BOOKED }?.date
            previouslyBookedDate?.let { date ->
                previouslyBookedTag = application.getString(
                    when {
                        LocalDate.now().isAfter(date) && appConfig.Feature_Stay_Renaming() -> R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG
                        LocalDate.now().isAfter(date) -> R.string.HOTEL_PREVIOUSLY_BOOKED_TAG
                        appConfig.Feature_Stay_Renaming() -> R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE
                        else -> R.string.HOTEL_PREVIOUSLY_BOOKED_TAG_FUTURE
                    },
                    DateTimeUtils.formatSimpleDate(application, date),
                )
            }
        }
        return previouslyBookedTag
    }

    /**
     * Returns the verdict title and background color only when there is no ranking tag, prediction
     * data exists, and the style yields a title; otherwise null.
     */
    private fun mapPricePredictionVerdict(result: HotelResult, personalizedRankingText: CharSequence?): Pair<CharSequence, Int>? {
        var verdict: Pair<CharSequence, Int>? = null
        if (personalizedRankingText == null) {
            val predictionData = result.predictionData
            val pricePredictionVerdictStyle = PricePredictionVerdictStyle.fromPrediction(predictionData)
            val verdictText = predictionData?.let { pricePredictionVerdictStyle.getResultsPageTitle(application, it) }

            if (verdictText != null) {
                verdict = verdictText to pricePredictionVerdictStyle.getBackgroundColor(application)
            }
        }
        return verdict
    }

    /**
     * VISIBLE only when no price can be generated for the given rooms and nights, the result is
     * not a secret deal, and the unavailable-display flag is on.
     */
    private fun mapUnavailableStayVisibility(result: HotelResult, roomCount: Int, nightCount: Int): Int = if (result.generatePrice(roomCount, nightCount) == null &&
        !SecretDealChecker.isSecretDeal(result) &&
        appConfig.Feature_Unavailable_Hotel_Display()
    ) {
        View.VISIBLE
    } else {
        View.GONE
    }

    /**
     * An ADDRESS search type takes precedence over the CITY category, and each case picks
     * kilometers or miles from AppSettings. With no filter, the reference-place argument is an
     * empty string.
     */
    private fun mapReferenceLocationForClosestSorting(
        result: HotelResult,
        locationParams: StaysSearchRequestLocation?,
        locationType: SearchLocationCategory?,
        filter: HotelLocationFilter?,
    ): CharSequence {
        @StringRes val locationReferenceResId = when {
            locationParams?.locationType == SearchLocationType.ADDRESS -> if (AppSettings.isMetricUnits()) {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_ADDRESS
            } else {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_ADDRESS
            }
            locationType == SearchLocationCategory.CITY -> if (AppSettings.isMetricUnits()) {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_CITY
            } else {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_CITY
            }
            else -> if (AppSettings.isMetricUnits()) {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG
            } else {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG
            }
        }
        return application.getString(locationReferenceResId, result.distance, filter?.selectedLocation ?: "")
    }

    /**
     * Unlike the list card, this path ignores around-me searches. A present but inactive filter
     * without closest sort gives null even when a city or neighborhood exists. Without a filter,
     * region or country searches show the city and other searches show the neighborhood.
     */
    private fun mapReferenceLocationForMaps(
        result: HotelResult,
        filter: HotelLocationFilter?,
        isClosestSort: Boolean,
        locationType: SearchLocationCategory?,
    ): CharSequence? = if (filter != null) {
        // With a location filter, show the distance to its reference when it is active or results are sorted by distance
        if (filter.isActive || isClosestSort) {
            @StringRes val locationReferenceResId: Int = if (AppSettings.isMetricUnits()) {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG
            } else {
                R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG
            }
            application.getString(locationReferenceResId, result.distance, filter.selectedLocation)
        } else {
            null
        }
    } else if (locationType?.isRegionOrCountry == true) {
        if (!result.city.isNullOrEmpty()) {
            result.city
        } else {
            null
        }
    } else if (!result.neighborhood.isNullOrEmpty()) {
        result.neighborhood
    } else {
        null
    }

    /**
     * Distance to the selected filter location, in the unit from AppSettings.
     */
    private fun mapReferenceLocationForLocationFilterReference(result: HotelResult, filter: HotelLocationFilter): CharSequence {
        @StringRes val locationReferenceResId: Int = if (AppSettings.isMetricUnits()) {
            R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG
        } else {
            R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG
        }
        return application.getString(locationReferenceResId, result.distance, filter.selectedLocation)
    }

    /**
     * Distance from the searched coordinates; the string takes no place name.
     */
    private fun mapReferenceLocationForSearchLocation(result: HotelResult): CharSequence {
        @StringRes val locationReferenceResId = if (AppSettings.isMetricUnits()) {
            R.string.HOTEL_SEARCH_LOCATION_DISTANCE_KILOMETERS_LONG_AROUND_ME
        } else {
            R.string.HOTEL_SEARCH_LOCATION_DISTANCE_MILES_LONG_AROUND_ME
        }
        return application.getString(locationReferenceResId, result.distance)
    }

    /**
     * Picks the list-card location text in priority order: an active filter with a selected
     * location, then an around-me coordinates search, then closest sorting, then city or
     * neighborhood. For example, a HotelsCombined city search with no filter counts as closest
     * sorting and gets the CITY distance string.
     */
    private fun mapReferenceLocation(
        result: HotelResult,
        filterData: HotelFilterData?,
        request: StaysSearchRequest?,
        sort: HotelSortType?,
        locationType: SearchLocationCategory?,
    ): CharSequence? {
        val locationFilter = filterData?.location
        val locationParams = request?.location
        val isFilteredLocation = locationFilter != null && locationFilter.isActive && locationFilter.selectedLocation != null
        val isAroundMeLocation = locationParams?.locationType == SearchLocationType.COORDINATES
        // HotelsCombined builds count as closest-sorted whatever the sort, but region and country
        // searches never do.
        val isClosestSort = (sort == HotelSortType.CLOSEST || buildConfigHelper.isHotelscombined) && (locationType == null || !locationType.isRegionOrCountry)

        return when {
            // The non-null assertion relies on isFilteredLocation having checked locationFilter.
            isFilteredLocation -> mapReferenceLocationForLocationFilterReference(result, locationFilter!!)
            isAroundMeLocation -> mapReferenceLocationForSearchLocation(result)
            isClosestSort -> mapReferenceLocationForClosestSorting(result, locationParams, locationType, locationFilter)
            else -> if (locationType?.isRegionOrCountry == true && !result.city.isNullOrEmpty()) {
                result.city
            } else if (locationType?.isRegionOrCountry != true && !result.neighborhood.isNullOrEmpty()) {
                result.neighborhood
            } else {
                null
            }
        }
    }

    /**
     * Also checks the flavor, so it is false on every build other than HotelsCombined.
     */
    private fun isHCRevato(result: HotelResult): Boolean = buildConfigHelper.isHotelscombined && result.cheapestProviderCode == REVATO_PROVIDER

    /**
     * The default counts apply only in mapForMaps, when the request is null.
     */
    companion object {
        private const val DEFAULT_ROOM_COUNT = 1

        private const val DEFAULT_NIGHT_COUNT = 1

        /**
         * Compared with the result's cheapestProviderCode in isHCRevato.
         */
        private const val REVATO_PROVIDER = "REVATO"
    }
}
