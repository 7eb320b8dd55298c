/*
 * Holds four caches of DecimalFormat instances keyed by currency code, one map per formatting
 * style, together with the locale the cached formats were built for; every map starts empty.
 */
package com.pelratra.android.preferences.currency

import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale

public data class CurrencyFormats(
    public val exactFormat: MutableMap<String, DecimalFormat> = HashMap(),
    public val exactCurrencyCodeFormat: MutableMap<String, DecimalFormat> = HashMap(),
    public val roundedFormat: MutableMap<String, DecimalFormat> = HashMap(),
    public val roundedHalfUpFormat: HashMap<String, DecimalFormat> = HashMap(),
    public val locale: Locale = Locale.getDefault()
)
