/*
 * Gson model for hotel chains, read from the "preferences" JSON key.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class HotelChainsResponse(
    @SerializedName("preferences") val hotelChains: List<HotelChain> = emptyList()
)
