/*
 * Message payload read from JSON: optional text plus a list of attachments that defaults to empty.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.SerializedName

data class ChatBody(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("attachments")
    val attachments: List<ChatAttachment>? = listOf()
)
