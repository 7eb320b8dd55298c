/*
 * Describes one currency with its code, optional display name, symbol and top flag; lastUpdate
 * defaults to the epoch-millisecond time of construction.
 */
package com.pelratra.android.preferences.currency.model

import com.google.gson.annotations.SerializedName

data class CurrencyItem(
        @SerializedName("currencyCode")
    val code: String,
        @SerializedName("displayName")
    val displayName: String?,
        @SerializedName("htmlSymbol")
    val symbol: String,
    val isTop: Boolean,
        @SerializedName("last_update")
    val lastUpdate: Long = System.currentTimeMillis())
