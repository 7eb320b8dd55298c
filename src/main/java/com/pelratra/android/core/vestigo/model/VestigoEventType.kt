/*
 * Lists the event kinds; each constant carries the same string as its Gson name and its apiKey.
 */
package com.pelratra.android.core.vestigo.model

import com.google.gson.annotations.SerializedName

enum class VestigoEventType(
    val apiKey: String
) {
    @SerializedName("view")
    VIEW("view"),
    @SerializedName("event")
    EVENT("event"),
    @SerializedName("action")
    ACTION("action");
}
