/*
 * Gson-mapped chat event that nests the body and author records and parses its three date fields
 * through ZonedDateTimeAdapter.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.android.kayakhotels.chat.timestamp.ZonedDateTimeAdapter
import java.time.ZonedDateTime

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys absent from
 * the JSON keep these values; an absent timestamp becomes construction time, while an explicit
 * JSON null leaves a field null.
 */
data class ChatMessage(
    @SerializedName("chatId")
    val chatId: String? = "",

    @SerializedName("message")
    val message: ChatBody? = ChatBody(),

    @SerializedName("author")
    val author: ChatAuthor? = ChatAuthor(),

    @SerializedName("timestamp")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val timestamp: ZonedDateTime? = ZonedDateTime.now(),

    @SerializedName("eventId")
    val eventId: String? = null,

    @SerializedName("startDate")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val startDate: ZonedDateTime? = null,

    @SerializedName("endDate")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val endDate: ZonedDateTime? = null
)
