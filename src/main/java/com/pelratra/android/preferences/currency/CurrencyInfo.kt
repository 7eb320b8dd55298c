/*
 * Describes a currency as a serializable value with nullable code, name and symbols, a suffix
 * flag, a name id, and a subtitle built from a Context.
 */
package com.pelratra.android.preferences.currency

import android.content.Context

import java.io.Serializable

public interface CurrencyInfo : Serializable {
    public val code: String?

    public val displayName: String?

    public val forceSymbolInSuffix: Boolean

    public val nameId: Int

    public fun getSubtitle(context: Context): String

    public val symbol: String?

    public val symbolAlone: String?

    public val isTop: Boolean
}
