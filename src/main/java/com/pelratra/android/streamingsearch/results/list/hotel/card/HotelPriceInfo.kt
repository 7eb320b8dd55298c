/*
 * Turns a hotel result's prices, currency and badges into what a price card shows: the formatted
 * price, savings, strike-through price, price color and which badge labels appear. The constructor
 * scans the badges once and fixes every flag and the cancellation title, so later calls only read
 * them. Formatting goes through a PriceFormatter fetched from Koin on each call. Any text that
 * needs a currency returns null when the currency code is null. When there is no positive price,
 * the card falls back to a "from" price built from the price history value, or to an info or call
 * label.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.card

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.hotels.model.HotelBadge
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgePrivateUnlocked
import com.pelratra.android.search.hotels.model.badge.HotelResultBadgeMobileRate
import com.pelratra.android.search.hotels.model.badge.SplitBookingBadge
import org.koin.java.KoinJavaComponent
import java.math.BigDecimal

/**
 * defaultPriceColor is a color resource id, not a resolved color, because getPriceColor passes it
 * to ContextCompat.getColor. A non-empty phoneNumber switches the fallback label to the call
 * label.
 */
class HotelPriceInfo(val price: BigDecimal?, private val strikeThroughPrice: BigDecimal?, private val currencyCode: String?, badges: List<HotelBadge>,
                     private val priceHistoryHiLocal: String?, private val defaultPriceColor: Int, private val phoneNumber: String?) {

    /**
     * These badge flags are kept privately for getPriceColor and hold the same values as the
     * public visibility fields below.
     */
    private val isHackerStay: Boolean
    private val isPVUnlocked: Boolean
    private val isMobileRate: Boolean
    private val isFreeCancellation: Boolean

    val privateTextVisibility: Boolean

    val mobileTextVisibility: Boolean

    val hackerStayTextVisibility: Boolean

    val freeCancellationVisible: Boolean

    private val freeCancellationTitle: Int

    init {
        var isHackerStay = false
        var isPVUnlocked = false
        var isMobileRate = false
        var isFreeCancellation = false
        // Duplicate badges do no harm, since each match only sets its own flag. A
        // FreeCancellationBadge counts only when the free cancellation feature flag in
        // ExtendedAppConfig is on, so with the flag off the label stays hidden.
        for (badge in badges) {
            when (badge) {
                is SplitBookingBadge -> isHackerStay = true
                is HotelResultBadgePrivateUnlocked -> isPVUnlocked = true
                is HotelResultBadgeMobileRate -> isMobileRate = true
                is FreeCancellationBadge -> isFreeCancellation = KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Hfd_Free_Cancellation()
            }
        }

        this.isHackerStay = isHackerStay
        this.isPVUnlocked = isPVUnlocked
        this.isMobileRate = isMobileRate
        this.isFreeCancellation = isFreeCancellation

        privateTextVisibility = isPVUnlocked
        mobileTextVisibility = isMobileRate
        hackerStayTextVisibility = isHackerStay
        freeCancellationVisible = isFreeCancellation

        // Chosen once from the server selected at construction, so a later server change does not
        // alter an existing instance.
        freeCancellationTitle = if (KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.isFlexibleCancellationLabelRequired) R.string.FLEXIBLE_CANCELLATION_SENTENCE_CASE
        else R.string.FREE_CANCELLATION_SENTENCE_CASE
    }

    /**
     * Rounds half up through PriceFormatter; a null price gives null instead of a formatted
     * string.
     */
    private fun getCurrencyFormattedPrice(price: BigDecimal?, currencyCode: String): String? {
        return if (price != null) KoinJavaComponent.get<PriceFormatter>(PriceFormatter::class.java).formatPriceRoundedHalfUp(price, currencyCode) else null
    }

    private fun getCurrencyFormattedPriceHistory(context: Context, priceHistoryHiLocal: String?, currencyCode: String): String? {
        // A non-numeric price history value makes BigDecimal throw NumberFormatException, and the
        // whole text becomes null. A null value instead puts the fallback label into the same
        // "from" template.
        return try {
            val price = priceHistoryHiLocal?.let { getCurrencyFormattedPrice(BigDecimal(it), currencyCode) }
            context.getString(R.string.FRONT_DOOR_NEARBY_HOTELS_PRICE_FROM, price ?: getPriceFallback(context))
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Uses the info label when the phone number is null or empty, and the call label otherwise.
     */
    private fun getPriceFallback(context: Context): String {
        return context.getString(
                if (phoneNumber.isNullOrEmpty())
                    R.string.HOTEL_RESULTS_PRICE_INFO_LABEL
                else R.string.HOTEL_RESULTS_PRICE_CALL_LABEL)
    }

    fun getFormattedPrice(context: Context): String? {
        // A zero or negative price counts as missing: a price of 0 shows the price history text
        // instead of a formatted 0.
        return if (price != null && price > BigDecimal.ZERO) {
            currencyCode?.let { getCurrencyFormattedPrice(price, it) }
        } else {
            currencyCode?.let { getCurrencyFormattedPriceHistory(context, priceHistoryHiLocal, it) }
        }
    }

    val formattedSavings: String?
        get() {
            // Example: a strike-through price of 120 and a price of 95 give savings of 25. With no
            // strike-through price the result is null.
            val savings = strikeThroughPrice?.subtract(price)
            return currencyCode?.let { getCurrencyFormattedPrice(savings, it) }
        }

    val formattedStrikeThroughPrice: String?
        get() = currencyCode?.let { getCurrencyFormattedPrice(strikeThroughPrice, it) }

    val hasStrikeThroughPrice: Boolean
        get() = strikeThroughPrice != null && strikeThroughPrice > BigDecimal.ZERO

    val savingsVisibility: Boolean
        get() {
            // Shown only for a positive difference, so a strike-through price at or below the
            // current price hides the savings.
            val savings = strikeThroughPrice?.subtract(price)
            return savings != null && savings > BigDecimal.ZERO
        }

    fun getPriceColor(context: Context): Int {
        // The order sets precedence when several badges apply: split booking first, then private
        // unlocked, then mobile rate, then the default color.
        val resId: Int
        resId = if (isHackerStay) {
            R.color.hackerStayColor
        } else if (isPVUnlocked) {
            R.color.privateDealsColor
        } else if (isMobileRate) {
            R.color.mobile_rate_text
        } else {
            defaultPriceColor
        }

        return ContextCompat.getColor(context, resId)
    }

    /**
     * Returns the flexible or free cancellation string picked in init.
     */
    fun getFreeFlexibleCancellationTitle(context: Context): CharSequence? {
        return context.getString(freeCancellationTitle)
    }
}
