/*
 * Gson model for the currency list response, mapping the JSON keys topDisplayCurrencies and
 * allDisplayCurrencies onto two CurrencyItem lists.
 */
package com.pelratra.android.preferences.currency.network.model

import com.google.gson.annotations.SerializedName
import com.pelratra.android.preferences.currency.model.CurrencyItem

data class CurrencyListResponse(
    @SerializedName("topDisplayCurrencies") val topCurrencyItemList: List<CurrencyItem>,
    @SerializedName("allDisplayCurrencies") val allCurrencyItemList: List<CurrencyItem>
)
