/*
 * Parcelable message model that Gson fills from localized JSON fields, with checks for whether it
 * has any visible text and a usable link.
 */
package com.pelratra.android.search.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchDisplayMessage(
    @SerializedName("localizedHeaderText")
    val header: String? = null,
    @SerializedName("localizedText")
    val text: String? = null,
    @SerializedName("localizedLinkText")
    val linkText: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
    @SerializedName("id")
    val id: String? = null
) : Parcelable {

    /**
     * A link needs both non-blank link text and a non-blank URL.
     */
    fun isLinkAvailable() = !linkText.isNullOrBlank() && !linkUrl.isNullOrBlank()

    /**
     * Blank strings count as empty, and linkUrl and id are ignored.
     */
    fun isEmpty() = header.isNullOrBlank() && text.isNullOrBlank() && linkText.isNullOrBlank()

    fun isNotEmpty() = !isEmpty()
}
