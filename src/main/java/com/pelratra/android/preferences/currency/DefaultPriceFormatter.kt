/*
 * Formats prices as locale-aware currency strings and, in right-to-left layouts, wraps them for
 * bidirectional display. Each public method reads the default locale at call time, asks the
 * injected CurrencyFormatter for an exact, rounded or half-up format for the currency code,
 * formats the amount, and passes the text through getPriceFormatted. Int amounts are widened to
 * Long before formatting. Dependencies are resolved lazily from Koin on first access, so Koin must
 * be started before any method runs.
 */
package com.pelratra.android.preferences.currency

import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.core.util.LocalizedStrings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.Locale

object DefaultPriceFormatter : PriceFormatter, KoinComponent {

    private val currencyFormatter: CurrencyFormatter by inject()

    private val i18NUtils: LocalizedStrings by inject()

    private val configurationSettings: RtlProvider by inject()

    /**
     * Left-to-right text is returned unchanged; in right-to-left layouts a null result from
     * getBidirectionalText becomes an empty string, so the price shows blank.
     */
    private fun getPriceFormatted(price: String): String {

        if (isRtl().not()) {
            return price
        }

        return i18NUtils.getBidirectionalText(price) ?: ""
    }

    private fun isRtl(): Boolean {
        return configurationSettings.isRTL
    }

    override fun formatPriceExactCurrencyCode(totalPrice: BigDecimal, currencyCode: String): String {
        // The locale is read on every call, so a locale change applies to the next call without
        // rebuilding this singleton.
        val current = Locale.getDefault()
        // Unlike the BigDecimal formatPriceExact overload, this one asks for the format variant
        // that takes the currency code.
        val exactDecimalFormat = currencyFormatter.getExactDecimalFormatWithCurrencyCode(currencyCode, current)
        val formattedPrice = exactDecimalFormat.format(totalPrice)
        return getPriceFormatted(formattedPrice)
    }

    /**
     * Only inspects the exact format's maximumFractionDigits; no text is produced, so no
     * right-to-left handling applies here.
     */
    override fun getExactFractionalDigits(currencyCode: String): Int {
        val current = Locale.getDefault()
        val exactDecimalFormat = currencyFormatter.getExactDecimalFormat(currencyCode, current)
        return exactDecimalFormat.maximumFractionDigits
    }

    override fun formatPriceExact(totalPrice: Int, currencyCode: String): String {
        val current = Locale.getDefault()
        val exactDecimalFormat = currencyFormatter.getExactDecimalFormat(currencyCode, current)
        // Applies the same bidirectional wrapping as the other overloads.
        return getPriceFormatted(exactDecimalFormat.format(totalPrice.toLong()))
    }

    override fun formatPriceRounded(totalPrice: Int, currencyCode: String): String {
        val current = Locale.getDefault()
        val roundedDecimalFormat = currencyFormatter.getRoundedDecimalFormat(currencyCode, current)
        // Widening to Long selects the integral format overload, so the Int amount is formatted as
        // a whole value.
        val formattedPrice = roundedDecimalFormat.format(totalPrice.toLong())
        return getPriceFormatted(formattedPrice)
    }

    override fun formatPriceRoundedHalfUp(price: Int, currencyCode: String): String {
        val current = Locale.getDefault()
        // Uses the half-up format, unlike formatPriceRounded, which uses the plain rounded one.
        val roundedHalfUpDecimalFormat = currencyFormatter.getRoundedHalfUpDecimalFormat(currencyCode, current)
        val formattedPrice = roundedHalfUpDecimalFormat.format(price.toLong())
        return getPriceFormatted(formattedPrice)
    }

    override fun formatPriceExact(totalPrice: BigDecimal, currencyCode: String): String {
        val current = Locale.getDefault()
        val exactDecimalFormat = currencyFormatter.getExactDecimalFormat(currencyCode, current)
        val formattedPrice = exactDecimalFormat.format(totalPrice)
        return getPriceFormatted(formattedPrice)
    }

    override fun formatPriceRounded(totalPrice: BigDecimal, currencyCode: String): String {
        val current = Locale.getDefault()
        val roundedDecimalFormat = currencyFormatter.getRoundedDecimalFormat(currencyCode, current)
        val formattedPrice = roundedDecimalFormat.format(totalPrice)
        return getPriceFormatted(formattedPrice)
    }

    override fun formatPriceRoundedHalfUp(price: BigDecimal, currencyCode: String): String {
        val current = Locale.getDefault()
        val roundedHalfUpDecimalFormat = currencyFormatter.getRoundedHalfUpDecimalFormat(currencyCode, current)
        val formattedPrice = roundedHalfUpDecimalFormat.format(price)
        return getPriceFormatted(formattedPrice)
    }

}
