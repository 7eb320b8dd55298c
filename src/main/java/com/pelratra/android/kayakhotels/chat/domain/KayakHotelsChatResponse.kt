/*
 * Gson-mapped chat reply whose message list stays empty if the field is absent.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.SerializedName

data class KayakHotelsChatResponse(
        @SerializedName("chatMessages")
        val chatMessages: List<ChatMessage> = emptyList())
