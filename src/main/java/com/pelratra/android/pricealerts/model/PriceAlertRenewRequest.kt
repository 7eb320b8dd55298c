/*
 * Gson request body that renews one alert by its id in the given currency.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertRenewRequest(
    @SerializedName("alertId") val alertId: String,
    @SerializedName("currencyCode") val currencyCode: String
)
