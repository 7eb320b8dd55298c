/*
 * Gson request body that sets the paused flag of one alert by its id.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertEditRequest(
    @SerializedName("alertId") val alertId: String,
    @SerializedName("paused") val isAlertToBePaused: Boolean
)
