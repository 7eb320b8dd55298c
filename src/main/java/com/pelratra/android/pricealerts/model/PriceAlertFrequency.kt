/*
 * Lists how often an alert notifies, each mapped to and from the lowercase code the JSON uses.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class PriceAlertFrequency {

    @SerializedName("daily") DAILY,

    @SerializedName("weekly") WEEKLY,

    @SerializedName("price_drop") ON_PRICE_DROP
}
