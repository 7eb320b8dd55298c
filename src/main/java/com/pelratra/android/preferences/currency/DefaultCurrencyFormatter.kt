/*
 * Builds currency DecimalFormats and caches them per code in a CurrencyFormats taken from Koin.
 * Each getter reads its own map and, on a miss, calls getDecimalFormat, which re-fetches the set
 * from Koin when the locale differs from the set's locale. It then resolves the Currency and
 * applies rounding, fraction digits and symbol. Only the re-fetch is synchronized; the map lookups
 * are not.
 */
package com.pelratra.android.preferences.currency

import android.os.Build

import com.pelratra.android.core.config.AppConfig

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

import org.koin.java.KoinJavaComponent

public object DefaultCurrencyFormatter : CurrencyFormatter {
    private var currencyFormats: CurrencyFormats

    init {
        currencyFormats = KoinJavaComponent.get<CurrencyFormats>(CurrencyFormats::class.java)
    }

    @Synchronized
    private fun clearFormatsIfLocaleChanged(currentLocale: Locale) {
        if (!isSameAsCurrentLocale(currentLocale)) {
            currencyFormats = KoinJavaComponent.get<CurrencyFormats>(CurrencyFormats::class.java)
        }
    }

    /**
     * May return a Currency whose code differs from the argument, which getDecimalFormat checks
     * for; any other unknown code rethrows the IllegalArgumentException.
     */
    private fun getCurrency(currencyCode: String): Currency {
        var wrapped =
            try {
                Currency.getInstance(currencyCode)
            } catch (iae: IllegalArgumentException) {
                // Pre-Nougat devices don't recognize the Belarusian ruble code, so fall back to US dollars there
                if (
                    Build.VERSION.SDK_INT < 24 &&
                        currencyCode == KnownCurrency.BELARUSIAN_RUBLE.code
                    ) {
                    return Currency.getInstance(KnownCurrency.UNITED_STATES_DOLLARS.code)
                }
                throw iae
            }
        return wrapped
    }

    private fun getDecimalFormat(
        currencyCode: String,
        round: RoundingMode,
        locale: Locale,
        removeFractionalPart: Boolean,
        useCurrencyCodeAsSymbol: Boolean
    ): DecimalFormat {
        clearFormatsIfLocaleChanged(locale)
        val currency: Currency = getCurrency(currencyCode)
        // When getCurrency substituted another currency, the substitute's code is saved as the
        // selected code, e.g. asking for the ruble below API 24 stores the US dollar code.
        if (currency.getCurrencyCode() != currencyCode) {
            KoinJavaComponent.get<AppConfig>(AppConfig::class.java)
                .setSelectedCurrencyCode(currency.getCurrencyCode())
        }
        val decimalFormat: DecimalFormat =
            (DecimalFormat.getCurrencyInstance(locale) as DecimalFormat)
        // setCurrency installs the currency's default symbol, so setCurrencySymbol must run after
        // it to override that symbol.
        decimalFormat.setCurrency(currency)
        decimalFormat.setRoundingMode(round)
        setCurrencySymbol(decimalFormat, currencyCode, useCurrencyCodeAsSymbol)
        if (removeFractionalPart) {
            // The rounding mode then decides whole units: with UP, 12.01 formats as 13; with
            // HALF_UP, 12.49 gives 12 and 12.50 gives 13.
            decimalFormat.setMaximumFractionDigits(0)
        }
        return decimalFormat
    }

    private fun isSameAsCurrentLocale(currentLocale: Locale): Boolean {
        return (currencyFormats.locale == currentLocale)
    }

    /**
     * getDecimalFormatSymbols returns a copy, so the edits below take effect only once the copy is
     * set back on the format at the end.
     */
    private fun setCurrencySymbol(
        decimalFormat: DecimalFormat,
        currencyCode: String,
        useCurrencyCodeAsSymbol: Boolean
    ) {
        val decimalFormatSymbols: DecimalFormatSymbols = decimalFormat.getDecimalFormatSymbols()
        var symbol: String?
        if (useCurrencyCodeAsSymbol) {
            symbol = currencyCode
        } else {
            symbol = null
        }
        // With the flag set, the code itself is the symbol, e.g. EUR; otherwise CurrencyUtils
        // supplies it.
        decimalFormatSymbols.setCurrencySymbol(symbol ?: CurrencyUtils.getSymbol(currencyCode))
        if (!useCurrencyCodeAsSymbol) {
            // This applies only to non-code symbols: the positive prefix is emptied and the symbol
            // becomes the positive suffix, while the negative affixes are left as they were.
            if (CurrencyUtils.shouldForceSymbolInSuffix(currencyCode)) {
                decimalFormat.setPositivePrefix("")
                decimalFormat.setPositiveSuffix(decimalFormatSymbols.getCurrencySymbol())
            }
        }
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols)
    }

    public override fun getExactDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat {
        // The currency code is the key only when the locale matches the cache set's locale; the
        // builder runs only on a miss.
        return currencyFormats.exactFormat.getOrPut(
            if ((isSameAsCurrentLocale(locale))) currencyCode else "",
            fun(): DecimalFormat {
                // Keeps fraction digits and rounds away from zero, e.g. 1.231 in a two-digit
                // currency shows 1.24.
                return getDecimalFormat(currencyCode, RoundingMode.UP, locale, false, false)
            }
        )
    }

    public override fun getExactDecimalFormatWithCurrencyCode(
        currencyCode: String,
        locale: Locale
    ): DecimalFormat {
        return currencyFormats.exactCurrencyCodeFormat.getOrPut(
            if ((isSameAsCurrentLocale(locale))) currencyCode else "",
            fun(): DecimalFormat {
                // Same as the exact format, but the symbol is the code, e.g. EUR instead of a
                // sign.
                return getDecimalFormat(currencyCode, RoundingMode.UP, locale, false, true)
            }
        )
    }

    public override fun getRoundedDecimalFormat(currencyCode: String, locale: Locale): DecimalFormat {
        return currencyFormats.roundedFormat.getOrPut(
            if ((isSameAsCurrentLocale(locale))) currencyCode else "",
            fun(): DecimalFormat {
                return getDecimalFormat(currencyCode, RoundingMode.UP, locale, true, false)
            }
        )
    }

    public override fun getRoundedHalfUpDecimalFormat(
        currencyCode: String,
        locale: Locale
    ): DecimalFormat {
        return currencyFormats.roundedHalfUpFormat.getOrPut(
            if ((isSameAsCurrentLocale(locale))) currencyCode else "",
            fun(): DecimalFormat {
                return getDecimalFormat(currencyCode, RoundingMode.HALF_UP, locale, true, false)
            }
        )
    }
}
