package com.pelratra.android.trips.models

import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.details.TripNoteLink

/**
 * The Open Graph preview the server read from a web page: title, description, image, site name,
 * type, the page's own og:url and the address that was asked for.
 */
data class OpenGraphResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("siteName") val siteName: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("openGraphUrl") val openGraphUrl: String? = null,
    @SerializedName("url") val url: String? = null
) {

    /**
     * The preview as a link of a note at the given position among its links.
     */
    fun toTripNoteLink(position: Int): TripNoteLink = TripNoteLink(
        description = description,
        imageUrl = imageUrl,
        openGraphUrl = openGraphUrl ?: url,
        position = position,
        siteName = siteName,
        title = title,
        type = type,
        url = url
    )
}
