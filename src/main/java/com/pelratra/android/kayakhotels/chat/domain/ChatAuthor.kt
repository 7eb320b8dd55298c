/*
 * Gson-mapped message author; each field also accepts the shorter JSON keys type and name.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.SerializedName

data class ChatAuthor(
    @SerializedName(value = "authorType", alternate = ["type"])
    val authorType: ChatAuthorType? = null,

    @SerializedName(value = "authorName", alternate = ["name"])
    val authorName: String? = ""
)
