/*
 * Builds the price-area state for one hotel result row and exposes it through StayPriceDisplay.
 * The secondary constructor works out every display value from a HotelResult, the selected price
 * mode, the currency and feature flags, using default parameters. It then passes those values to
 * the primary constructor, which stores them. Later defaults read earlier ones: isPV feeds
 * isPVAndReveal, and priceOption feeds the price texts. That makes their declaration order
 * significant. A click on the price area is forwarded to the supplied callback.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.preferences.currency.CurrencyUtils
import com.pelratra.android.preferences.currency.KnownCurrency
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeDiscountCoupon
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge
import com.pelratra.android.search.hotels.model.badge.ProviderPointsBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeNaverCashBack
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeTripbtozDiscount
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeUnderPriced
import com.pelratra.android.searchui.isPriceTypeEnabled
import com.pelratra.android.streamingsearch.results.list.hotel.SecretDealChecker
import java.text.NumberFormat

/**
 * The primary constructor stores each value as given and does not check visibility flags against
 * their texts, so a direct caller must keep them consistent itself.
 */
internal class HotelPriceDisplay constructor(
    override val isDealPriceVisible: Boolean,
    /**
     * `false` indicates it is for a regular price and `true` that this is a secret price
     */
    override val isPVPriceVisible: Boolean,
    override val priceText: CharSequence,
    @ColorRes override val priceTextColor: Int,
    strikeThroughPriceText: CharSequence?,

    override val isStrikeThroughPriceVisible: Boolean,
    @ColorRes override val strikeThroughPriceTextColor: Int,
    override val isStrikeLineVisible: Boolean,
    override val priceTreatmentText: CharSequence?,
    override val isPriceTreatmentVisible: Boolean,
    @ColorRes override val priceTreatmentTextColor: Int,
    override val isPriceTreatmentStrikeThroughVisible: Boolean,
    private val onPriceClickedAction: ((View) -> Unit),
) : StayPriceDisplay {
    /**
     * The price text is shown even when priceText is empty, as for a revealed secret deal with a
     * null currency code.
     */
    override val isPriceTextVisible: Boolean = true
    override val strikeThroughPriceText: CharSequence? = strikeThroughPriceText

    /**
     * These four keep their false or null defaults for the object's lifetime, since the setters
     * are private and nothing in this class assigns them.
     */
    override var isSitesVisible: Boolean = false
        private set
    override var sitesText: CharSequence? = null
        private set
    override var isPriceUnitTextVisible: Boolean = false
        private set
    override var priceUnitText: CharSequence? = null
        private set
    /**
     * Unlike the fields above, this position is writable from outside and starts at 0.
     */
    override var itemPosition = 0

    override fun onStayPriceAreaClicked(view: View) {
        onPriceClickedAction(view)
    }

    /**
     * Defaults are evaluated in order, and the values flow into the delegation: deal price
     * visibility is the inverse of isPV, and the strike line shows when there is strike-through
     * text or when isPV holds. Price treatment is hidden when isPVAndReveal holds. Strike-through
     * text reuses priceTextColor.
     */
    constructor(
        result: HotelResult,
        appConfig: ExtendedAppConfig,
        currencyCode: String?,
        roomCount: Int,
        dayCount: Int,
        applicationSettings: AppConfig,
        buildConfigHelper: FlavorChecker,
        i18NUtils: LocalizedStrings,
        context: Context,
        onPriceClickedAction: (View) -> Unit,
        isPV: Boolean = result.priceType.let { it == DealType.PV && isPriceTypeEnabled(it) },
        isPVAndReveal: Boolean = isPV && appConfig.Feature_Reveal_Secret_Deals(),
        priceOption: HotelPriceMode = HotelPriceMode.valueOf(applicationSettings.selectedHotelsPriceOption),
        priceText: CharSequence = if (SecretDealChecker.isSecretDeal(result) && appConfig.Feature_Reveal_Secret_Deals()) {
            // For a revealed secret deal the text is only a currency symbol, with no amount:
            // getSymbolAlone for South Korean won, getSymbol for other codes, and empty text when
            // the code is null.
            when (currencyCode) {
                null -> ""
                KnownCurrency.SOUTH_KOREAN_WON.code -> CurrencyUtils.getSymbolAlone(currencyCode)
                else -> CurrencyUtils.getSymbol(currencyCode)
            }
        } else {
            // Otherwise the price for roomCount rooms and dayCount days is rounded in the selected
            // mode, with the flag set when the result has a non-empty phone number; orEmpty turns
            // a null result into empty text.
            priceOption.getRoundedDisplayPrice(
                context,
                result.generatePrice(roomCount, dayCount),
                currencyCode,
                !result.phoneNumber.isNullOrEmpty(),
            ).orEmpty()
        },
        @ColorRes priceTextColor: Int = when {
            // The badge colours are tested in a fixed order and the first match wins, so a result
            // carrying both SplitBookingBadge and HotelResultBadgeMobileRate gets hackerStayColor.
            // All badge colours are skipped when isMomondo or isPVAndReveal holds.
            !buildConfigHelper.isMomondo && !isPVAndReveal && result.badges.any { it is SplitBookingBadge } ->
                R.color.hackerStayColor

            !buildConfigHelper.isMomondo && !isPVAndReveal && result.badges.any { it is HotelResultBadgePrivateUnlocked } ->
                R.color.privateDealsColor

            !buildConfigHelper.isMomondo && !isPVAndReveal && result.badges.any { it is HotelResultBadgeMobileRate } ->
                R.color.mobile_rate_text

            !buildConfigHelper.isMomondo && !isPVAndReveal && result.badges.any { it is HotelResultBadgeUnderPriced } ->
                R.color.underpricedHotelColor

            !buildConfigHelper.isMomondo && !isPVAndReveal && result.badges.any { it is HotelResultBadgeDiscountCoupon } ->
                R.color.discountCouponBadgeColor

            isPV -> R.color.stayMapPriceColorPV
            else -> R.color.stayMapPriceColor
        },
        strikeThroughText: CharSequence? = priceOption.getStrikeThroughDisplayPrice(
            result.generateStrikeThroughPrice(
                roomCount,
                dayCount,
            ),
            currencyCode,
        ),
        priceTreatmentText: CharSequence? = when {
            // Cash-back points take precedence over the other treatments; for example, 1500 points
            // select the plural form for 1500 and are formatted with the default locale's number
            // grouping.
            result.cashBackPoints != null -> i18NUtils.getQuantityString(
                R.plurals.CASH_BACK_POINTS,
                result.cashBackPoints!!,
                NumberFormat.getInstance().format(result.cashBackPoints),
            )

            // A cash-back price shows its prelocalized text only alongside a Naver cash-back or
            // provider points badge.
            result.cashBackPrice != null && result.badges.any {
                it is HotelResultBadgeNaverCashBack || it is ProviderPointsBadge
            } -> result.cashBackLocalizedPriceText

            // The Tripbtoz discount strike-through price is used in every mode except
            // NIGHTLY_BASE.
            result.cashBackStrikeThroughPrice != null && priceOption != HotelPriceMode.NIGHTLY_BASE &&
                result.badges.any { it is HotelResultBadgeTripbtozDiscount } ->
                priceOption.getStrikeThroughDisplayPrice(
                    result.cashBackStrikeThroughPrice,
                    currencyCode,
                )

            else -> null
        },
        @ColorRes priceTreatmentTextColor: Int = when {
            // These branches follow the text branches above in the same order, so the colour
            // matches the chosen text. When a result has both cash-back badges, the Naver colour
            // wins.
            result.cashBackPoints != null -> R.color.foreground_callout_default
            result.cashBackPrice != null && result.badges.any {
                it is HotelResultBadgeNaverCashBack
            } -> R.color.naverCashBackColor

            result.cashBackPrice != null && result.badges.any {
                it is ProviderPointsBadge
            } -> R.color.lineCashBackColor

            result.cashBackStrikeThroughPrice != null && priceOption != HotelPriceMode.NIGHTLY_BASE &&
                result.badges.any { it is HotelResultBadgeTripbtozDiscount } -> R.color.foreground_neutral_default

            else -> R.color.foreground_callout_default
        },
        isPriceTreatmentStrikeThroughVisible: Boolean = result.cashBackPoints == null &&
            result.cashBackPrice == null &&
            result.badges.none {
                // This is true only when the first two text branches are excluded and the Tripbtoz
                // conditions of the third branch hold, so the strike-through follows the Tripbtoz
                // discount text.
                it is HotelResultBadgeNaverCashBack
            } &&
            result.badges.any {
                it is HotelResultBadgeTripbtozDiscount
            } &&
            result.cashBackStrikeThroughPrice != null &&
            priceOption != HotelPriceMode.NIGHTLY_BASE,
    ) : this(
        !isPV,
        isPV,
        priceText,
        priceTextColor,
        strikeThroughText,
        !strikeThroughText.isNullOrEmpty(),
        priceTextColor,
        !strikeThroughText.isNullOrEmpty() || isPV,
        priceTreatmentText,
        !isPVAndReveal && !priceTreatmentText.isNullOrEmpty(),
        priceTreatmentTextColor,
        isPriceTreatmentStrikeThroughVisible,
        onPriceClickedAction,
    )
}
