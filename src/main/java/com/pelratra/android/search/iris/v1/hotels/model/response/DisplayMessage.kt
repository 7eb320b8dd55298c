/*
 * Gson fills this message from the localized text, header and link JSON fields; each field that is
 * absent stays null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class DisplayMessage(
    @SerializedName("localizedText")
    val text: String? = null,
    @SerializedName("localizedHeaderText")
    val header: String? = null,
    @SerializedName("localizedLinkText")
    val linkText: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
) {
    /**
     * Null, empty or whitespace-only values all count as blank, and linkUrl is ignored, so a
     * message that has only a URL is still empty.
     */
    val isEmpty: Boolean
        get() = header.isNullOrBlank() && text.isNullOrBlank() && linkText.isNullOrBlank()

    val isNotEmpty: Boolean
        get() = !isEmpty

    override fun toString(): String =
        "IrisHotelSearchResponseDisplayMessage(text=$text, header=$header, linkText=$linkText, linkUrl=$linkUrl)"
}
