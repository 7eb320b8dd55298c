/*
 * Declares four lookups that each return a DecimalFormat for a currency code and locale; the
 * implementation shown caches each per code and varies rounding, fraction digits and symbol.
 */
package com.pelratra.android.preferences.currency

import java.text.DecimalFormat
import java.util.Locale

public interface CurrencyFormatter {
    public fun getExactDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat

    public fun getExactDecimalFormatWithCurrencyCode(
        currencyCode: String,
        locale: Locale
    ): DecimalFormat

    public fun getRoundedDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat

    public fun getRoundedHalfUpDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat
}
