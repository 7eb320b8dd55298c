/*
 * Builds the display state for one provider's room deal row in the hotel details list, from a
 * HotelProvider, the search request, the stored price option and Koin-injected feature flags.
 * Almost every value is computed once, as properties initialise from top to bottom, so each
 * property may only read properties declared above it. Whether a coupon discount shows, and
 * whether a strike-through price exists, decide which price is shown, which label goes with it and
 * which styled colour is used. getBindingGenerator picks the row layout by feature flag, and
 * onItemClick passes the provider back to the owner. getDiscountCouponViewModel builds a separate
 * coupon price model on demand, using the injected application context.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.deals

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pelratra.android.appbase.ui.DrawableStrokes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.AppStyleables
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelRoomRate
import com.pelratra.android.search.hotels.model.PromoProvider
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.streamingsearch.results.details.hotel.getLocalisedFreebiesListWithFlexible
import com.pelratra.android.streamingsearch.results.details.hotel.getLocalisedFreebiesWithFlexible
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsFreebyViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The ViewModel for the hotel room details of a hotel deal.
 */
open class HotelDealRoomViewModel(
    private val provider: HotelProvider,
    private val request: StaysSearchRequest,
    memberRateName: String?,
    context: Context,
    private val itemClicked: ((HotelProvider) -> Unit)?,
) : AdapterItem, KoinComponent {
    val logoUrl: String = provider.logoUrl
    val logoVisible: Boolean = provider.logoUrl != null
    open val secretDealLockVisible: Boolean = false
    open val secretDealsPromotionVisible: Boolean = false
    val name: String = provider.mainRoomRate?.description.orEmpty()
    val providerName: String = provider.name.orEmpty()
    /**
     * Logo and provider name are exclusive: the name shows only when logoVisible is false.
     */
    val providerNameVisible = !logoVisible
    /**
     * Both delegates resolve lazily from Koin on first read, and that first read happens during
     * construction through getCashBackViewModel and showDiscountCoupon, so the definitions must be
     * registered before any instance is created.
     */
    private val appConfig: ExtendedAppConfig by inject()
    private val appContext: Context by inject()
    /**
     * A badge model exists only when the cash-back provider matches and its feature flag is on;
     * see getCashBackViewModel.
     */
    val cashBackViewModel: CashBackItem? = getCashBackViewModel(provider, context)
    val cashBackBadgeVisible: Boolean = cashBackViewModel != null && provider.cashBack != null
    val strikeThroughPrice: String? = getStrikeThroughDisplayPrice(provider, request)
    /**
     * Needs both a non-blank strike-through string and the cash-back flag, so a provider with no
     * cashBack gives false.
     */
    val hasStrikeThroughPrice: Boolean = !strikeThroughPrice.isNullOrBlank() && provider.cashBack?.isStrikeThroughPrice == true
    val discountCouponVisible: Boolean = showDiscountCoupon()
    /**
     * With a coupon showing and a strike-through price present, the row's main price is the
     * pre-discount strike-through value, and the discounted price moves into
     * getDiscountCouponViewModel. strikeThroughPrice must stay declared above this line; read
     * earlier, it would still be null and showPriceBeforeDiscount would return false.
     */
    val price: String? = if (!showPriceBeforeDiscount()) {
        getLocalisedPrice(provider, request, context)
    } else {
        strikeThroughPrice
    }
    val priceCashBackText: String? = AppSettings.getHotelsPriceOption().getCashBackPriceTreatment(provider.cashBack)
    val priceCashBackVisibility: Int = if (this.priceCashBackText.isNullOrEmpty()) View.GONE else View.VISIBLE
    /**
     * The coupon's localized price text replaces the subtitle only when the coupon shows and that
     * text is non-empty. priceDetails below always uses the subtitle.
     */
    val priceLabel: String? = if (showPriceBeforeDiscountLabel()) {
        provider.cashBack?.localizedPriceText
    } else {
        getLocalisedPriceLabel(context)
    }
    val priceDetails: String = getLocalisedPriceLabel(context)
    val priceDetailsColor: Int = getPriceDetailsColor(context)
    val freebies: CharSequence = getLocalisedFreebies(provider, context)
    val freebiesVisible: Boolean = freebies.isNotEmpty()
    val discountPromotionCouponVisible: Boolean = discountCouponVisible && provider.cashBack?.discountCode != null
    /**
     * Kept as a field because getPriceColor ranks it below a private deal.
     */
    private val mobileBadgeVisible: Boolean = provider.badges.any { it is HotelResultBadgeMobileRate }
    val mobileBadgesVisibility: Int = if (mobileBadgeVisible) View.VISIBLE else View.GONE
    open val privateDealVisible: Boolean = provider.badges.any { it is HotelResultBadgePrivateUnlocked }
    val memberRateName: String? = memberRateName
    val memberRateVisible: Boolean = !this.memberRateName.isNullOrBlank()
    val priceCashBackColor: Int? = getPriceCashBackTextColor(context, provider)
    val naverBadgeOnClick = cashBackViewModel?.onBadgeClicked
    val naverBadgeVisible: Boolean = provider.badges.any { it is HotelResultBadgeNaverCashBack }
    val lineBadgeVisible: Boolean = provider.badges.any { it is ProviderPointsBadge }
    val naverBadgeText: CharSequence? = cashBackViewModel?.badgeText
    val discountCouponText: String? = provider.cashBack?.localizedText
    val discountCouponSavingsText: String? = provider.cashBack?.localizedCashBackPercent
    val discountCouponSavingsVisible: Boolean = !discountCouponSavingsText.isNullOrEmpty()
    open val bookNowIconVisible: Boolean = provider.isWhisky
    /**
     * A coupon, a Naver badge or a points badge each turns the price description on.
     */
    open val priceDescriptionVisible: Boolean = discountCouponVisible || naverBadgeVisible || lineBadgeVisible
    open val priceDescriptionText: String? = getPriceDescription()
    val priceColor = getPriceColor(context)
    /**
     * Built last. It reads appContext, which comes from Koin rather than from the constructor
     * context.
     */
    val freebiesList: ArrayList<StaysDetailsFreebyViewModel> = generateFreebies()

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
            // The same flag also selects the colour index in getPriceDetailsColor and
            // getPriceColor, so the layout and the colours switch together.
            val layout = if (appConfig.Feature_Provider_Deals_V2()) {
                R.layout.layout_hotel_exploded_deal_room_revamp
            } else {
                R.layout.layout_hotel_deals_room
            }
            // layout and binding variable id
            return AdapterItem.BindingGenerator(layout, 86)
        }

    /**
     * Does nothing when no callback was given.
     */
    open fun onItemClick() {
        itemClicked?.invoke(provider)
    }

    private fun generateFreebies(): ArrayList<StaysDetailsFreebyViewModel> {
        // This runs during construction. A provider without a main room rate gets an empty list,
        // as name and freebies also treat a missing rate as empty.
        val mainRoomRate = provider.mainRoomRate ?: return ArrayList()
        return getLocalisedFreebiesListWithFlexible(mainRoomRate, appContext, true, false) ?: ArrayList()
    }

    @ColorInt
    private fun getDiscountPriceColor(context: Context): Int = if (showPriceBeforeDiscount()) {
        DrawableStrokes.getColorFromAttribute(context, AppStyleables.styleable.ExplodedHotelDealsFragment, 1)
    } else {
        DrawableStrokes.getColorFromAttribute(context, AppStyleables.styleable.ExplodedHotelDealsFragment, 3)
    }

    private fun getLocalisedFreebies(provider: HotelProvider, context: Context): CharSequence =
        provider.mainRoomRate?.let { roomRate: HotelRoomRate ->
            roomRate.getLocalisedFreebiesWithFlexible(context)
        } ?: ""

    /**
     * The price option chooses a display amount from the base and total prices and the room and
     * night counts, then rounds and formats it in the provider's currency. A null result becomes
     * an empty string.
     */
    private fun getLocalisedPrice(provider: HotelProvider, request: StaysSearchRequest, context: Context): String = AppSettings.getHotelsPriceOption()
        .let { priceOption ->
            val displayPrice = priceOption.getDisplayPrice(provider.basePrice, provider.totalPrice, request.ptc.roomCount, request.dates.dayCount)
            priceOption.getRoundedDisplayPrice(context, displayPrice, provider.currencyCode)
        }
        .orEmpty()

    private fun showPriceBeforeDiscountLabel() = discountCouponVisible && !provider.cashBack?.localizedPriceText.isNullOrEmpty()

    private fun getLocalisedPriceLabel(context: Context): String = AppSettings.getHotelsPriceOption().getPriceSubtitle(context)

    @ColorInt
    private fun getPriceDetailsColor(context: Context): Int = when {
        showPriceBeforeDiscount() -> DrawableStrokes.getColorFromAttribute(context,
            AppStyleables.styleable.ExplodedHotelDealsFragment, 0)
        appConfig.Feature_Provider_Deals_V2() -> DrawableStrokes.getColorFromAttribute(context,
            AppStyleables.styleable.ExplodedHotelDealsFragment, 4)
        else -> DrawableStrokes.getColorFromAttribute(context, AppStyleables.styleable.ExplodedHotelDealsFragment, 3)
    }

    @ColorInt
    private fun getPriceCashBackTextColor(context: Context, provider: HotelProvider): Int? {
        val cashBack = provider.cashBack
        return if (cashBack?.provider == PromoProvider.NAVER) {
            ContextCompat.getColor(context, R.color.naverCashBackColor)
        } else {
            null
        }
    }

    /**
     * A visible coupon replaces the cash-back treatment text with localizedPriceText, even when
     * that text is null.
     */
    private fun getPriceDescription(): String? {
        var description: String? = AppSettings.getHotelsPriceOption().getCashBackPriceTreatment(provider.cashBack)
        if (discountCouponVisible) {
            description = provider.cashBack?.localizedPriceText
        }
        return description
    }

    /**
     * The first matching branch wins. Each branch needs both the provider and its flag, so a NAVER
     * cash-back with Feature_Naver_CashBack off gives null, which hides cashBackBadgeVisible and
     * leaves naverBadgeText null.
     */
    private fun getCashBackViewModel(provider: HotelProvider, context: Context): CashBackItem? = when {
        provider.cashBack?.provider == PromoProvider.TRIPBTOZ && appConfig.Feature_Tripbtoz_Discount() -> TripbToZCashBackBadge(
            context,
            provider.cashBack
        )
        provider.cashBack?.provider == PromoProvider.NAVER && appConfig.Feature_Naver_CashBack() -> NaverCashBackBadge(
            context,
            cashBack = provider.cashBack
        )
        provider.cashBack?.provider == PromoProvider.LINE && appConfig.Feature_Line_CashBack() -> CashBackItemViewModel(
            context,
            cashBack = provider.cashBack
        )
        else -> null
    }

    /**
     * Gives the price option the base price, the three strike-through forms, and the room and
     * night counts. It may return null or blank, which leaves hasStrikeThroughPrice false.
     */
    private fun getStrikeThroughDisplayPrice(provider: HotelProvider, request: StaysSearchRequest) = AppSettings.getHotelsPriceOption()
        .getStrikeThroughDisplayPrice(
            provider.basePrice,
            provider.strikeThroughBaseDisplay,
            provider.strikeThroughTotalDisplay,
            provider.strikeThroughFullDisplay,
            request.ptc.roomCount,
            request.dates.dayCount
        )

    /**
     * Requires the discount-code flag, a COUPON cash-back and a non-null discountText. If any one
     * is missing, no coupon is shown.
     */
    private fun showDiscountCoupon() = isCouponBadge() && provider.cashBack?.discountText != null

    /**
     * For example, flag on, a COUPON provider with discount text, and a non-blank strike-through
     * price give true. Blank the strike-through price and this gives false, while the coupon still
     * shows.
     */
    private fun showPriceBeforeDiscount() = showDiscountCoupon() && !strikeThroughPrice.isNullOrBlank()

    private fun isCouponBadge() = appConfig.Feature_Stays_Discount_Code() && provider.cashBack?.provider == PromoProvider.COUPON

    /**
     * Passes both the badge check and the show-coupon check, so the badge can tell a coupon
     * provider apart from a coupon that is actually displayed.
     */
    fun getDiscountCouponBadgeViewModel() = DiscountCouponBadge(provider, isCouponBadge(), showDiscountCoupon())

    // the numbers are attribute indices within the ExplodedHotelDealsFragment styleable
    private fun getPriceColor(context: Context): Int =
        when {
            showPriceBeforeDiscount() -> DrawableStrokes.getColorFromAttribute(context,
                AppStyleables.styleable.ExplodedHotelDealsFragment, 0)
            privateDealVisible -> DrawableStrokes.getColorFromAttribute(context,
                AppStyleables.styleable.ExplodedHotelDealsFragment, 5)
            mobileBadgeVisible -> DrawableStrokes.getColorFromAttribute(context,
                AppStyleables.styleable.ExplodedHotelDealsFragment, 2)
            appConfig.Feature_Provider_Deals_V2() -> DrawableStrokes.getColorFromAttribute(context,
                AppStyleables.styleable.ExplodedHotelDealsFragment, 4)
            else -> DrawableStrokes.getColorFromAttribute(context,
                AppStyleables.styleable.ExplodedHotelDealsFragment, 3)
        }

    @JvmOverloads
    fun getDiscountCouponViewModel(showBadge: Boolean = true): PriceCashBackViewModel? {
        val secretDealLocked = secretDealLockVisible
        val discountCouponPrice = if (secretDealLocked) null else getLocalisedPrice(provider, request, appContext)
        val discountCouponPriceLabel = if (secretDealLockVisible) null else getLocalisedPriceLabel(appContext)
        val discountCouponPriceColor = getDiscountPriceColor(appContext)
        return if (discountCouponVisible) {
            PriceCashBackViewModel(
                cashBack = provider.cashBack,
                price = discountCouponPrice,
                priceColor = discountCouponPriceColor,
                priceLabel = discountCouponPriceLabel,
                priceVisible = showPriceBeforeDiscount(),
                showBadge = showBadge,
                badgeViewModel = DiscountCouponBadge(provider, isCouponBadge()),
            )
        } else {
            null
        }
    }
}
