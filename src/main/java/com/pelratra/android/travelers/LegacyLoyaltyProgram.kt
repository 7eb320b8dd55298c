/*
 * Gson model of a loyalty program, the value type of the map that
 * TravelerService.listLoyaltyPrograms returns; the JSON key providerCode is read into code.
 */
package com.pelratra.android.travelers

import com.google.gson.annotations.SerializedName

data class LegacyLoyaltyProgram(
    @SerializedName("providerCode") val code: String,
    @SerializedName("name") val name: String,
    @SerializedName("locale") val locale: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?
)
