/*
 * Gson-mapped chat attachment; the JSON key contentType fills mimeType, and missing keys default
 * to empty strings.
 */
package com.pelratra.android.kayakhotels.chat.domain

import com.google.gson.annotations.SerializedName

data class ChatAttachment(
    @SerializedName("url") val url: String = "",
    @SerializedName("contentType") val mimeType: String = ""
)
