/*
 * Formats integer or BigDecimal prices in three modes: rounded, rounded half-up, and exact. Each
 * mode has an overload with an explicit currency code that implementers supply. A default
 * single-argument overload looks up AppConfig through Koin on every call and forwards its
 * selectedCurrencyCode. The exact-currency-code formatter and the fractional-digit query have no
 * defaults, so callers always pass a code.
 */
package com.pelratra.android.preferences.currency

import com.pelratra.android.core.config.AppConfig
import org.koin.java.KoinJavaComponent
import java.math.BigDecimal

interface PriceFormatter {

    /**
     * The code is read on each call, so a changed selection takes effect on the next format
     * without rebuilding the formatter.
     */
    fun formatPriceRounded(totalPrice: Int): String = formatPriceRounded(totalPrice, KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode)

    fun formatPriceRounded(totalPrice: Int, currencyCode: String): String

    fun formatPriceRounded(totalPrice: BigDecimal): String = formatPriceRounded(totalPrice, KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode)

    fun formatPriceRounded(totalPrice: BigDecimal, currencyCode: String): String

    fun formatPriceRoundedHalfUp(price: Int): String = formatPriceRoundedHalfUp(price, KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode)

    fun formatPriceRoundedHalfUp(price: Int, currencyCode: String): String

    fun formatPriceRoundedHalfUp(price: BigDecimal): String = formatPriceRoundedHalfUp(price, KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode)

    fun formatPriceRoundedHalfUp(price: BigDecimal, currencyCode: String): String

    fun formatPriceExact(totalPrice: Int): String = formatPriceExact(totalPrice, KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode)

    fun formatPriceExact(totalPrice: Int, currencyCode: String): String

    fun formatPriceExact(totalPrice: BigDecimal): String = formatPriceExact(totalPrice, KoinJavaComponent.get<AppConfig>(AppConfig::class.java).selectedCurrencyCode)

    fun formatPriceExact(totalPrice: BigDecimal, currencyCode: String): String

    /**
     * Unlike the other formatting methods, this one has no overload that falls back to the
     * selected currency.
     */
    fun formatPriceExactCurrencyCode(totalPrice: BigDecimal, currencyCode: String): String

    /**
     * Takes only a currency code and does no formatting itself.
     */
    fun getExactFractionalDigits(currencyCode: String): Int
}
