/*
 * Builds the price block shown for one hotel result in the stays list. generateModel reads a
 * HotelResult and the app settings, works out the price text, strike-through price, badge colour,
 * unit, site count and an optional cash-back or discount line, and passes them to the secondary
 * constructor. The secondary constructor turns those raw values into visibility flags based on the
 * deal type and the reveal-secret-deals feature, and then fills the primary constructor. Clicks go
 * to the supplied callback along with itemPosition, which the binder must set before a click can
 * report the right row.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.stays.banner

import android.content.Context
import android.view.View
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.FlavorChecker
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.preferences.currency.KnownCurrency
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelBadge
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateLocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge
import com.pelratra.android.searchui.isPriceTypeEnabled
import com.pelratra.android.streamingsearch.results.list.hotel.SecretDealChecker
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayPriceDisplay
import java.text.DecimalFormat

/**
 * The primary constructor holds the final text, colours and visibility flags, so views can bind
 * them directly without any more logic.
 */
data class StaysStayPriceViewModelImpl(override val isDealPriceVisible: Boolean, override val isPVPriceVisible: Boolean, override val priceText: CharSequence, override val isPriceTextVisible: Boolean, override val priceTextColor: Int, override val priceUnitText: CharSequence?, override val isPriceUnitTextVisible: Boolean, override val strikeThroughPriceText: CharSequence?, override val isStrikeThroughPriceVisible: Boolean, override val strikeThroughPriceTextColor: Int,
                                          override val isStrikeLineVisible: Boolean, override val sitesText: CharSequence?, override val isSitesVisible: Boolean,
                                          override val priceTreatmentText: CharSequence?, override val isPriceTreatmentVisible:Boolean,
                                          override val priceTreatmentTextColor: Int, override val isPriceTreatmentStrikeThroughVisible:Boolean,
                                          private val onClickAction: (View, Int) -> Unit) : StayPriceDisplay {

    /**
     * Later default parameters can read earlier ones, so isPV is true only for a PV deal whose
     * price type is enabled. When isPVAndReveal holds, the unit, strike price, sites and treatment
     * are all hidden, and the price is hidden too except on Hotelscombined. Calling with only the
     * three required arguments gives a DEAL model with empty text, where only the deal-price flag
     * is on. The strike-through text reuses priceColor, and the strike line also shows for any PV
     * result outside Hotelscombined, whatever the strike text is.
     */
    constructor(priceType: DealType = DealType.DEAL, price: String? = null, priceUnit: String? = null, strikePrice: String? = null,
                siteCount: Int = 0, cheapestProviderName: String? = null, priceColor: Int = 0, priceTreatment:String? =null,
                priceTreatmentColor: Int = 0, isPriceTreatmentStrikeThrough:Boolean =false,
                onClickAction: (View, Int) -> Unit = { _, _ -> },
                appConfig: ExtendedAppConfig, i18NUtils: LocalizedStrings, buildConfigHelper: FlavorChecker, isPV: Boolean = priceType == DealType.PV && isPriceTypeEnabled(priceType),
                isPVAndReveal: Boolean = isPV && appConfig.Feature_Reveal_Secret_Deals()) : this(
            !isPV, isPV,
            price ?: "",
            !isPVAndReveal || buildConfigHelper.isHotelscombined, priceColor,
            priceUnit ?: "",
            !isPVAndReveal && !priceUnit.isNullOrEmpty(),
            strikePrice ?: "",
            !isPVAndReveal && !strikePrice.isNullOrEmpty(), priceColor,
            isPV && !buildConfigHelper.isHotelscombined || !isPVAndReveal && !strikePrice.isNullOrEmpty(),
            when {
                // A zero count gives empty text, and isSitesVisible is also false because it needs
                // siteCount > 0.
                siteCount == 0 -> ""
                // For example, one site with a known provider shows that provider's name. One site
                // with no name falls through to the plural string for 1. The non-null assertion
                // holds because the check before it rules out null.
                siteCount == 1 && cheapestProviderName.isNullOrEmpty().not() -> cheapestProviderName!!
                else -> i18NUtils.getQuantityString(R.plurals.NUMBER_OF_SITES, siteCount, siteCount)
            },
            !isPVAndReveal && siteCount > 0,
            priceTreatment ?: "",
            !isPVAndReveal && !priceTreatment.isNullOrEmpty(),
            priceTreatmentColor,
            !isPVAndReveal && !priceTreatment.isNullOrEmpty() && isPriceTreatmentStrikeThrough,
            onClickAction
            )

    /**
     * Because this is declared in the class body, it is not part of the data class's equals,
     * hashCode or copy. Its default of 0 is reported until a caller sets it.
     */
    override var itemPosition: Int = 0

    override fun onStayPriceAreaClicked(view: View) {
        onClickAction(view, itemPosition)
    }

    companion object {

        /**
         * Formats cash-back points with the default locale's grouping, so 1500 becomes "1,500" in
         * an English locale.
         */
        private val DECIMAL_FORMAT = DecimalFormat()

        /**
         * Returns a colour resource id, chosen by badge priority: split booking, private unlocked,
         * mobile rate, underpriced, discount coupon, then private locked. For example, a result
         * carrying both a mobile-rate badge and a coupon badge gets mobile_rate_text. A
         * private-locked badge is coloured only on Hotelscombined, and an empty list gives
         * text_black.
         */
        private fun getBadgePriceColor(buildConfigHelper: FlavorChecker, badges: List<HotelBadge>): Int {

            val hasSplitBooking = badges.any { it is SplitBookingBadge }
            val hasPrivateUnlocked = badges.any { it is HotelResultBadgePrivateUnlocked }
            val hasPrivateLocked = badges.any { it is HotelResultBadgePrivateLocked }
            val hasMobileRate = badges.any { it is HotelResultBadgeMobileRate }
            val hasUnderPriced = badges.any{ it is HotelResultBadgeUnderPriced }
            val hasDiscountCoupon = badges.any { it is HotelResultBadgeDiscountCoupon }

            return when {
                hasSplitBooking -> R.color.hackerStayColor
                hasPrivateUnlocked -> R.color.privateDealsColor
                hasMobileRate -> R.color.mobile_rate_text
                hasUnderPriced -> R.color.underpricedHotelColor
                hasDiscountCoupon -> R.color.discountCouponBadgeColor
                hasPrivateLocked -> when {
                    buildConfigHelper.isHotelscombined -> R.color.privateDealsColor
                    else -> R.color.text_black
                }
                else -> R.color.text_black
            }
        }

        /**
         * On Momondo the badges are ignored and the price is always black.
         */
        private fun tryGetPriceColor(buildConfigHelper: FlavorChecker, badges: List<HotelBadge>) = when {
            buildConfigHelper.isMomondo -> R.color.text_black
            else -> getBadgePriceColor(buildConfigHelper, badges)
        }

        fun generateModel(result: HotelResult, currencyCode: String?, roomCount: Int, dayCount: Int, isSiteCountShown: Boolean,
                          onClickAction: (View, Int) -> Unit, applicationSettings: AppConfig, appConfig: ExtendedAppConfig,
                          buildConfigHelper: FlavorChecker, i18NUtils: LocalizedStrings, context: Context): StayPriceDisplay {

            // The price may be null here; it is passed on to getRoundedDisplayPrice unless the
            // early return below applies.
            val price = result.generatePrice(roomCount, dayCount)

            // An unpriced result that is not a secret deal gets the blank default model, but only
            // while the unavailable-hotel feature is on.
            if (price == null && !SecretDealChecker.isSecretDeal(result) && appConfig.Feature_Unavailable_Hotel_Display()) {
                return StaysStayPriceViewModelImpl(appConfig = appConfig, i18NUtils = i18NUtils, buildConfigHelper = buildConfigHelper)
            }

            val priceModeType = applicationSettings.selectedHotelsPriceOption
            // valueOf throws IllegalArgumentException if the stored option does not match an enum
            // constant name.
            val priceMode = HotelPriceMode.valueOf(priceModeType)
            val dealType = result.priceType

            // A revealed secret deal shows only the currency symbol as its price. Won uses
            // getSymbolAlone, and a null currency gives empty text.
            val roundedPrice = if(SecretDealChecker.isSecretDeal(result) && appConfig.Feature_Reveal_Secret_Deals()){
                when(currencyCode){
                    null -> ""
                    KnownCurrency.SOUTH_KOREAN_WON.code -> CurrencyUtils.getSymbolAlone(currencyCode)
                    else -> CurrencyUtils.getSymbol(currencyCode)
                }
            }else{
                // The final argument tells the price mode whether the result has a phone number.
                priceMode.getRoundedDisplayPrice(context, price, currencyCode, result.phoneNumber.isNullOrEmpty().not()) ?: ""
            }

            val strikePrice = result.generateStrikeThroughPrice(roomCount, dayCount)
            // Null here becomes an empty string in the secondary constructor, which hides the
            // strike-through for revealed secret deals.
            val displayStrikePrice = if(SecretDealChecker.isSecretDeal(result) && appConfig.Feature_Reveal_Secret_Deals()) null else {
                priceMode.getStrikeThroughDisplayPrice(strikePrice, currencyCode) ?: ""
            }
            val priceColor = tryGetPriceColor(buildConfigHelper, result.badges)
            // The unit subtitle exists only on Momondo; null elsewhere keeps
            // isPriceUnitTextVisible false.
            val priceUnit = if (buildConfigHelper.isMomondo) priceMode.getPriceSubtitle(context) else null

            val providerName = result.cheapestProviderName
            // Passing 0 when site counts are off hides the sites line through the constructor's
            // siteCount > 0 check.
            val siteCount = if (isSiteCountShown) result.providerCount else 0

            // These are set as side effects inside the when branches below. The cash-back points
            // branch and the null branch keep 0 and false.
            var priceTreatmentTextColor = 0
            var isPriceTreatmentStrikeThrough = false

            val priceTreatment: String? = when{

                // Cash-back points come first in priority and leave the treatment colour at 0. The
                // raw count picks the plural form, and the formatted count fills the text.
                result.cashBackPoints != null -> {
                    i18NUtils.getQuantityString(R.plurals.CASH_BACK_POINTS,result.cashBackPoints!!, DECIMAL_FORMAT.format(result.cashBackPoints))
                }

                // Naver cash back has priority over provider points
                result.cashBackPrice!= null && result.badges.any { it is HotelResultBadgeNaverCashBack } -> {
                    priceTreatmentTextColor = R.color.naverCashBackColor
                    // A missing localized text gives an empty treatment, which the constructor
                    // hides even though the colour has been set.
                    result.cashBackLocalizedPriceText?:""
                }

                // Provider points has priority over tripbtoz cash back
                result.cashBackPrice!= null && result.badges.any { it is ProviderPointsBadge } -> {
                    priceTreatmentTextColor = R.color.lineCashBackColor
                    result.cashBackLocalizedPriceText?:""
                }

                // Tripbtoz treatment
                result.cashBackStrikeThroughPrice != null && result.badges.any { it is HotelResultBadgeTripbtozDiscount }
                && priceMode != HotelPriceMode.NIGHTLY_BASE-> {
                    // This branch is skipped in NIGHTLY_BASE mode. The strike flag is set only
                    // when the formatted price is non-empty, so a failed format shows neither text
                    // nor strike.
                    priceTreatmentTextColor = R.color.foreground_neutral_default
                    val strikeThroughTreatment = priceMode.getStrikeThroughDisplayPrice(result.cashBackStrikeThroughPrice, currencyCode)?:""
                    isPriceTreatmentStrikeThrough = strikeThroughTreatment.isNotEmpty()
                    strikeThroughTreatment
                }

                else -> null
            }

            // Arguments are positional for the secondary constructor, which derives isPV and
            // isPVAndReveal from dealType and appConfig.
            return StaysStayPriceViewModelImpl(dealType, roundedPrice, priceUnit, displayStrikePrice, siteCount, providerName,
                    priceColor, priceTreatment, priceTreatmentTextColor, isPriceTreatmentStrikeThrough,
                    onClickAction, appConfig, i18NUtils, buildConfigHelper)
        }
    }
}
