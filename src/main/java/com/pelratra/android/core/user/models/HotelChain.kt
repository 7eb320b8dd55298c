/*
 * Gson model of a hotel chain with id and name strings.
 */
package com.pelratra.android.core.user.models

import com.google.gson.annotations.SerializedName

data class HotelChain(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = ""
)
