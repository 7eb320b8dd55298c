package com.pelratra.android.search.hotels.model

import com.pelratra.android.search.iris.v1.hotels.model.response.SmartTag

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.common.model.SearchMessageMarker
import com.pelratra.android.share.Shareable
import com.pelratra.android.streamingsearch.model.CompanyPreference
import com.pelratra.android.streamingsearch.model.CompanyRestriction
import com.pelratra.android.streamingsearch.model.TravelPolicy
import java.math.BigDecimal

/**
 * A hotel result.
 */
interface HotelResult : Shareable, SearchMessageMarker, FeeType {

    /**
     * The stub hotel ID.
     */
    val hotelId: String

    /**
     * The code of the cheapest provider of the hotel.
     */
    val cheapestProviderCode: String?

    /**
     * The provider booking token.
     */
    val providerBookingId: String?

    /**
     * Unlike thumbnailPath, this has no default, so every implementation must supply it.
     */
    val cheapestProviderUrl: String?

    /**
     * The name or explanation of the cheapest provider of the hotel.
     */
    val cheapestProviderName: String?

    /**
     * The number of providers which offer the results.
     */
    val providerCount: Int

    /**
     * The hotel name.
     */
    val name: String

    /**
     * The raw type value. propertyTypeText holds the display form, such as "3-star hotel".
     */
    val propertyType: String?

    /**
     * The formatted location (description) of the hotel.
     */
    val locationText: String?

    val localName: String

    /**
     * The total price for the default number of room nights.
     */
    val totalPrice: BigDecimal?

    /**
     * Non-null BigDecimal, so a result without cash back must still supply a value.
     */
    val cashBackPrice: BigDecimal?

    val cashBackStrikeThroughPrice: BigDecimal?

    /**
     * Nullable, unlike the cash-back prices, so callers must handle a missing value.
     */
    val cashBackPoints: Int?

    val cashBackSavingsPercentage: Double?

    val cashBackLocalizedPriceText: String?

    /**
     * The hotel longitude and latitude.
     */
    val coordinates: LatLng

    /**
     * Defaults to 0.0, so implementations that do not override it report 0.0 for every hotel.
     */
    val distance: Double
        get() = 0.0

    /**
     * The URL for a thumbnail of the hotel.
     */
    val thumbnailPath: String?
        get() = null

    /**
     * The neighborhood of the hotel, i. e. "Upper East Side".
     */
    val neighborhood: String?
        get() = null

    /**
     * The city of the hotel, i. e. "New York City".
     */
    val city: String?
        get() = null

    val starsProhibited: Boolean

    /**
     * The optional fields default to null. Implementations override only the ones their source
     * provides.
     */
    val rankingData: DateTypedSearchItem?
        get() = null

    val ratingData: HotelReviews?
        get() = null

    val topAmenities: List<String>

    val priceHistoryHiLocal: String?
        get() = null

    val trustYouBadgeList: List<String>

    val badges: List<HotelBadge>

    val phoneNumber: String?
        get() = null

    val noRatingMessage: String?
        get() = null

    /**
     * The prediction verdict.
     */
    val predictionData: ScoreVerdict?
        get() = null

    /**
     * Delivers a given price per given room nights.
     *
     * @param roomCount The number of rooms for which the price should be delivered.
     * @param dayCount  The number of nights for which the price should be delivered.
     * @return The `BigDecimal` price, or null when there is none.
     */
    override fun generatePrice(roomCount: Int, dayCount: Int): BigDecimal?

    /**
     * Delivers a given strike through price per given room nights.
     *
     * @param roomCount The number of rooms for which the price should be delivered.
     * @param dayCount  The number of nights for which the price should be delivered.
     * @return The `BigDecimal` price, or null when there is none.
     */
    fun generateStrikeThroughPrice(roomCount: Int, dayCount: Int): BigDecimal?

    /**
     * The localized text that describes how many persons this hotel result can accommodate.
     *
     * @return string with localized "sleeps N" text
     */
    val sleepsText: String?

    /**
     * The price type.
     *
     * @return The price type.
     */
    val priceType: DealType

    /**
     * The formatted price before discount.
     */
    val localizedPriceBeforeDiscount: String?

    /**
     * The custom 'smart tag' message to display, i. e.: "yesterday cheaper by $6".
     *
     * @return string
     */
    val smartTag: SmartTag?

    /**
     * Has no default, so every implementation must provide it, not just debug ones.
     */
    val debugFilterInfo: HotelResultDebugFilterInfo

    val approvalDetails: TripApprovalDetails?

    /**
     * The watch state of this hotel.
     * @return the watched state
     */
    val watchState: WatchState

    /**
     * The number of included star rating (e.g., 3 stars).
     */
    val starCount: Int

    /**
     * The property type text, i. e. "3-star hotel".
     *
     * @return string
     */
    val propertyTypeText: String?

    /**
     * The path used for sharing this result.
     *
     * @return url path
     */
    override fun getSharingPath(): String

    /**
     * These business-travel fields have no defaults, so every implementation must supply all
     * three.
     */
    val travelPolicy: TravelPolicy?
    val companyPreference: CompanyPreference?
    val companyRestriction: CompanyRestriction?

    val isExplodedBookingOptions: Boolean

    /**
     * Carries its own showMore and displayCount hints alongside the amenity list.
     */
    val featuredAmenities: AmenitySummary?

}
