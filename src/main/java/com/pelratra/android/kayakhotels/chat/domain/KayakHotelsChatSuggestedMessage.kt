/*
 * Gson-mapped suggested chat reply that pairs a display label with its message text, each
 * defaulting to empty.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.SerializedName

data class KayakHotelsChatSuggestedMessage(
        @SerializedName("label")
        val label: String = "",
        @SerializedName("message")
        val message: String = "")
