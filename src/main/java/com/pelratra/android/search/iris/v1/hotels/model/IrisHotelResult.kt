/*
 * Holds one hotel search result from the Iris response and exposes it through the HotelResult
 * interface. Most values are passed straight through as overridden properties. Price,
 * strike-through price, rating, no-rating text and sharing link are kept private and reached only
 * through the interface methods below. The secondary copy constructor rebuilds a result with a new
 * watch state and copies the badge, TrustYou badge and top-amenity lists into fresh ArrayLists, so
 * later changes to the source's list objects do not reach the copy.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.model.AmenitySummary
import com.pelratra.android.search.hotels.model.DateTypedSearchItem
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelBadge
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelResultDebugFilterInfo
import com.pelratra.android.search.hotels.model.HotelReviews
import com.pelratra.android.search.iris.v1.hotels.model.response.SmartTag
import com.pelratra.android.search.hotels.model.WatchState
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisPrediction
import com.pelratra.android.search.iris.v1.hotels.model.response.NoUserRatingMessage
import com.pelratra.android.search.iris.v1.hotels.model.response.UserRating
import com.pelratra.android.streamingsearch.model.CompanyPreference
import com.pelratra.android.streamingsearch.model.CompanyRestriction
import com.pelratra.android.streamingsearch.model.TravelPolicy
import java.math.BigDecimal

/**
 * Being a data class, equals, hashCode and copy cover every primary-constructor parameter,
 * including the private ones. The flags isOpaque and isEmpty are not interface overrides, so
 * callers holding only a HotelResult cannot read them. price and sharingUrl have no defaults and
 * must always be supplied; priceHistoryHiLocal and starsProhibited have none either.
 */
data class IrisHotelResult(
    override val hotelId: String,
    override val name: String,
    override val localName: String,
    override val coordinates: LatLng,
    override val providerCount: Int,
    override val starCount: Int,
    override val city: String? = null,
    override val neighborhood: String? = null,
    override val phoneNumber: String? = null,
    override val distance: Double,
    override val thumbnailPath: String? = null,
    override val cheapestProviderName: String? = null,
    override val cheapestProviderCode: String? = null,
    override val cheapestProviderUrl: String? = null,
    private val strikeThroughPrice: BigDecimal? = null,
    private val irisRating: UserRating? = null,
    private val irisNoRatingMessage: NoUserRatingMessage? = null,
    private val irisPricePrediction: IrisPrediction? = null,
    override val rankingData: DateTypedSearchItem? = null,
    override val trustYouBadgeList: List<String> = emptyList(),
    override val debugFilterInfo: HotelResultDebugFilterInfo = HotelResultDebugFilterInfo(),
    override val badges: List<HotelBadge> = emptyList(),
    override val priceType: DealType = DealType.DEAL,
    private val price: BigDecimal?,
    override val priceHistoryHiLocal: String?,
    private val sharingUrl: String,
    override val sleepsText: String? = null,
    override val locationText: String? = null,
    override val topAmenities: List<String> = emptyList(),
    override val featuredAmenities: AmenitySummary? = null,
    override val totalPrice: BigDecimal? = null,
    override val propertyTypeText: String? = null,
    override val watchState: WatchState = WatchState.UNDETERMINED,
    override val providerBookingId: String? = null,
    override val travelPolicy: TravelPolicy? = null,
    override val companyRestriction: CompanyRestriction? = null,
    override val companyPreference: CompanyPreference? = null,
    override val approvalDetails: TripApprovalDetails? = null,
    override val starsProhibited: Boolean,
    override val propertyType: String? = null,
    override val cashBackPoints: Int? = null,
    override val cashBackPrice: BigDecimal? = null,
    override val cashBackLocalizedPriceText: String? = null,
    override val cashBackSavingsPercentage: Double? = null,
    override val cashBackStrikeThroughPrice: BigDecimal? = null,
    override val localizedPriceBeforeDiscount: String? = null,
    override val isExplodedBookingOptions: Boolean = false,
    override val smartTag: SmartTag? = null,
    val isOpaque: Boolean = false,
    val isEmpty: Boolean = false,
) : HotelResult {

    // roomCount and dayCount are ignored, so the stored price is returned unchanged for any stay.
    // For example, generatePrice(1, 1) and generatePrice(3, 5) return the same value, and the
    // result is null whenever price was null.
    override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal? = price

    // This follows the same rule as generatePrice: the stored strike-through price is returned
    // unchanged whatever the room and day counts. The result is null when none was given.
    override fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal? = strikeThroughPrice

    // The rating is wrapped in a new IrisHotelResultRatingData on every read, so two reads give
    // separate wrapper objects around the same UserRating. When irisRating is null, the property
    // is null and no wrapper is built.
    override val ratingData: HotelReviews?
        get() = irisRating?.let { IrisHotelResultRatingData(it) }

    // This returns the htmlMessage string of the stored NoUserRatingMessage without changing it.
    // It is null when no such message was supplied.
    override val noRatingMessage: String?
        get() = irisNoRatingMessage?.htmlMessage

    // This returns the sharingUrl given at construction without changing it. Because that
    // parameter is a non-null String with no default, the sharing path is never null.
    override fun getSharingPath(): String = sharingUrl

    /**
     * Copies [from] with a new watch state and no provider booking id; existing approval details are kept,
     * otherwise [newApprovalDetails] is used.
     */
    constructor(from: IrisHotelResult, newWatchState: WatchState, newApprovalDetails: TripApprovalDetails? = null) : this(
        from.hotelId,
        from.name,
        from.localName,
        from.coordinates,
        from.providerCount,
        from.starCount,
        from.city,
        from.neighborhood,
        from.phoneNumber,
        from.distance,
        from.thumbnailPath,
        from.cheapestProviderName,
        from.cheapestProviderCode,
        from.cheapestProviderUrl,
        from.strikeThroughPrice,
        from.irisRating,
        from.irisNoRatingMessage,
        from.irisPricePrediction,
        from.rankingData,
        ArrayList(from.trustYouBadgeList),
        from.debugFilterInfo,
        ArrayList(from.badges),
        from.priceType,
        from.price,
        from.priceHistoryHiLocal,
        from.sharingUrl,
        from.sleepsText,
        from.locationText,
        ArrayList(from.topAmenities),
        from.featuredAmenities,
        from.totalPrice,
        from.propertyTypeText,
        newWatchState,
        null,
        from.travelPolicy,
        from.companyRestriction,
        from.companyPreference,
        from.approvalDetails.takeIf { it != null } ?: newApprovalDetails,
        from.starsProhibited,
        from.propertyType,
        from.cashBackPoints,
        from.cashBackPrice,
        from.cashBackLocalizedPriceText,
        from.cashBackSavingsPercentage,
        from.cashBackStrikeThroughPrice,
        from.localizedPriceBeforeDiscount,
        from.isExplodedBookingOptions,
        from.smartTag,
        from.isOpaque,
        from.isEmpty,
    )
}
